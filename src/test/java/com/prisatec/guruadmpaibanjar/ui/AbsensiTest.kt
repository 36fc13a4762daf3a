/*
 * Covers attendance end to end on Room data seeded by setUp: two classes for the session's NIP,
 * with three students in the first class and none in the second. Tests insert lessons or
 * attendance rows, build the screens with Robolectric and lay out RecyclerViews by hand with
 * laidOut so their rows exist. They then click through and read back what absenDao stored. Home's
 * lessons lead into DaftarHadirActivity, RekapDaftarHadirActivity lists dates and a per-date
 * sheet, InputDaftarHadirActivity saves manual rolls and RekapAbsenHorizontalActivity draws the
 * table. Two tests check that a second class pick, or a destroyed activity, leaves no stale
 * output.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.MainActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AbsenEntity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.JadwalEntity
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Attendance: Home's lessons of today, the roll, its recap, manual entry and the table. */
@RunWith(RobolectricTestRunner::class)
class AbsensiTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    /**
     * Uses the same yyyy-MM-dd form as the attendance rows and rekap labels; Locale.US keeps
     * Western digits whatever the device locale.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the list: a
     * Monday gives 2, which is index 1, Senin. A lesson must carry this name to appear on Home
     * today.
     */
    private val hari = listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]

    @Before
    fun setUp() {
        TestStub.start()
        SessionManager(app).saveSession("Ahmad Fauzi", TestStub.NIP, "SDN Banjar Indah 1", "Kepsek", "1")
        db = AppDatabase.getDatabase(app)
        // Class K2, named 5B, gets no students, which the empty-roll and second-pick tests rely
        // on.
        db.kelasDao().insertAll(listOf(KelasEntity("K1", TestStub.NIP, "4A", "2025/2026", "1", false),
            KelasEntity("K2", TestStub.NIP, "5B", "2024/2025", "1", false)))
        db.siswaDao().insertAll(listOf(SiswaEntity("S1", "K1", "Ani", "P"), SiswaEntity("S2", "K1", "Budi", "L"),
            SiswaEntity("S3", "K1", "Citra", "P")))
    }

    @After
    fun tearDown() {
        TestStub.closeDatabase()
    }

    private fun laidOut(rv: RecyclerView): List<View> {
        // Robolectric does not lay views out on its own; measuring 1000 wide and up to 4000 high,
        // then laying out, creates the row views that are read and clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1000, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun absen(vararg status: String) = runBlocking {
        // Status i goes to student S(i+1) under lesson J1 today, so absen("H", "S", "A") gives S1
        // H, S2 S and S3 A.
        db.absenDao().insertAbsenList(status.mapIndexed { i, s -> AbsenEntity("A$i", "J1", "K1", "S${i + 1}", today, s) })
    }

    @Test
    fun homeListsTodaysLessonAndTheRollSavedFromItMarksItTaken() {
        // Lesson J1 in class K1 on today's day name, so Home lists it as today's only lesson.
        runBlocking { db.jadwalDao().insertJadwal(JadwalEntity("J1", TestStub.NIP, "K1", hari, 2, "08:00", "08:35")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val rv = main.get().findViewById<RecyclerView>(R.id.rv_jadwal_hari_ini)
        TestStub.await { rv.adapter?.itemCount == 1 }
        val card = laidOut(rv).single()
        assertEquals("4A", text(card, R.id.tv_kelas))
        assertEquals("Belum Absen", text(card, R.id.tv_status))

        card.performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(listOf("J1", "K1", "4A", "08:35"), listOf("ID_JADWAL", "ID_KELAS", "NAMA_KELAS", "JAM_SELESAI").map { intent.getStringExtra(it) })
        val roll = Robolectric.buildActivity(DaftarHadirActivity::class.java, intent).setup().get()
        assertEquals("Absensi 4A", roll.binding.tvTitle.text.toString())
        TestStub.await { roll.binding.rvSiswa.adapter?.itemCount == 3 }
        // Clicking hadir on row 1, which is S2, is expected to change its status from H to S,
        // while the untouched rows stay H.
        laidOut(roll.binding.rvSiswa)[1].findViewById<CheckBox>(R.id.cb_hadir).performClick()
        roll.binding.btnSimpanAbsen.performClick()
        TestStub.await { roll.isFinishing }
        val rows = runBlocking { db.absenDao().getAbsenByKelasAndTanggal("K1", today) }
        assertEquals(mapOf("S1" to "H", "S2" to "S", "S3" to "H"), rows.associate { it.idSiswa to it.status })
        // Every row saved from Home carries the lesson id that was passed in ID_JADWAL.
        assertEquals(setOf("J1"), rows.map { it.idJadwal }.toSet())

        // Resuming must reload the list, so the card now reads as taken.
        main.pause().resume()
        TestStub.await { laidOut(rv).singleOrNull()?.let { text(it, R.id.tv_status) } == "✓ Sudah Absen" }
    }

    @Test
    fun aPeriodThatIsNoClassAndAClassWithoutStudentsKeepTheirNamesAndTheirRollsCloseOnSimpan() {
        runBlocking {
            // J2 names no class row, so its class value is shown as the title; J3 points at K2,
            // which has no students.
            db.jadwalDao().insertJadwal(JadwalEntity("J2", TestStub.NIP, "Upacara Bendera", hari, 1, "07:00", "07:35"))
            db.jadwalDao().insertJadwal(JadwalEntity("J3", TestStub.NIP, "K2", hari, 3, "09:00", "09:35"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rv = main.findViewById<RecyclerView>(R.id.rv_jadwal_hari_ini)
        TestStub.await { rv.adapter?.itemCount == 2 }
        val cards = laidOut(rv)
        assertEquals(listOf("Upacara Bendera", "5B"), cards.map { text(it, R.id.tv_kelas) })

        for ((card, nama) in cards.zip(listOf("Upacara Bendera", "5B"))) {
            card.performClick()
            val roll = Robolectric.buildActivity(DaftarHadirActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertEquals("Absensi $nama", roll.binding.tvTitle.text.toString())
            // Both rolls warn that the class has no students, yet Simpan must still close them.
            TestStub.await { ShadowToast.getTextOfLatestToast() == "Belum ada siswa di kelas ini." }
            roll.binding.btnSimpanAbsen.performClick()
            TestStub.await { roll.isFinishing }
        }
    }

    @Test
    fun rekapListsTheDateAndItsSheetShowsTheStatuses() {
        absen("H", "S", "A")
        val rekap = Robolectric.buildActivity(RekapDaftarHadirActivity::class.java).setup().get()
        // Position 0 is picked so that the dates of K1's rows appear.
        TestStub.tapPick(rekap.findViewById(R.id.spinnerKelasRekap), 0)
        val rv = rekap.findViewById<RecyclerView>(R.id.rv_tanggal)
        TestStub.await { rv.adapter?.itemCount == 1 }
        val tanggal = laidOut(rv).single()
        // There is one date because all three rows share today.
        assertEquals("Tanggal: $today", text(tanggal, android.R.id.text1))

        tanggal.performClick()
        TestStub.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Presensi: $today", sheet.findViewById<TextView>(R.id.tvJudulMateri).text.toString())
        val detail = laidOut(sheet.findViewById(R.id.rvDetailSiswa))
            .associate { text(it, android.R.id.text1) to text(it, android.R.id.text2) }
        // The sheet pairs student names from siswaDao with the statuses that absen stored.
        assertEquals(mapOf("Ani" to "Status: H", "Budi" to "Status: S", "Citra" to "Status: A"), detail)

        rekap.findViewById<View>(R.id.fab_tambah_absen).performClick()
        assertEquals(InputDaftarHadirActivity::class.java.name, shadowOf(rekap).nextStartedActivity.component!!.className)
        rekap.findViewById<View>(R.id.btn_rekap_excel).performClick()
        assertEquals(RekapAbsenHorizontalActivity::class.java.name, shadowOf(rekap).nextStartedActivity.component!!.className)
    }

    @Test
    fun inputRefusesSimpanWithoutAClassAndSavesTheChosenDate() {
        val input = Robolectric.buildActivity(InputDaftarHadirActivity::class.java, Intent(app, InputDaftarHadirActivity::class.java)).setup().get()
        input.binding.btnSimpanAbsen.performClick()
        assertEquals("Pilih Kelas terlebih dahulu!", ShadowToast.getTextOfLatestToast())

        TestStub.tapPick(input.binding.spinnerKelasInput, 0)
        TestStub.await { input.binding.rvSiswaAbsen.adapter?.itemCount == 3 }
        laidOut(input.binding.rvSiswaAbsen)[2].findViewById<View>(R.id.rb_izin).performClick()
        input.binding.btnPilihTanggal.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so month 2 shows as 03 in the button text.
        picker.updateDate(2026, 2, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestStub.await { input.binding.btnPilihTanggal.text.toString() == "Tanggal: 2026-03-02" }
        input.binding.btnSimpanAbsen.performClick()
        TestStub.await { input.isFinishing }
        val rows = runBlocking { db.absenDao().getAbsenByKelasAndTanggal("K1", "2026-03-02") }
        assertEquals(mapOf("S1" to "H", "S2" to "H", "S3" to "I"), rows.associate { it.idSiswa to it.status })
        // A manual roll has no lesson, so its rows take MANUAL- followed by the class id.
        assertEquals(setOf("MANUAL-K1"), rows.map { it.idJadwal }.toSet())
    }

    @Test
    fun horizontalTableShowsTheStatuses() {
        absen("H", "S", "A")
        val tabel = Robolectric.buildActivity(RekapAbsenHorizontalActivity::class.java).setup().get()
        TestStub.tapPick(tabel.findViewById(R.id.spinnerKelasRekap), 0)
        val table = tabel.findViewById<TableLayout>(R.id.tableLayoutAbsen)
        // Four rows: a header row plus one row per student of K1.
        TestStub.await { table.childCount == 4 }
        val cells = (0 until 4).map { r ->
            val row = table.getChildAt(r) as TableRow
            (0 until row.childCount).joinToString("|") { (row.getChildAt(it) as TextView).text }
        }
        // The header's date column drops the year and keeps the part after the first dash.
        assertEquals(listOf("No.|Nama Siswa|" + today.substringAfter("-"), "1|Ani|H", "2|Budi|S", "3|Citra|A"), cells)
    }

    @Test
    fun horizontalTablePickedAgainWhileBuildingShowsOnlyTheSecondClass() {
        // Adds 37 students to K1, for 40 in all, each with five days of attendance, 200 rows.
        // Building the first table therefore takes long enough for the second pick to arrive while
        // it runs.
        db.siswaDao().insertAll((4..40).map { SiswaEntity("S$it", "K1", "Siswa $it", "L") })
        runBlocking { db.absenDao().insertAbsenList((1..40).flatMap { s -> (1..5).map { AbsenEntity("A$s-$it", "J1", "K1", "S$s", "2026-01-0$it", "H") } }) }
        val tabel = Robolectric.buildActivity(RekapAbsenHorizontalActivity::class.java).setup().get()
        TestStub.tapPick(tabel.findViewById(R.id.spinnerKelasRekap), 0)
        TestStub.tapPick(tabel.findViewById(R.id.spinnerKelasRekap), 1)
        // Position 1 is expected to be the class with no students and no attendance.
        TestStub.await { tabel.findViewById<TextView>(R.id.tv_empty).text == "Belum ada data absensi atau siswa di kelas ini." }
        // The idle time lets the first build finish, and that build must not add rows to the table
        // shown for the second class.
        TestStub.idleFor(300)
        assertEquals(0, tabel.findViewById<TableLayout>(R.id.tableLayoutAbsen).childCount)
    }

    @Test
    fun rekapLeftRightAfterTappingADateOpensNoSheet() {
        absen("H", "S", "A")
        val rekap = Robolectric.buildActivity(RekapDaftarHadirActivity::class.java).setup()
        TestStub.tapPick(rekap.get().findViewById(R.id.spinnerKelasRekap), 0)
        val rv = rekap.get().findViewById<RecyclerView>(R.id.rv_tanggal)
        TestStub.await { rv.adapter?.itemCount == 1 }
        laidOut(rv).single().performClick()
        // The activity is torn down right after the tap, and idling afterwards must show no dialog
        // at all.
        rekap.pause().stop().destroy()
        TestStub.idleFor(300)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
