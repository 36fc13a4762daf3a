package com.prisatec.guruadmpaibanjar.ui

import com.prisatec.guruadmpaibanjar.TestStub
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * For the assessment, agenda, BK, notula and inventaris tests: a teacher's session stored with
 * SessionManager.saveSession, class "7A" with Ahmad and Budi stored through the app's own DAOs, and
 * the Room singleton dropped after each test.
 */
abstract class AdmBukuTestBase {
    val nip = "198001"
    val db: AppDatabase get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun loginAndSeed() {
        SessionManager(RuntimeEnvironment.getApplication()).saveSession("Guru A", nip, "SDN 1", "Kepsek B", "9")
        db.kelasDao().insertKelas(KelasEntity("K1", nip, "7A", "2025/2026", "Ganjil", false))
        db.siswaDao().insertSiswa(SiswaEntity("S2", "K1", "Budi", "L", false))
        db.siswaDao().insertSiswa(SiswaEntity("S1", "K1", "Ahmad", "L", false))
    }

    @After
    fun dropDb() {
        TestStub.closeDatabase()
    }

    /** Starts a screen the way startActivity would, with its starter's extras. */
    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts the screen that [from] asked for, with the extras it sent. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper until [done] holds, giving the screens' Dispatchers.IO work time to end. */
    fun waitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun waitToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun <V : View> Dialog.v(id: Int): V = findViewById(id)

    fun text(view: View, id: Int, value: String) = view.findViewById<EditText>(id).setText(value)

    /** The row at [position] once the list's adapter holds it, laid out so its views exist. */
    fun row(activity: Activity, rvId: Int, position: Int = 0): View {
        val rv = activity.findViewById<RecyclerView>(rvId)
        waitUntil { (rv.adapter?.itemCount ?: 0) > position }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }
}

@RunWith(RobolectricTestRunner::class)
class AsesmenAwalTest : AdmBukuTestBase() {

    @Test
    fun recordsAhmadsAssessmentAndShowsItInTheRecap() {
        val pilih = start(AsesmenAwalActivity::class.java)
        row(pilih, R.id.rv_kelas).performClick()
        val input = next(pilih, InputAsesmenAwalActivity::class.java)
        assertEquals("Asesmen Kelas 7A", input.findViewById<TextView>(R.id.tvTitle).text.toString())

        val ahmad = row(input, R.id.rvSiswaAsesmen)
        assertEquals("Ahmad", ahmad.findViewById<TextView>(R.id.tvNamaSiswa).text.toString())
        ahmad.findViewById<View>(R.id.btnInput).performClick()
        val d = dialog()
        d.v<View>(R.id.btnSimpanDialog).performClick()
        waitToast("Pilih status Lancar dan Diniyah!")

        d.v<EditText>(R.id.etJilid).setText("3")
        d.v<RadioButton>(R.id.rbLancarYa).isChecked = true
        d.v<RadioButton>(R.id.rbDiniyahYa).isChecked = true
        d.v<EditText>(R.id.etNamaDiniyah).setText("MDA X")
        d.v<View>(R.id.btnSimpanDialog).performClick()
        assertEquals("Iqra (3) • Ikut Diniyah",
            row(input, R.id.rvSiswaAsesmen).findViewById<TextView>(R.id.tvRingkasanAsesmen).text.toString())

        input.findViewById<View>(R.id.btn_simpan_lokal).performClick()
        waitToast("Berhasil disimpan ke lokal")
        assertTrue(input.isFinishing)
        val saved = db.asesmenAwalDao().getUnsyncedAsesmen(nip).single()
        assertEquals(listOf("S1", "K1", "Ya", "Ya", "MDA X", false),
            listOf(saved.idSiswa, saved.idKelas, saved.isLancar, saved.isDiniyah, saved.namaDiniyah, saved.isSynced))

        pilih.findViewById<View>(R.id.btn_rekap_horizontal).performClick()
        val rekap = next(pilih, AsesmenAwalHorizontalActivity::class.java)
        val table = rekap.findViewById<android.widget.TableLayout>(R.id.tableLayoutAsesmen)
        waitUntil { table.childCount == 3 }
        fun cells(i: Int) = (table.getChildAt(i) as TableRow).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("1", "Ahmad", "Iqra", "3", "Ya", "Ya", "MDA X"), cells(1))
        assertEquals(listOf("2", "Budi", "-", "-", "-", "-", "-"), cells(2))
    }
}
