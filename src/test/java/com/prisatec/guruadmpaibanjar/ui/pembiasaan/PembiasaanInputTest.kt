/*
 * Runs the habit screens: for a menu id (1 Sholat Fardlu, 2 Sholat Sunah, 3 Infaq/Sodaqoh, 4
 * Diniyah, 5 Hafalan Doa, 6 Juz Amma), the class list and the form it starts for a tapped class.
 * setUp logs an active teacher in through the API client against TestStub and keeps the session.
 * kelas2A then seeds class K1 with Ani (S1) and Budi (S2). openForm goes through the list as a
 * user would and builds whatever activity the list started, so the list, not the test, picks the
 * form. Results are read through records, which puts S1's rows before S2's for one menu.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The class list and the six habit screens, started as PembiasaanKelasActivity starts them. */
@RunWith(RobolectricTestRunner::class)
class PembiasaanInputTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    private val nip = TestStub.NIP
    /**
     * Formatted as yyyy-MM-dd with Locale.US to match the tanggal strings the forms store.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)

    /** an active teacher logged in at the stub, as LoginActivity leaves the session */
    @Before
    fun setUp() {
        TestStub.start()
        TestStub.activate()
        val res = ApiConfig.getApiService().login(mapOf("action" to "login", "username" to nip, "password" to TestStub.PASSWORD)).execute().body()!!
        SessionManager(app).createLoginSession(res.data!!)
        db = AppDatabase.getDatabase(app)
    }

    @After
    fun tearDown() {
        TestStub.closeDatabase()
    }

    private fun kelas2A(nama: String = "2A") {
        // The class carries the logged-in NIP; the list must show it at position 0.
        db.kelasDao().insertKelas(KelasEntity("K1", nip, nama, "2025/2026", "1"))
        db.siswaDao().insertAll(listOf(SiswaEntity("S1", "K1", "Ani", "P"), SiswaEntity("S2", "K1", "Budi", "L")))
    }

    private fun await(done: () -> Boolean) = TestStub.await(done)

    /**
     * Waits until the latest toast has this text, not merely until some toast appears.
     */
    private fun toastIs(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

    /** Opens the class list for a menu, taps the class and starts the form the list starts. */
    private fun openForm(idMenu: Int, namaMenu: String): Activity {
        val kelas = Robolectric.buildActivity(PembiasaanKelasActivity::class.java,
            Intent(app, PembiasaanKelasActivity::class.java).putExtra("ID_MENU", idMenu).putExtra("NAMA_MENU", namaMenu)).setup().get()
        val rv = kelas.findViewById<RecyclerView>(R.id.rv_kelas_pembiasaan)
        // The list loads asynchronously, so the first row is awaited before it is tapped.
        await { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(kelas).nextStartedActivity
        // The started intent's class name is loaded, so the test builds whichever form the list
        // chose, with the list's own extras.
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
    }

    private fun row(a: Activity, rvId: Int, pos: Int): View {
        val rv = a.findViewById<RecyclerView>(rvId)
        await { rv.findViewHolderForAdapterPosition(pos) != null }
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * Ani's rows come first, so index 0 in the assertions is always S1 and index 1 is S2.
     */
    private fun records(idMenu: Int) = runBlocking { db.recordDao().getRecordBySiswaDanMenu("S1", idMenu) + db.recordDao().getRecordBySiswaDanMenu("S2", idMenu) }

    @Test
    fun kelasListWithoutClassesSaysSo() {
        Robolectric.buildActivity(PembiasaanKelasActivity::class.java,
            Intent(app, PembiasaanKelasActivity::class.java).putExtra("ID_MENU", 1).putExtra("NAMA_MENU", "Sholat Fardlu")).setup()
        // No class is seeded here, so the list must say there are none.
        toastIs("Belum ada data kelas")
    }

    @Test
    fun sholatSavesAndSavingAgainReplacesTheRows() {
        kelas2A()
        var a = openForm(1, "Sholat Fardlu")
        row(a, R.id.rv_siswa_sholat, 0).findViewById<CheckBox>(R.id.cb_subuh).performClick()
        row(a, R.id.rv_siswa_sholat, 0).findViewById<CheckBox>(R.id.cb_ashar).performClick()
        a.findViewById<Button>(R.id.btn_simpan).performClick()
        toastIs("Berhasil disimpan lokal!")
        assertTrue(a.isFinishing)
        // Traced: Ani's subuh tick gives S:1 and her ashar tick gives A:1. Budi, untouched, still
        // gets a row of zeros, because a save writes one row per student.
        assertEquals(listOf("S:1, D:0, A:1, M:0, I:0", "S:0, D:0, A:0, M:0, I:0"), records(1).map { it.detailNilai })
        assertEquals(listOf(today, today), records(1).map { it.tanggal })

        // Without the reset, the toast from the first save would satisfy toastIs before the second
        // save finished.
        ShadowToast.reset()
        a = openForm(1, "Sholat Fardlu")
        val cbAshar = row(a, R.id.rv_siswa_sholat, 0).findViewById<CheckBox>(R.id.cb_ashar)
        // A reopened form reloads the saved ticks, so this click unticks ashar.
        assertTrue(cbAshar.isChecked)
        cbAshar.performClick()
        row(a, R.id.rv_siswa_sholat, 1).findViewById<CheckBox>(R.id.cb_isya).performClick()
        a.findViewById<Button>(R.id.btn_simpan).performClick()
        toastIs("Berhasil disimpan lokal!")
        // Still two rows, not four: saving the same day again replaces each student's row.
        assertEquals(listOf("S:1, D:0, A:0, M:0, I:0", "S:0, D:0, A:0, M:0, I:1"), records(1).map { it.detailNilai })
    }

    /** Picks a date twice in the picker the screen opens while the database's reads wait, as on a
     *  slow disk, then lets the two reloads end one after the other; answers the rows then listed. */
    private fun rowsAfterTwoQuickDatePicks(a: Activity, rvId: Int): Int {
        val rv = a.findViewById<RecyclerView>(rvId)
        await { rv.adapter != null }
        // Both date picks happen while two database reads are held. Each pick starts a reload, and
        // neither can finish yet.
        val held = TestStub.heldDiskReads(2) {
            repeat(2) {
                a.findViewById<View>(R.id.tv_tanggal).performClick()
                val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
                // The month is zero-based, so 0 is January.
                picker.updateDate(2025, 0, 10)
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        for (read in held) {
            val before = rv.adapter
            read.run()
            // Each released read must install a new adapter before the next is released, so both
            // reloads complete in order.
            await { rv.adapter !== before }
        }
        // Two means the second reload replaced the list rather than adding to the first one's
        // students.
        return rv.adapter!!.itemCount
    }

    @Test
    fun sholatListsEachStudentOnceAfterTwoQuickDatePicks() {
        kelas2A()
        assertEquals(2, rowsAfterTwoQuickDatePicks(openForm(1, "Sholat Fardlu"), R.id.rv_siswa_sholat))
    }

    @Test
    fun sholatSunatSavesAndSavingAgainReplacesTheRows() {
        kelas2A()
        // The first pass ticks dhuha. The reopened form shows it ticked, so the second pass's
        // click unticks it.
        repeat(2) {
            val a = openForm(2, "Sholat Sunah")
            row(a, R.id.rv_siswa_sholat_sunat, 0).findViewById<CheckBox>(R.id.cb_dhuha).performClick()
            a.findViewById<Button>(R.id.btn_simpan).performClick()
            // Both saves show the same toast, so the wait is on the form finishing; toastIs would
            // already pass on the second pass.
            await { a.isFinishing }
        }
        toastIs("Sholat Sunat disimpan lokal!")
        // ticked on the first save, unticked on the second
        assertEquals(listOf("DH:0, RS:0, RD:0, RA:0, RM:0, RI:0, TH:0", "DH:0, RS:0, RD:0, RA:0, RM:0, RI:0, TH:0"),
            records(2).map { it.detailNilai })
    }

    @Test
    fun sholatSunatListsEachStudentOnceAfterTwoQuickDatePicks() {
        kelas2A()
        assertEquals(2, rowsAfterTwoQuickDatePicks(openForm(2, "Sholat Sunah"), R.id.rv_siswa_sholat_sunat))
    }

    @Test
    fun diniyahAsksForEveryStudentThenSavesYesterday() {
        kelas2A()
        val a = openForm(4, "Diniyah")
        row(a, R.id.rv_siswa_diniyah, 0).findViewById<View>(R.id.rb_ya).performClick()
        a.findViewById<Button>(R.id.btn_simpan).performClick()
        // Only Ani has an answer, so saving must be refused and nothing stored.
        toastIs("Harap lengkapi status (Ya/Tidak) untuk seluruh siswa!")
        assertTrue(records(4).isEmpty())

        row(a, R.id.rv_siswa_diniyah, 1).findViewById<View>(R.id.rb_tidak).performClick()
        a.findViewById<Button>(R.id.btn_simpan).performClick()
        toastIs("Data Diniyah berhasil disimpan lokal!")
        // This form's date defaults to yesterday, not today.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time
        assertEquals(listOf("Y", "T"), records(4).map { it.detailNilai })
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday), records(4)[0].tanggal)

        val again = openForm(4, "Diniyah")
        row(again, R.id.rv_siswa_diniyah, 0).findViewById<View>(R.id.rb_tidak).performClick()
        again.findViewById<Button>(R.id.btn_simpan).performClick()
        await { again.isFinishing }
        // Ani's T replaces her Y. Budi's T from the first save is reloaded, which lets this save
        // pass the every-student check.
        assertEquals(listOf("T", "T"), records(4).map { it.detailNilai })
    }

    @Test
    fun diniyahListsEachStudentOnceAfterTwoQuickDatePicks() {
        kelas2A()
        assertEquals(2, rowsAfterTwoQuickDatePicks(openForm(4, "Diniyah"), R.id.rv_siswa_diniyah))
    }

    @Test
    fun infaqNeedsAnAmountThenSavesIt() {
        kelas2A()
        val a = openForm(3, "Infaq/Sodaqoh")
        // Tapping a student opens the infaq sheet for that student.
        row(a, R.id.rv_siswa_infaq, 0).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<Button>(R.id.btn_simpan_infaq).performClick()
        toastIs("Masukkan bentuk infaq atau nominal terlebih dahulu")
        sheet.findViewById<EditText>(R.id.et_nominal_infaq).setText("5000")
        sheet.findViewById<Button>(R.id.btn_simpan_infaq).performClick()
        toastIs("Infaq berhasil disimpan!")
        // The whole row must match except its generated id, which is copied from the stored row:
        // NIP, class K1, student S1, today, menu 3, the text "5000" and false last.
        assertEquals(listOf(RecordPembiasaanEntity(records(3)[0].idRecord, nip, "K1", "S1", today, 3, "5000", false)), records(3))
    }

    /** Ticks the first n items of the checklist sheet of the first student and saves. */
    private fun checklist(a: Activity, rvId: Int, n: Int): Int {
        row(a, rvId, 0).performClick()
        // The sheet may show after the tap returns, so it is awaited before its list is read.
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        val rv = sheet.findViewById<RecyclerView>(R.id.rv_doa_checklist)
        for (i in 0 until n) {
            await { rv.findViewHolderForAdapterPosition(i) != null }
            rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<CheckBox>(R.id.cb_doa_item).performClick()
        }
        // The item count is read before saving, while the sheet is still open.
        val count = rv.adapter!!.itemCount
        sheet.findViewById<Button>(R.id.btn_simpan_hafalan).performClick()
        return count
    }

    @Test
    fun juzAmmaSavesTheTickedSurahs() {
        kelas2A("5A")
        checklist(openForm(6, "Juz Amma"), R.id.rv_siswa_juz_amma, 1)
        toastIs("Hafalan Juz Amma berhasil disimpan!")
        // Ticking the first surah stores the code "JUZ_A_0", built from its position 0.
        assertEquals(listOf("JUZ_A_0"), records(6).map { it.detailNilai })
    }

    @Test
    fun hafalanListsThePrayersEvenAfterJuzAmmaWasOpenedFirst() {
        kelas2A()
        // The Juz Amma form is loaded first. The prayer sheet opened after it must still list all
        // 17 prayers.
        val juz = openForm(6, "Juz Amma")
        await { juz.findViewById<RecyclerView>(R.id.rv_siswa_juz_amma).adapter != null }
        assertEquals(17, checklist(openForm(5, "Hafalan Doa Sehari-Hari"), R.id.rv_siswa_hafalan, 2))
        toastIs("Progres hafalan berhasil disimpan!")
        // Ticks on positions 0 and 1 are stored as one string, joined with ", ".
        assertEquals(listOf("DOA_B_0, DOA_B_1"), records(5).map { it.detailNilai })
    }
}
