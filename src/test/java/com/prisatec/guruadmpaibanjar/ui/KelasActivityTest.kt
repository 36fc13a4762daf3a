package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

const val NIP = "198001"

/** Logs a teacher in the way LoginActivity leaves the session, and drops the Room singleton after. */
abstract class ClassesTestBase {
    val db: AppDatabase get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun login() {
        SessionManager(RuntimeEnvironment.getApplication()).saveSession("Guru", NIP, "SD 1", "KS", "1970")
    }

    @After
    fun closeDb() {
        db.close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    fun kelas(id: String, nama: String) = db.kelasDao().insertKelas(KelasEntity(id, NIP, nama, "2026/2027", "Ganjil", false))

    fun siswa(id: String, idKelas: String, nama: String, jk: String) =
        db.siswaDao().insertSiswa(SiswaEntity(id, idKelas, nama, jk, false))

    /** Runs the main looper until [done] holds, giving the screens' Dispatchers.IO work time to finish. */
    fun waitUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun waitToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun fill(id: Int, text: String) = dialog().findViewById<EditText>(id).setText(text)

    fun click(id: Int) = dialog().findViewById<View>(id).performClick()

    /** Presses the confirm dialog's positive button; AlertDialog delivers the press through a Handler. */
    fun confirm() {
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun row(activity: Activity, rvId: Int, position: Int): View {
        val rv = activity.findViewById<RecyclerView>(rvId)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }
}

@RunWith(RobolectricTestRunner::class)
class KelasActivityTest : ClassesTestBase() {

    private fun add(act: KelasActivity, nama: String) {
        act.findViewById<View>(R.id.fab_add).performClick()
        fill(R.id.et_nama_kelas, nama)
        click(R.id.btn_simpan_kelas)
    }

    @Test
    fun addRenameAndDeleteClasses() {
        val act = Robolectric.buildActivity(KelasActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.tv_empty).visibility)

        add(act, " ")
        assertEquals("Semua data wajib diisi", ShadowToast.getTextOfLatestToast())
        add(act, "4A")
        assertEquals("Tersimpan Lokal (Menunggu Sinkron)", ShadowToast.getTextOfLatestToast())
        add(act, "5B")
        add(act, "4a")
        assertEquals("Gagal: Kelas '4a' sudah ada di daftar Anda!", ShadowToast.getTextOfLatestToast())
        val rows = db.kelasDao().getAllKelas(NIP)
        assertEquals(listOf("4A", "5B"), rows.map { it.namaKelas })
        assertEquals(listOf("2026/2027 Ganjil"), rows.map { "${it.tahunAjaran} ${it.semester}" }.distinct())
        assertFalse(rows.any { it.isSynced })

        // rename 5B through its card's edit button
        row(act, R.id.rv_kelas, 1).findViewById<View>(R.id.btn_edit).performClick()
        fill(R.id.et_nama_kelas, "5C")
        click(R.id.btn_simpan_kelas)
        assertEquals("Kelas Diupdate di Lokal", ShadowToast.getTextOfLatestToast())
        val renamed = db.kelasDao().getAllKelas(NIP)[1]
        assertEquals(rows[1].idKelas to "5C", renamed.idKelas to renamed.namaKelas)

        // delete 4A with its students
        siswa("SIS-1", rows[0].idKelas, "Ani", "P")
        siswa("SIS-2", rows[0].idKelas, "Budi", "L")
        row(act, R.id.rv_kelas, 0).findViewById<View>(R.id.btn_delete).performClick()
        confirm()
        assertEquals("Kelas dihapus dari memori lokal", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("5C"), db.kelasDao().getAllKelas(NIP).map { it.namaKelas })
        assertEquals(0, db.siswaDao().getSiswaByKelas(rows[0].idKelas).size)
    }

    @Test
    fun cardOpensItsStudents() {
        kelas("KLS-1", "4A")
        val act = Robolectric.buildActivity(KelasActivity::class.java).setup().get()
        row(act, R.id.rv_kelas, 0).performClick()
        val started = shadowOf(act).nextStartedActivity
        assertEquals(SiswaActivity::class.java.name, started.component!!.className)
        assertEquals("KLS-1" to "4A", started.getStringExtra("ID_KELAS") to started.getStringExtra("NAMA_KELAS"))
    }
}
