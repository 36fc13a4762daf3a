/*
 * Exercises the pembiasaan tab of MainActivity against TestStub. It covers the inactive and locked
 * states, Google linking, and pushing and pulling records between Room and TestStub. Each test
 * opens the tab through openTab, which sets main, so every helper that reads views must run after
 * it. freshDatabase runs after each test and inside the pull test, leaving an empty database file
 * so no rows leak between cases. dialogMessage and push read the sync result from the latest shown
 * dialog, so ShadowDialog is reset before a push to keep an older dialog from answering.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.MainActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.pembiasaan.PembiasaanKelasActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PembiasaanFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = SessionManager(app)
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestStub.start()
    }

    @After
    fun tearDown() = freshDatabase()

    private fun freshDatabase() {
        TestStub.closeDatabase()
        // Closing comes before the file is deleted, so the database file is not removed under an
        // open connection.
        app.deleteDatabase("guru_pai_database")
    }

    private fun openTab() { main = TestStub.openTab(R.id.nav_pembiasaan) }

    private fun visible(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    /** an active teacher links a Google account through the tab's sign-in button */
    private fun openTabLinked() {
        TestStub.activate()
        openTab()
        link()
    }

    private fun link() = TestStub.linkGoogle(main, R.id.btn_google_link_pembiasaan)

    private fun dialogMessage(): String {
        var text = ""
        // Polls until the newest dialog is showing with non-empty message text; an absent or
        // hidden dialog reads as the empty string, which keeps the wait going.
        TestStub.await {
            val d = ShadowDialog.getLatestDialog()
            text = d?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
            text.isNotEmpty()
        }
        return text
    }

    @Test
    fun inactiveAccountSeesOnlyTheInactiveCard() {
        openTab()
        assertTrue(visible(R.id.card_akun_nonaktif))
        assertTrue(!visible(R.id.card_link_google) && !visible(R.id.layout_fitur_terkunci))
    }

    @Test
    fun linkingGoogleOpensTheMenuWhoseItemsOpenTheClassList() {
        TestStub.activate()
        openTab()
        assertTrue(visible(R.id.card_link_google) && !visible(R.id.layout_fitur_terkunci))
        link()
        assertEquals("Berhasil ditautkan!", ShadowToast.getTextOfLatestToast())
        assertEquals("guru.pai@gmail.com", session.getGoogleEmail())

        val rv = main.findViewById<RecyclerView>(R.id.rv_pembiasaan)
        val names = listOf("Sholat Fardlu", "Sholat Sunah", "Infaq/Sodaqoh", "Diniyah", "Hafalan Doa Sehari-Hari", "Juz Amma")
        // Six fixed menu entries; ID_MENU is the 1-based position, so the third item,
        // Infaq/Sodaqoh, carries 3.
        assertEquals(6, rv.adapter!!.itemCount)
        names.forEachIndexed { i, name ->
            TestStub.await { rv.findViewHolderForAdapterPosition(i) != null }
            rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(PembiasaanKelasActivity::class.java.name, started.component!!.className)
            assertEquals(i + 1, started.getIntExtra("ID_MENU", 0))
            assertEquals(name, started.getStringExtra("NAMA_MENU"))
        }
    }

    @Test
    fun leavingTheTabWhileALinkOrAPushRunsKeepsTheirResultAndEndsTheLoading() {
        TestStub.activate()
        openTab()
        // The link starts without waiting and the tab is left inside TestStub.held, so the link's
        // result must still reach the session after the tab is gone.
        TestStub.held {
            TestStub.linkGoogle(main, R.id.btn_google_link_pembiasaan, wait = false)
            TestStub.leaveTab(main)
        }
        TestStub.await { session.getGoogleEmail() == "guru.pai@gmail.com" }

        val dao = AppDatabase.getDatabase(app).recordDao()
        runBlocking { dao.insertAll(listOf(record("R1", "S1"))) }
        openTab()
        // Any throwable collected by TestStub.crashes during the push and its aftermath fails the
        // test through the empty-list assertion below.
        val crashes = TestStub.crashes {
            TestStub.held {
                main.findViewById<View>(R.id.btn_sync_up).performClick()
                val loading = ShadowDialog.getLatestDialog()
                TestStub.leaveTab(main)
                // Leaving the tab must dismiss the loading dialog that the push showed.
                assertFalse(loading.isShowing)
            }
            TestStub.await { runBlocking { dao.getUnsyncedRecords() }.isEmpty() }
            // The extra idle time lets callbacks that arrive after the records are marked synced
            // run inside the collected block, so a late crash would still be caught.
            TestStub.idleFor(500)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * The final false is isSynced, as the copy in the pull test shows; menu 1 and the given
     * student are what getRecordBySiswaDanMenu later looks up.
     */
    private fun record(id: String, siswa: String) =
        RecordPembiasaanEntity(id, TestStub.NIP, "K1", siswa, "2025-03-01", 1, "S:1, D:0, A:1, M:0, I:0", false)

    private fun push(): String {
        // Resetting first keeps dialogMessage from returning the text of an earlier push's dialog.
        ShadowDialog.reset()
        main.findViewById<View>(R.id.btn_sync_up).performClick()
        return dialogMessage()
    }

    @Test
    fun pushSendsTheUnsyncedRecordsOnce() {
        openTabLinked()
        val dao = AppDatabase.getDatabase(app).recordDao()
        runBlocking { dao.insertAll(listOf(record("R1", "S1"), record("R2", "S2"))) }

        // Two unsynced rows give two processed items; the second push finds none left and reports
        // that all data is synced.
        assertEquals("- Catatan Pembiasaan : 2 data\n\nTotal Data Diproses: 2", push())
        assertTrue(runBlocking { dao.getUnsyncedRecords() }.isEmpty())
        val atStub = ApiConfig.getPembiasaanService().syncPembiasaan(mapOf("action" to "get_pembiasaan", "nip_guru" to TestStub.NIP)).execute().body()!!
        assertEquals(listOf("R1", "R2"), atStub.data!!.pembiasaan!!.map { it.idRecord })

        assertEquals("Tidak ada data baru yang diproses.\nSemua data sudah tersinkronisasi.", push())
    }

    @Test
    fun pullOnAFreshInstallBringsTheRecordsBack() {
        openTabLinked()
        runBlocking { AppDatabase.getDatabase(app).recordDao().insertAll(listOf(record("R1", "S1"))) }
        push()

        freshDatabase()
        // Clearing user_session with commit, which writes synchronously, leaves no stored session
        // on top of the emptied database, like a fresh install.
        app.getSharedPreferences("user_session", 0).edit().clear().commit()
        openTab()
        ShadowDialog.reset()
        main.findViewById<View>(R.id.btn_sync_down).performClick()
        assertEquals("- Catatan Pembiasaan : 1 data\n\nTotal Data Diproses: 1", dialogMessage())
        val back = runBlocking { AppDatabase.getDatabase(app).recordDao().getRecordBySiswaDanMenu("S1", 1) }
        // The pulled row must equal the pushed one except that it is marked synced.
        assertEquals(listOf(record("R1", "S1").copy(isSynced = true)), back)
    }
}
