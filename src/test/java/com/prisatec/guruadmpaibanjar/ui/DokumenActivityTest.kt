/*
 * Exercises the document screens end to end, starting with the semester lock on RppActivity. For
 * each screen, "Buat" must generate the file, request its download through DownloadManager and
 * mark the row printed; "Buka" must then open the saved file with ACTION_VIEW through a content
 * URI. setUp puts Robolectric's storage in one folder, logs in through the API and links a Google
 * account. makeAndOpen runs the shared flow and returns the downloaded file's text, and each test
 * checks the teacher's name and other fields inside it.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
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
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL

/**
 * Storage as on a device: the public Documents folder inside external storage, where FileProvider
 * looks (Robolectric keeps the two in unrelated temp folders), and no FileProvider roots cached
 * from an earlier test's folders.
 */
internal fun deviceStorage() {
    // One temp folder serves as both external storage and the public directory, so the path the
    // app writes to and the path FileProvider resolves agree.
    val sd = RuntimeEnvironment.getTempDirectory().create("sdcard")
    ShadowEnvironment.setExternalStorageDirectory(sd)
    ShadowEnvironment.setExternalStoragePublicDirectory(sd)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The six document screens: access check, templates, "Buat" (generate + download), "Buka". */
@RunWith(RobolectricTestRunner::class)
class DokumenActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The name every generated document is expected to contain for the logged-in teacher.
     */
    private val teacher = "Ahmad Fauzi, S.Pd.I"

    @Before
    fun setUp() {
        deviceStorage()
        TestStub.start()
        // as the app does: login fills the session, the profile links a Google account
        val login = ApiConfig.apiService.login(mapOf("action" to "login", "username" to TestStub.NIP, "password" to TestStub.PASSWORD))
        // The login response's data fills the session as the app does it; the !! assertions fail
        // the test at once if login returns no data.
        SessionManager(app).createLoginSession(login.execute().body()!!.data!!)
        // The response is not inspected.
        ApiConfig.apiService.linkAccount(mapOf("action" to "link_google", "nip" to TestStub.NIP, "email_google" to "guru@gmail.com")).execute()
    }

    @After
    fun tearDown() = TestStub.closeDatabase()

    private fun publicFile(name: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Administrasi GPAI SD/$name")

    private fun rowButton(a: Activity, kelas: String): MaterialButton {
        val rv = a.findViewById<RecyclerView>(R.id.rvRpp)
        var button: MaterialButton? = null
        // Rows appear after an asynchronous load, so the children are polled until the one
        // labelled "Kelas <kelas>" exists; its btnCetak carries Buat or Buka.
        TestStub.await {
            button = (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tvKelas).text == "Kelas $kelas" }?.findViewById(R.id.btnCetak)
            button != null
        }
        return button!!
    }

    /** Buat on class 1 downloads into [file], even where an older one lies; once the file is there, Buka opens it. Answers the file's text. */
    private fun makeAndOpen(screen: Class<out Activity>, jenis: String, file: File, mime: String): String {
        // Activation comes before the screen is built, so the list is not hidden behind the lock
        // the RPP test checks.
        TestStub.activate()
        file.parentFile!!.mkdirs()
        // A stale file already at the target path must not turn the button into Buka: the test
        // still expects "Buat" and a fresh download.
        file.writeText("a file of this name from an earlier generation: Buat fetches the new one")
        val a = Robolectric.buildActivity(screen).setup().get()
        val buat = rowButton(a, "1")
        assertEquals("Buat", buat.text.toString())
        buat.performClick()

        val dm = shadowOf(a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The request is enqueued only after generation finishes, so wait for it.
        TestStub.await { dm.requestCount == 1 }
        val request = shadowOf(dm.getRequest(0))
        // The download has to land exactly at the expected path, which Buka later opens.
        assertEquals(file, File(request.destination.path!!))
        val row = runBlocking { AppDatabase.getDatabase(app).dokumenDao().getDokumenByJenis(jenis) }.single { it.kelas == "1" }
        // Buat also flags the document row for class "1" as printed in dokumenDao.
        assertTrue(row.isPrinted)

        // the download itself is the device's: the test puts the served file where it was asked to go
        val bytes = URL(request.uri.toString()).readBytes()
        file.writeBytes(bytes)
        // A new instance rereads the row and the file, and must now offer Buka.
        val again = Robolectric.buildActivity(screen).setup().get()
        val buka = rowButton(again, "1")
        assertEquals("Buka", buka.text.toString())
        buka.performClick()
        val view = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(mime, view.type)
        assertEquals("content", view.data!!.scheme)
        // Opening did not enqueue another download; the count is still the one from Buat.
        assertEquals(1, dm.requestCount)

        // A MIME type ending in "sheet" is read as Excel, joining each row's cells with ": " so a
        // label/value row reads "nama: …", one row per line. Anything else is read as Word, one
        // paragraph per line.
        return if (mime.endsWith("sheet")) XSSFWorkbook(bytes.inputStream()).use { wb ->
            wb.getSheetAt(0).joinToString("\n") { r -> r.joinToString(": ") { it.stringCellValue } }
        } else XWPFDocument(bytes.inputStream()).use { d -> d.paragraphs.joinToString("\n") { it.text } }
    }

    private val word = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    private val excel = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

    @Test
    fun rppIsLockedUntilTheSemesterIsActivatedThenMakesAndOpensTheWordFile() {
        // No activation has happened yet, so this screen must show the warning and keep the list
        // hidden.
        val locked = Robolectric.buildActivity(RppActivity::class.java).setup().get()
        TestStub.await { locked.findViewById<View>(R.id.layoutPeringatan).visibility == View.VISIBLE }
        assertTrue(locked.findViewById<TextView>(R.id.tvPesanPeringatan).text.contains("semester ini belum aktif"))
        assertEquals(View.GONE, locked.findViewById<View>(R.id.rvRpp).visibility)

        val text = makeAndOpen(RppActivity::class.java, "RPM/Modul Ajar", publicFile("RPM_ModulAjar_Kelas_1.docx"), word)
        assertTrue(text, text.contains("nama: $teacher") && text.contains("dokumen: RPM/Modul Ajar"))
    }

    @Test
    fun prosem() {
        val text = makeAndOpen(ProsemActivity::class.java, "Program Semester", publicFile("ProgramSemester_Kelas_1.xlsx"), excel)
        assertTrue(text, text.contains("nama: $teacher") && text.contains("kelas: 1"))
    }

    @Test
    fun atp() {
        val text = makeAndOpen(AtpActivity::class.java, "Alur Tujuan Pembelajaran", publicFile("AlurTujuanPembelajaran_Kelas_1.xlsx"), excel)
        assertTrue(text, text.contains("nama: $teacher"))
    }

    @Test
    fun kktp() {
        val text = makeAndOpen(KktpActivity::class.java, "KKTP", publicFile("KKTP_Kelas_1.xlsx"), excel)
        assertTrue(text, text.contains("nama: $teacher"))
    }

    @Test
    fun bankSoal() {
        val text = makeAndOpen(BankSoalActivity::class.java, "Bank Soal", publicFile("BankSoal_Kelas_1.docx"), word)
        assertTrue(text, text.contains("nama: $teacher"))
    }

    @Test
    fun kalenderPendidikan() {
        // This screen saves into the app's own external Documents folder rather than the public
        // one.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "KalenderPendidikan_Kelas_1.xlsx")
        val text = makeAndOpen(KalenderPendidikanActivity::class.java, "Kalender Pendidikan", file, excel)
        assertTrue(text, text.contains("nama: $teacher"))
    }
}
