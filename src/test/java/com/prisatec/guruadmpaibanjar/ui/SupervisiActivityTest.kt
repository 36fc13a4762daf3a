/*
 * Exercises the supervision hub and its two scoring forms, principal (kepsek) and supervisor
 * (pengawas), against TestStub's server. setUp logs a teacher in through the real API client, then
 * stores a printed ATP document locally, which the form must pre-mark as present. generate fills a
 * form and presses its button. It then waits for the DownloadManager request and fetches the PDF
 * bytes itself, writing them where the download would have put them. Later button presses and the
 * hub's unlocking of the pengawas card depend on that file. Reset must lock the card again and
 * delete the kepsek PDF.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.DokumenEntity
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.net.URL

/** The supervision hub and its two forms: local pre-marks, scores, the stub's PDF, unlock and reset. */
@RunWith(RobolectricTestRunner::class)
class SupervisiActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        deviceStorage()
        TestStub.start()
        val login = ApiConfig.apiService.login(mapOf("action" to "login", "username" to TestStub.NIP, "password" to TestStub.PASSWORD))
        // The session comes from a real login reply. The teacher name in the expected PDF file
        // names and text ("Ahmad Fauzi, S.Pd.I") therefore comes from the account TestStub serves.
        SessionManager(app).createLoginSession(login.execute().body()!!.data!!)
        // a printed ATP, stored the way AtpActivity stores it
        runBlocking {
            val dao = AppDatabase.getDatabase(app).dokumenDao()
            dao.insertDokumenList(listOf(DokumenEntity("TPL-ATP-1", "Alur Tujuan Pembelajaran", "1")))
            // Marking the template printed with an edit link is what makes instrument 3 (row index
            // 2, Silabus/ATP) come up pre-marked as Ada.
            dao.markAsPrinted("TPL-ATP-1", "http://127.0.0.1/d/1/edit")
        }
    }

    @After
    fun tearDown() = TestStub.closeDatabase()

    private fun hub() = Robolectric.buildActivity(SupervisiActivity::class.java).setup().get()

    private fun open(hub: Activity, card: Int, form: Class<out Activity>): Activity {
        hub.findViewById<View>(card).performClick()
        val started = shadowOf(hub).nextStartedActivity
        // The card must start exactly this form. The form is then built from that same intent, so
        // any extras the hub puts on it reach the form.
        assertEquals(form.name, started.component!!.className)
        val a = Robolectric.buildActivity(form, started).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv_instrumen)
        // The form has 17 instrument rows. Waiting until all are laid out lets row() reach any
        // index from 0 to 16 without a null view holder.
        TestStub.await { rv.childCount == 17 }
        return a
    }

    private fun row(a: Activity, index: Int) =
        a.findViewById<RecyclerView>(R.id.rv_instrumen).findViewHolderForAdapterPosition(index)!!.itemView

    private fun text(a: Activity, id: Int, value: String) = a.findViewById<EditText>(id).setText(value)

    /**
     * Fills the form; Program Tahunan is marked present by hand with 2, the printed ATP gets 3 and
     * Buku Supervisi 4: 9 of 12 = 75.0. Answers the text of the PDF it asks to download as [file].
     */
    private fun generate(a: Activity, file: String): String {
        text(a, R.id.et_alamat_sekolah, "Jl. Merdeka 1")
        text(a, R.id.et_jam, "08.00")
        text(a, R.id.et_tanggal, "Senin, 05 Januari 2026")
        text(a, R.id.et_kesimpulan, "Lengkap")
        // Row 0 has no printed document, so it is marked Ada by hand. Row 2 is already Ada from
        // the printed ATP.
        row(a, 0).findViewById<RadioButton>(R.id.rb_ada).performClick()
        row(a, 0).findViewById<EditText>(R.id.et_skor).setText("2")
        row(a, 2).findViewById<EditText>(R.id.et_skor).setText("3")
        row(a, 16).findViewById<EditText>(R.id.et_skor).setText("4")
        a.findViewById<View>(R.id.btn_beri_nilai).performClick()

        val dm = shadowOf(a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // before is read after the click. The test therefore relies on the request being enqueued
        // later, not during the click itself. If it were enqueued during the click, it would
        // already be counted here and the wait for one more would not be met.
        val before = dm.requestCount
        TestStub.await { dm.requestCount == before + 1 }
        // The new request is looked up by the count taken before it was made.
        val request = shadowOf(dm.getRequest(before.toLong()))
        val target = File(a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), file)
        // Traced from the file names used below: "Supervisi_Kepsek_" plus the teacher name with
        // each space turned into "_" and the comma kept. The file lives in the app's external
        // Documents folder.
        assertEquals(target, File(request.destination.path!!))
        // Robolectric's DownloadManager only records requests. The test reads the URI and writes
        // the file itself so that later steps find it.
        val pdf = URL(request.uri.toString()).readBytes()
        target.writeBytes(pdf)
        return Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
    }

    /** With the PDF gone from its folder (a failed download, a cleared folder) the button fetches it again. */
    private fun fetchesAgain(a: Activity, file: String) {
        val dm = shadowOf(a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val before = dm.requestCount
        assertTrue(File(a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), file).delete())
        a.findViewById<View>(R.id.btn_beri_nilai).performClick()
        // Unlike in generate, the new request must be counted as soon as the click returns, with
        // no wait.
        assertEquals(before + 1, dm.requestCount)
    }

    @Test
    fun kepsekRefusesAnEmptyAddressPremarksThePrintedAtpAndGeneratesTheScoredPdf() {
        val kepsek = open(hub(), R.id.card_kepsek, KepsekSupervisiActivity::class.java)
        assertTrue(row(kepsek, 2).findViewById<RadioButton>(R.id.rb_ada).isChecked)
        // Row 1 has no matching stored document, so it starts as Tidak.
        assertTrue(row(kepsek, 1).findViewById<RadioButton>(R.id.rb_tidak).isChecked)

        // With address, time, date and conclusion empty, the button must refuse and name all four
        // fields.
        kepsek.findViewById<View>(R.id.btn_beri_nilai).performClick()
        assertEquals("Mohon lengkapi Alamat, Jam, Tanggal, dan Kesimpulan!", ShadowToast.getTextOfLatestToast())

        val pdf = generate(kepsek, "Supervisi_Kepsek_Ahmad_Fauzi,_S.Pd.I.pdf")
        assertTrue(pdf, pdf.contains("Kepala Sekolah") && pdf.contains("nama_guru: Ahmad Fauzi, S.Pd.I"))
        assertTrue(pdf, pdf.contains("3. Silabus/Alur Tujuan Pembelajaran: Ada, skor 3") && pdf.contains("Nilai akhir: 75.0"))

        // once generated the button opens the downloaded PDF
        kepsek.findViewById<View>(R.id.btn_beri_nilai).performClick()
        // Once the PDF exists, the same button opens it with ACTION_VIEW and type application/pdf
        // instead of downloading again.
        val view = shadowOf(kepsek).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        fetchesAgain(kepsek, "Supervisi_Kepsek_Ahmad_Fauzi,_S.Pd.I.pdf")
    }

    @Test
    fun pengawasUnlocksAfterTheKepsekSheetAndResetLocksItAgain() {
        val locked = hub()
        // The pengawas card stays disabled until a kepsek sheet has been generated.
        assertFalse(locked.findViewById<View>(R.id.card_pengawas).isEnabled)
        generate(open(locked, R.id.card_kepsek, KepsekSupervisiActivity::class.java), "Supervisi_Kepsek_Ahmad_Fauzi,_S.Pd.I.pdf")

        // A new hub is built, so the card state is read at creation, after the kepsek PDF exists.
        val hub = hub()
        assertTrue(hub.findViewById<View>(R.id.card_pengawas).isEnabled)
        val pengawas = open(hub, R.id.card_pengawas, PengawasSupervisiActivity::class.java)
        val pdf = generate(pengawas, "Supervisi_Pengawas_Ahmad_Fauzi,_S.Pd.I.pdf")
        assertTrue(pdf, pdf.contains("oleh: Pengawas") && pdf.contains("Nilai akhir: 75.0"))
        fetchesAgain(pengawas, "Supervisi_Pengawas_Ahmad_Fauzi,_S.Pd.I.pdf")

        hub.findViewById<View>(R.id.btn_reset_supervisi).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset's work is posted to the main looper. Idling the looper runs it before the
        // toast and card are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Data Supervisi berhasil direset", ShadowToast.getTextOfLatestToast())
        assertFalse(hub.findViewById<View>(R.id.card_pengawas).isEnabled)
        // Reset also deletes the kepsek PDF, which is what locks the pengawas card again.
        assertFalse(File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Supervisi_Kepsek_Ahmad_Fauzi,_S.Pd.I.pdf").exists())
    }
}
