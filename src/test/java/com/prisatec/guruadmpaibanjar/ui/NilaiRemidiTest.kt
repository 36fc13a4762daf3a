package com.prisatec.guruadmpaibanjar.ui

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
import com.prisatec.guruadmpaibanjar.adapter.NilaiAdapter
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Grades and remedial work on a class "7A" of three students put there through the app's DAOs. */
@RunWith(RobolectricTestRunner::class)
class NilaiRemidiTest {

    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        val ctx = RuntimeEnvironment.getApplication()
        SessionManager(ctx).saveSession("Guru", "198001", "SD 1", "KS", "1970")
        db = AppDatabase.getDatabase(ctx)
        db.clearAllTables()
        db.kelasDao().insertKelas(KelasEntity("KLS-1", "198001", "7A", "2025/2026", "Ganjil"))
        listOf("S1" to "Ani", "S2" to "Budi", "S3" to "Citra").forEach { (id, nama) ->
            db.siswaDao().insertSiswa(SiswaEntity(id, "KLS-1", nama, "P"))
        }
    }

    private fun nilai(materi: String, vararg skor: Pair<String, Int>) = runBlocking {
        db.nilaiDao().insertNilaiList(skor.map { (s, n) -> NilaiEntity("NIL-$materi-$s", "198001", "KLS-1", s, materi, n, false) })
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun pickFirst(view: AutoCompleteTextView) {
        waitFor("dropdown") { view.adapter != null }
        view.onItemClickListener.onItemClick(null, null, 0, 0)
    }

    private inline fun <reified T : Activity> start(intent: Intent? = null): T {
        val i = intent ?: Intent(RuntimeEnvironment.getApplication(), T::class.java)
        return Robolectric.buildActivity(T::class.java, i).setup().get()
    }

    /** Starts the screen that [from] asked for with the intent it sent. */
    private inline fun <reified T : Activity> followStart(from: Activity): T {
        val sent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, sent.component!!.className)
        return start(sent)
    }

    private fun root(a: Activity): View = a.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)

    private fun rowInputs(rv: RecyclerView, count: Int): List<ItemNilaiSiswaBinding> {
        waitFor("$count rows") { rv.adapter?.itemCount == count && rv.childCount == count }
        return (0 until count).map { ItemNilaiSiswaBinding.bind(rv.getChildAt(it)) }
    }

    private fun cells(row: View) = (row as TableRow).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }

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

        pickFirst(b.spinnerKelas)
        val rows = rowInputs(b.rvSiswaNilai, 3)
        b.btnSimpanNilai.performClick()
        assertEquals("Pilih Kelas dan Isi Nama Materi!", ShadowToast.getTextOfLatestToast())

        b.etMateri.setText("Wudhu")
        rows.forEach { r -> r.etNilai.setText(mapOf("Ani" to "80", "Budi" to "60", "Citra" to "")[r.tvNamaSiswa.text.toString()]) }
        b.btnSimpanNilai.performClick()
        waitFor("save") { screen.isFinishing }

        assertEquals("Berhasil menyimpan 2 nilai di Lokal!", ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { db.nilaiDao().getNilaiByMateri("KLS-1", "Wudhu") }
        assertEquals(mapOf("S1" to 80, "S2" to 60), saved.associate { it.idSiswa to it.nilai })
        assertTrue(saved.all { it.idNilai.startsWith("NIL-") && it.nipGuru == "198001" && !it.isSynced })
    }
}
