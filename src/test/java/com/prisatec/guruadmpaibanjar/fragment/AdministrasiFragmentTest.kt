/*
 * Drives the Administrasi tab of MainActivity under Robolectric against the stub server, from
 * login through Google linking to the tab's menus, sync and the lembar pengesahan sheet. Each test
 * starts with the stub reset to seed and ends with a fresh install: the Room singleton is dropped
 * and the database file deleted. Tests seed local rows straight through the DAOs, act through
 * views and dialogs, and then check started intents, toasts, dialog text, local sync flags and the
 * stub's stored rows. Rows end up in the stub's store only through sync up.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.MainActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.AnalisisKelasActivity
import com.prisatec.guruadmpaibanjar.ui.AsesmenAwalActivity
import com.prisatec.guruadmpaibanjar.ui.BimbinganKonselingActivity
import com.prisatec.guruadmpaibanjar.ui.InputAgendaHarianActivity
import com.prisatec.guruadmpaibanjar.ui.InventarisActivity
import com.prisatec.guruadmpaibanjar.ui.JadwalActivity
import com.prisatec.guruadmpaibanjar.ui.KelasActivity
import com.prisatec.guruadmpaibanjar.ui.NotulaRapatActivity
import com.prisatec.guruadmpaibanjar.ui.SiswaAllActivity
import com.prisatec.guruadmpaibanjar.ui.AtpActivity
import com.prisatec.guruadmpaibanjar.ui.BankSoalActivity
import com.prisatec.guruadmpaibanjar.ui.KalenderPendidikanActivity
import com.prisatec.guruadmpaibanjar.ui.KktpActivity
import com.prisatec.guruadmpaibanjar.ui.ProsemActivity
import com.prisatec.guruadmpaibanjar.ui.RekapDaftarHadirActivity
import com.prisatec.guruadmpaibanjar.ui.RekapNilaiActivity
import com.prisatec.guruadmpaibanjar.ui.RekapRemidiActivity
import com.prisatec.guruadmpaibanjar.ui.RppActivity
import com.prisatec.guruadmpaibanjar.ui.SupervisiActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class AdministrasiFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = SessionManager(app)
    private lateinit var stub: StubServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        stub = TestStub.start()
    }

    @After
    fun tearDown() = freshInstall()

    /**
     * Also used in the middle of a test to act as a reinstall: the local database is gone, but the
     * stub's store keeps what was sent.
     */
    private fun freshInstall() {
        TestStub.closeDatabase()
        app.deleteDatabase("guru_pai_database")
    }

    /**
     * Logs in at the stub and opens MainActivity on this tab; main is replaced each time.
     */
    private fun openTab() { main = TestStub.openTab(R.id.nav_administrasi) }

    private fun visible(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    private fun link() {
        TestStub.linkGoogle(main, R.id.btn_google_link_admin)
        // The sign-in intent would otherwise be the next started activity and confuse later intent
        // checks.
        shadowOf(main).clearNextStartedActivities()
    }

    private fun openTabLinked() {
        // Activation must come before the login inside openTab, because the status is read at
        // login.
        TestStub.activate()
        openTab()
        link()
    }

    /** a grid item, once a frame has laid the grid out */
    private fun item(rv: RecyclerView, i: Int): View {
        // 100 ms of looper time lets a frame lay out the grid; an unbound position gives a null
        // view holder and fails on the !!.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
    }

    /** the text of the newest showing dialog, once one shows a message (title too when asked) */
    private fun dialogText(title: Boolean = false): String {
        var text = ""
        TestStub.await {
            // Only a dialog still showing counts, so a dismissed summary left from earlier is
            // ignored.
            val d = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val msg = d?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
            text = if (title) d?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() + "\n" + msg else msg
            // The loop ends once a message is present; text keeps the value from that last pass.
            msg.isNotEmpty()
        }
        return text
    }

    private fun twoClassesThreeStudents() {
        val db = AppDatabase.getDatabase(app)
        // Both classes belong to the logged-in teacher: K1 has two students and K2 has one, all
        // unsynced.
        db.kelasDao().insertKelas(KelasEntity("K1", TestStub.NIP, "Kelas 1A", "2025/2026", "Ganjil", false))
        db.kelasDao().insertKelas(KelasEntity("K2", TestStub.NIP, "Kelas 2A", "2025/2026", "Ganjil", false))
        db.siswaDao().insertSiswa(SiswaEntity("S1", "K1", "Ahmad", "L", false))
        db.siswaDao().insertSiswa(SiswaEntity("S2", "K1", "Aisyah", "P", false))
        db.siswaDao().insertSiswa(SiswaEntity("S3", "K2", "Budi", "L", false))
    }

    @Test
    fun inactiveTeacherSeesOnlyTheInactiveNotice() {
        openTab()
        assertTrue(visible(R.id.layout_inactive))
        // An inactive teacher sees neither the link card nor the menu.
        assertTrue(!visible(R.id.card_link_google) && !visible(R.id.layout_fitur_terkunci))
    }

    @Test
    fun activatedTeacherLinksGoogleAndEachMenuItemOpensItsScreen() {
        TestStub.activate()
        openTab()
        // Active but not linked: the link card shows and the menu stays hidden.
        assertTrue(visible(R.id.card_link_google) && !visible(R.id.layout_fitur_terkunci) && !visible(R.id.layout_inactive))
        link()
        assertEquals("Berhasil ditautkan!", ShadowToast.getTextOfLatestToast())

        click(R.id.card_menu_kelas)
        assertEquals(KelasActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(R.id.card_menu_siswa)
        assertEquals(SiswaAllActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(R.id.card_asesmen_awal)
        assertEquals(AsesmenAwalActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val expected = listOf(
            JadwalActivity::class.java, RekapDaftarHadirActivity::class.java, InputAgendaHarianActivity::class.java,
            RekapNilaiActivity::class.java, RekapRemidiActivity::class.java, AnalisisKelasActivity::class.java,
            BimbinganKonselingActivity::class.java, NotulaRapatActivity::class.java, InventarisActivity::class.java,
            SupervisiActivity::class.java, KalenderPendidikanActivity::class.java, ProsemActivity::class.java,
            AtpActivity::class.java, RppActivity::class.java, KktpActivity::class.java, BankSoalActivity::class.java
        )
        val rv = main.findViewById<RecyclerView>(R.id.rv_administrasi)
        // The grid has one more item than the screens listed; the last item opens the
        // school-address sheet used by the last two tests.
        assertEquals(expected.size + 1, rv.adapter!!.itemCount)
        expected.forEachIndexed { i, screen ->
            item(rv, i).performClick()
            // Index 2, Agenda Harian, starts its screen only after a class is picked.
            if (screen == InputAgendaHarianActivity::class.java) pickClass("Kelas 2A")
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    /** Agenda Harian asks for one of the teacher's classes first */
    private fun pickClass(nama: String) {
        // The first tap finds no class and only shows a toast; the class is then added and the
        // item tapped again.
        TestStub.await { ShadowToast.getTextOfLatestToast() == "Belum ada data kelas" }
        AppDatabase.getDatabase(app).kelasDao().insertKelas(KelasEntity("K2", TestStub.NIP, nama, "2025/2026", "Ganjil", false))
        // Index 2 is the Agenda Harian item in the grid.
        item(main.findViewById(R.id.rv_administrasi), 2).performClick()
        var list: ListView? = null
        TestStub.await { list = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView; list != null }
        shadowOf(list!!).performItemClick(0)
        // A peek leaves the intent queued, so the loop's own nextStartedActivity check still sees
        // it.
        val started = shadowOf(main).peekNextStartedActivity()
        // The chosen class travels as both extras, id and name.
        assertEquals("K2" to nama, started.getStringExtra("ID_KELAS") to started.getStringExtra("NAMA_KELAS"))
    }

    @Test
    fun syncUpSendsClassesAndStudentsOnceAndMarksThemSynced() {
        twoClassesThreeStudents()
        openTabLinked()
        click(R.id.btn_sync_up)
        val summary = dialogText()
        // The summary is passed as the failure message so a mismatch shows what the dialog said.
        assertTrue(summary, summary.contains("Data Kelas: 2 data") && summary.contains("Data Siswa: 3 data"))

        val db = AppDatabase.getDatabase(app)
        assertTrue(db.kelasDao().getUnsyncedKelas().isEmpty() && db.siswaDao().getUnsyncedSiswa().isEmpty())
        // The stub keys rows as teacher NIP, a bar, then the row id, e.g. NIP|K2.
        assertEquals("Kelas 2A", stub.store.get("kelas", TestStub.NIP + "|K2").get("nama_kelas").asString)
        assertEquals("K1", stub.store.get("siswa", TestStub.NIP + "|S2").get("id_kelas").asString)

        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.btn_sync_up)
        // With every row marked synced, a second sync up sends nothing and says so.
        TestStub.await { ShadowToast.getTextOfLatestToast() == "Tidak ada perubahan baru data yang perlu disinkronkan!" }
        // Still three students at the stub, so the repeat added no duplicates.
        assertEquals(3, stub.store.rows("siswa").size)
    }

    @Test
    fun syncDownOnAFreshInstallBringsTheTeachersClassesAndStudentsBack() {
        twoClassesThreeStudents()
        openTabLinked()
        click(R.id.btn_sync_up)
        // Waiting for the summary makes sure the upload finished before the local data is wiped.
        dialogText()
        ShadowDialog.getLatestDialog().dismiss()
        main.finish()
        // The stub is not reset here, so it still holds the uploaded classes and students.
        freshInstall()

        openTab()
        click(R.id.btn_sync_down)
        val summary = dialogText(title = true)
        assertTrue(summary, summary.startsWith("Hasil Tarik Data") && summary.contains("- Master Kelas : 2 data") && summary.contains("- Master Siswa : 3 data"))
        val db = AppDatabase.getDatabase(app)
        // The pulled classes come back under the teacher's NIP; sorted, because the check is about
        // content, not order.
        assertEquals(listOf("Kelas 1A", "Kelas 2A"), db.kelasDao().getAllKelas(TestStub.NIP).map { it.namaKelas }.sorted())
        assertEquals(listOf("Ahmad", "Aisyah"), db.siswaDao().getSiswaByKelas("K1").map { it.namaSiswa }.sorted())
        // Rows pulled from the server are stored as already synced.
        assertTrue(db.kelasDao().getUnsyncedKelas().isEmpty())
    }

    @Test
    fun syncDownWithTheServerStoppedSaysSo() {
        openTabLinked()
        val stopped = StubServer.start(0, File("stubs/seed"))
        // A server started and stopped at once gives a free port's URL that refuses connections;
        // the shared stub keeps running.
        stopped.stop()
        ApiConfig.baseUrl = stopped.url()
        click(R.id.btn_sync_down)
        // Only the prefix is checked, because the rest is the connection error's own text.
        TestStub.await { ShadowToast.getTextOfLatestToast()?.startsWith("Gagal Tarik Data: ") == true }
    }

    @Test
    fun leavingTheTabWhileTheSheetIsMadeOpensNothing() {
        openTabLinked()
        val rv = main.findViewById<RecyclerView>(R.id.rv_administrasi)
        // The last grid item opens the school-address sheet.
        item(rv, rv.adapter!!.itemCount - 1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_alamat_sekolah).setText("Jl. Pangeran Antasari No. 1, Banjarmasin")
        // The save request waits at the stub while the tab is left, so its reply arrives after the
        // fragment is gone.
        TestStub.held {
            dialog.findViewById<Button>(R.id.btn_simpan_alamat).performClick()
            TestStub.leaveTab(main)
        }
        // After the stub answers, 1.5 s of looper time lets any late reply callback run.
        TestStub.idleFor(1500)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun lembarPengesahanNeedsTheAddressThenOpensTheGeneratedFile() {
        openTabLinked()
        val rv = main.findViewById<RecyclerView>(R.id.rv_administrasi)
        val last = rv.adapter!!.itemCount - 1
        item(rv, last).performClick()
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<Button>(R.id.btn_simpan_alamat).performClick()
        // An empty address sets the field's error and keeps the sheet open.
        assertEquals("Alamat sekolah wajib diisi", dialog.findViewById<EditText>(R.id.et_alamat_sekolah).error)
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.et_alamat_sekolah).setText("Jl. Pangeran Antasari No. 1, Banjarmasin")
        dialog.findViewById<Button>(R.id.btn_simpan_alamat).performClick()
        var opened: Intent? = null
        // The generated file's intent comes after a network reply, so it is awaited rather than
        // read at once.
        TestStub.await { shadowOf(main).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("Membuka Lembar Pengesahan...", ShadowToast.getTextOfLatestToast())
        // The intent's data URL is fetched; a PDF file begins with the bytes %PDF.
        val pdf = URL(opened!!.data.toString()).readBytes()
        assertEquals("%PDF", String(pdf, 0, 4))
    }
}
