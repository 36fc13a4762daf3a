/*
 * Exercises the score and remidi screens end to end. Each test seeds Room directly, starts a recap
 * activity, follows the intent it fires into the input or table screen, and checks toasts, views
 * and DAO rows. setUp saves a session for NIP 198001 and rebuilds class KLS-1 with students S1 to
 * S3, so every test starts from the same three students. Screens fill their views asynchronously,
 * so every view check goes through waitFor, which pumps the main looper until the condition holds.
 */
package com.prisatec.guruadmpaibanjar.ui

import com.prisatec.guruadmpaibanjar.TestStub
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.NilaiEntity
import com.prisatec.guruadmpaibanjar.data.room.RemidiEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputRemidiBinding
import com.prisatec.guruadmpaibanjar.databinding.ActivityNilaiBinding
import com.prisatec.guruadmpaibanjar.databinding.ItemNilaiSiswaBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Grades and remedial work on a class "7A" of three students put there through the app's DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class NilaiRemidiTest {

    /**
     * Set in setUp from AppDatabase.getDatabase; tearDown closes it through TestStub after each
     * test.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val ctx = RuntimeEnvironment.getApplication()
        // The NIP saved here matches the nipGuru of every seeded and asserted row below.
        SessionManager(ctx).saveSession("Guru", "198001", "SD 1", "KS", "1970")
        db = AppDatabase.getDatabase(ctx)
        // Empties the database before seeding so the row counts asserted later are exact.
        db.clearAllTables()
        db.kelasDao().insertKelas(KelasEntity("KLS-1", "198001", "7A", "2025/2026", "Ganjil"))
        listOf("S1" to "Ani", "S2" to "Budi", "S3" to "Citra").forEach { (id, nama) ->
            db.siswaDao().insertSiswa(SiswaEntity(id, "KLS-1", nama, "P"))
        }
    }

    @After
    fun tearDown() {
        TestStub.closeDatabase()
    }

    /**
     * Seeds scores for one materi with ids of the form NIL-materi-student. For example,
     * nilai("Wudhu", "S1" to 80) stores NIL-Wudhu-S1 with 80, unsynced, in KLS-1. The edit test
     * relies on these ids to show that an edit keeps them.
     */
    private fun nilai(materi: String, vararg skor: Pair<String, Int>) = runBlocking {
        db.nilaiDao().insertNilaiList(skor.map { (s, n) -> NilaiEntity("NIL-$materi-$s", "198001", "KLS-1", s, materi, n, false) })
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks. That allows
     * about five seconds of real time for background work before it fails with the given label.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Selects dropdown entry 0, which with setUp's data is class 7A or the only materi.
     */
    private fun pickFirst(view: AutoCompleteTextView) = TestStub.tapPick(view, 0)

    /**
     * Uses the given intent, or a plain one for T, and runs setup so the activity is resumed and
     * laid out.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null): T {
        val i = intent ?: Intent(RuntimeEnvironment.getApplication(), T::class.java)
        return Robolectric.buildActivity(T::class.java, i).setup().get()
    }

    /** Starts the screen that [from] asked for with the intent it sent. */
    private inline fun <reified T : Activity> followStart(from: Activity): T {
        // Robolectric records the start instead of launching it. Replaying the recorded intent
        // keeps whatever extras the first screen put in it.
        val sent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, sent.component!!.className)
        return start(sent)
    }

    /**
     * The first child of the content frame is the inflated layout root, which the binding classes'
     * bind needs.
     */
    private fun root(a: Activity): View = a.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Waits until the adapter reports count items and all of them are attached children, because
     * getChildAt before layout would miss rows. The h800dp qualifier gives enough height for every
     * row to be laid out.
     */
    private fun rowInputs(rv: RecyclerView, count: Int): List<ItemNilaiSiswaBinding> {
        waitFor("$count rows") { rv.adapter?.itemCount == count && rv.childCount == count }
        return (0 until count).map { ItemNilaiSiswaBinding.bind(rv.getChildAt(it)) }
    }

    /**
     * Reads each cell of a table row as text, in column order.
     */
    private fun cells(row: View) = (row as TableRow).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }

    /**
     * Checks the latest bottom sheet's title and returns each detail row as text1|text2, for
     * example Ani|Nilai: 80.
     */
    private fun sheetRows(title: String): List<String> {
        val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(title, dialog.findViewById<TextView>(R.id.tvJudulMateri)!!.text.toString())
        val rv = dialog.findViewById<RecyclerView>(R.id.rvDetailSiswa)!!
        waitFor("sheet rows") { rv.childCount == rv.adapter!!.itemCount }
        return (0 until rv.childCount).map { i ->
            val v = rv.getChildAt(i)
            v.findViewById<TextView>(android.R.id.text1).text.toString() + "|" + v.findViewById<TextView>(android.R.id.text2).text
        }
    }

    @Test
    fun enterGradesForATopic() {
        val rekap = start<RekapNilaiActivity>()
        rekap.findViewById<View>(R.id.fab_tambah_nilai).performClick()
        val screen = followStart<NilaiActivity>(rekap)
        val b = ActivityNilaiBinding.bind(root(screen))

        // Picking the class fills the list with its three students. Saving before a materi is
        // typed must be refused.
        pickFirst(b.spinnerKelas)
        val rows = rowInputs(b.rvSiswaNilai, 3)
        b.btnSimpanNilai.performClick()
        assertEquals("Pilih Kelas dan Isi Nama Materi!", ShadowToast.getTextOfLatestToast())

        b.etMateri.setText("Wudhu")
        // Citra's field is left blank and skipped, so only two rows are saved, matching the count
        // in the toast.
        rows.forEach { r -> r.etNilai.setText(mapOf("Ani" to "80", "Budi" to "60", "Citra" to "")[r.tvNamaSiswa.text.toString()]) }
        b.btnSimpanNilai.performClick()
        // The screen finishes once saving is done, so its finishing marks the end of the
        // background save.
        waitFor("save") { screen.isFinishing }

        assertEquals("Berhasil menyimpan 2 nilai di Lokal!", ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { db.nilaiDao().getNilaiByMateri("KLS-1", "Wudhu") }
        assertEquals(mapOf("S1" to 80, "S2" to 60), saved.associate { it.idSiswa to it.nilai })
        assertTrue(saved.all { it.idNilai.startsWith("NIL-") && it.nipGuru == "198001" && !it.isSynced })
    }

    @Test
    fun editOneGradeFromTheRecap() {
        nilai("Wudhu", "S1" to 80, "S2" to 60, "S3" to 90)
        val rekap = start<RekapNilaiActivity>()
        pickFirst(rekap.findViewById(R.id.spinnerKelasRekap))
        val rv = rekap.findViewById<RecyclerView>(R.id.rv_materi)
        waitFor("topic row") { rv.childCount == 1 }
        // Editing from the recap opens NilaiActivity preloaded with the materi's scores, with
        // class and materi locked.
        rv.getChildAt(0).findViewById<View>(R.id.btn_edit_materi).performClick()
        val screen = followStart<NilaiActivity>(rekap)
        val b = ActivityNilaiBinding.bind(root(screen))

        val rows = rowInputs(b.rvSiswaNilai, 3)
        waitFor("class name") { b.spinnerKelas.text.toString() == "7A" }
        assertEquals(listOf("80", "60", "90"), rows.map { it.etNilai.text.toString() })
        assertTrue(!b.etMateri.isEnabled && !b.spinnerKelas.isEnabled)
        rows[1].etNilai.setText("70")
        // Clearing S3's score removes its row instead of storing an empty value. S2 keeps its id
        // NIL-Wudhu-S2 with the new 70.
        rows[2].etNilai.setText("")
        b.btnSimpanNilai.performClick()
        waitFor("save") { screen.isFinishing }

        val saved = runBlocking { db.nilaiDao().getNilaiByMateri("KLS-1", "Wudhu") }
        assertEquals(mapOf("NIL-Wudhu-S1" to 80, "NIL-Wudhu-S2" to 70), saved.associate { it.idNilai to it.nilai })
    }

    @Test
    fun recapListsTopicAndItsSheetShowsGrades() {
        nilai("Wudhu", "S1" to 80, "S2" to 60)
        val rekap = start<RekapNilaiActivity>()
        pickFirst(rekap.findViewById(R.id.spinnerKelasRekap))
        val rv = rekap.findViewById<RecyclerView>(R.id.rv_materi)
        waitFor("topic row") { rv.childCount == 1 }
        assertEquals("Wudhu", rv.getChildAt(0).findViewById<TextView>(R.id.tv_nama_materi).text.toString())

        // The bottom sheet's rows come in no fixed order, so they are compared sorted.
        rv.getChildAt(0).performClick()
        waitFor("sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("Ani|Nilai: 80", "Budi|Nilai: 60"), sheetRows("Nilai: Wudhu").sorted())
    }

    @Test
    fun gradeTableShowsStudentsByTopics() {
        nilai("Wudhu", "S1" to 80, "S2" to 60, "S3" to 90)
        nilai("Shalat", "S1" to 85, "S2" to 75)
        val rekap = start<RekapNilaiActivity>()
        rekap.findViewById<View>(R.id.btn_rekap_excel).performClick()
        val table = followStart<RekapNilaiHorizontalActivity>(rekap)
        pickFirst(table.findViewById(R.id.spinnerKelasRekap))
        val t = table.findViewById<TableLayout>(R.id.tableLayoutNilai)
        // A header row plus one row per student makes 4 children.
        waitFor("table") { t.childCount == 4 }

        // Materi columns are sorted by name, so Shalat comes before Wudhu. Citra has no Shalat
        // score and gets a dash.
        assertEquals(listOf("No.", "Nama Siswa", "Shalat", "Wudhu"), cells(t.getChildAt(0)))
        assertEquals(listOf("2", "Budi", "75", "60"), cells(t.getChildAt(2)))
        assertEquals(listOf("3", "Citra", "-", "90"), cells(t.getChildAt(3)))
    }

    /**
     * Seeds Wudhu scores of 80, 60 and 70 and opens InputRemidiActivity from the remidi recap with
     * 7A and Wudhu picked. It returns once the list adapter exists, before the test types any KKM.
     */
    private fun openInputRemidi(): ActivityInputRemidiBinding {
        nilai("Wudhu", "S1" to 80, "S2" to 60, "S3" to 70)
        val rekap = start<RekapRemidiActivity>()
        rekap.findViewById<View>(R.id.fab_tambah_remidi).performClick()
        val b = ActivityInputRemidiBinding.bind(root(followStart<InputRemidiActivity>(rekap)))
        pickFirst(b.spinnerKelas)
        pickFirst(b.spinnerMateri)
        waitFor("list at the default KKM") { b.rvSiswaTindakLanjut.adapter != null }
        return b
    }

    @Test
    fun recordRemedialScoresForStudentsUnderKkm() {
        val b = openInputRemidi()
        b.btnSimpan.performClick()
        assertEquals("Pastikan Kelas, Materi, dan KKM terisi!", ShadowToast.getTextOfLatestToast())

        // With KKM 75, only Budi (60) and Citra (70) fall below it, and Ani (80) does not, so two
        // rows appear.
        b.etKkm.setText("75")
        val rows = rowInputs(b.rvSiswaTindakLanjut, 2)
        assertEquals(listOf("Budi", "Citra"), rows.map { it.tvNamaSiswa.text.toString() }.sorted())
        rows.forEach { it.etNilai.setText(if (it.tvNamaSiswa.text.toString() == "Budi") "78" else "80") }
        b.btnSimpan.performClick()
        waitFor("save toast") { ShadowToast.getTextOfLatestToast() == "Berhasil menyimpan 2 data Remidial!" }

        val saved = runBlocking { db.remidiDao().getRemidiByMateri("KLS-1", "Wudhu") }
        assertEquals(mapOf("S2" to 78, "S3" to 80), saved.associate { it.idSiswa to it.nilaiAkhir })
        // Each saved row holds the new score as nilaiAkhir, is typed Remidial, and has a TL- id.
        assertTrue(saved.all { it.materi == "Wudhu" && it.jenis == "Remidial" && it.idRemidi.startsWith("TL-") })
    }

    @Test
    fun remedialWithNoStudentUnderKkmSavesNothing() {
        val b = openInputRemidi()
        // A KKM of 0 leaves no student below it, so the empty text shows and saving reports and
        // inserts 0 rows.
        b.etKkm.setText("0")
        waitFor("empty text") { b.tvEmpty.visibility == View.VISIBLE }
        assertEquals("Tidak ada siswa yang di bawah KKM.", b.tvEmpty.text.toString())
        b.btnSimpan.performClick()
        waitFor("save toast") { ShadowToast.getTextOfLatestToast() == "Berhasil menyimpan 0 data Remidial!" }
        assertTrue(runBlocking { db.remidiDao().getRemidiByMateri("KLS-1", "Wudhu") }.isEmpty())
    }

    @Test
    fun anotherClassNeedsItsOwnMateriBeforeSaving() {
        // KLS-2 has no scores, so switching to it leaves no materi to pick and saving is refused
        // again.
        db.kelasDao().insertKelas(KelasEntity("KLS-2", "198001", "7B", "2024/2025", "Ganjil"))
        val b = openInputRemidi()
        b.etKkm.setText("75")
        TestStub.tapPick(b.spinnerKelas, 1)
        waitFor("no materi") { ShadowToast.getTextOfLatestToast() == "Belum ada riwayat nilai di kelas ini." }
        b.btnSimpan.performClick()
        assertEquals("Pastikan Kelas, Materi, dan KKM terisi!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Seeds Wudhu scores for S1 and S2 and a Shalat score for S1. It adds two Wudhu follow-ups: S2
     * Remidial 78 and S1 Pengayaan 95.
     */
    private fun remidi() = runBlocking {
        nilai("Wudhu", "S1" to 80, "S2" to 60)
        nilai("Shalat", "S1" to 70)
        db.remidiDao().insertRemidiList(listOf(
            RemidiEntity("TL-1", "198001", "KLS-1", "S2", "Wudhu", "Remidial", 78),
            RemidiEntity("TL-2", "198001", "KLS-1", "S1", "Wudhu", "Pengayaan", 95)))
    }

    @Test
    fun remedialRecapListsTopicAndItsSheetShowsFollowUps() {
        remidi()
        val rekap = start<RekapRemidiActivity>()
        pickFirst(rekap.findViewById(R.id.spinnerKelasRekap))
        val rv = rekap.findViewById<RecyclerView>(R.id.rv_materi_remidi)
        waitFor("topic rows") { rv.childCount > 0 }
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) as TextView }
        // The Wudhu row is found by its label rather than by position, so other listed rows cannot
        // change the result.
        rows.first { it.text.toString() == "Tindak Lanjut Materi: Wudhu" }.performClick()
        waitFor("sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("Ani|Pengayaan: 95", "Budi|Remidial: 78"), sheetRows("Tindak Lanjut: Wudhu").sorted())
    }

    @Test
    fun remedialTableShowsFollowUpScores() {
        remidi()
        val rekap = start<RekapRemidiActivity>()
        rekap.findViewById<View>(R.id.btn_rekap_excel).performClick()
        val table = followStart<RekapRemidiHorizontalActivity>(rekap)
        pickFirst(table.findViewById(R.id.spinnerKelasRekap))
        val t = table.findViewById<TableLayout>(R.id.tableLayoutRemidi)
        waitFor("table") { t.childCount == 4 }

        // Only Wudhu has follow-ups, so it is the only materi column. Ani shows 95, Budi 78, and
        // Citra a dash.
        assertEquals(listOf("No.", "Nama Siswa", "Wudhu"), cells(t.getChildAt(0)))
        assertEquals(listOf(listOf("1", "Ani", "95"), listOf("2", "Budi", "78"), listOf("3", "Citra", "-")), (1..3).map { cells(t.getChildAt(it)) })
    }

    @Test
    fun recapLeftRightAfterTappingATopicOpensNoSheet() {
        nilai("Wudhu", "S1" to 80, "S2" to 60)
        // The controller is kept so the activity can be destroyed right after the tap.
        val rekap = Robolectric.buildActivity(RekapNilaiActivity::class.java).setup()
        pickFirst(rekap.get().findViewById(R.id.spinnerKelasRekap))
        val rv = rekap.get().findViewById<RecyclerView>(R.id.rv_materi)
        waitFor("topic row") { rv.childCount == 1 }
        rv.getChildAt(0).performClick()
        rekap.pause().stop().destroy()
        // Idling 300 ms after destroy lets pending work run. No sheet may appear for the destroyed
        // screen.
        TestStub.idleFor(300)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun tablesPickedAgainWhileBuildingShowOnlyTheSecondClass() {
        (4..40).forEach { db.siswaDao().insertSiswa(SiswaEntity("S$it", "KLS-1", "Siswa $it", "L")) }
        for (materi in listOf("Wudhu", "Shalat", "Puasa", "Zakat", "Haji")) {
            nilai(materi, *(1..40).map { "S$it" to 70 }.toTypedArray())
            runBlocking { db.remidiDao().insertRemidiList((1..40).map { RemidiEntity("TL-$materi-$it", "198001", "KLS-1", "S$it", materi, "Remidial", 78) }) }
        }
        db.kelasDao().insertKelas(KelasEntity("KLS-2", "198001", "7B", "2024/2025", "Ganjil"))
        for ((screen, tableId) in listOf(RekapNilaiHorizontalActivity::class.java to R.id.tableLayoutNilai, RekapRemidiHorizontalActivity::class.java to R.id.tableLayoutRemidi)) {
            val table = Robolectric.buildActivity(screen).setup().get()
            // Picks 7A and then at once 7B. After 7B's empty text shows and 300 ms more pass, the
            // table must still be empty, so no late 7A rows may be added.
            TestStub.tapPick(table.findViewById(R.id.spinnerKelasRekap), 0)
            TestStub.tapPick(table.findViewById(R.id.spinnerKelasRekap), 1)
            waitFor("empty text") { table.findViewById<TextView>(R.id.tv_empty).text.startsWith("Belum ada data") }
            TestStub.idleFor(300)
            assertEquals(screen.simpleName, 0, table.findViewById<TableLayout>(tableId).childCount)
        }
    }
}
