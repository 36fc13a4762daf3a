/*
 * Tests MainActivity's Profil tab together with the EditProfilActivity and WebViewActivity it
 * opens, with TestStub answering every request. openProfil must run first. It optionally activates
 * the account, logs in through ApiConfig and stores the result as a login would, then builds
 * MainActivity through a kept controller and switches to the tab. Tests act on views through view
 * and text, read started intents from the shadow activity, and feed results back with
 * receiveResult for the Google sign-in and camera flows. The kept controller lets a test pause and
 * resume the activity to check that the tab reloads.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prisatec.guruadmpaibanjar.LoginActivity
import com.prisatec.guruadmpaibanjar.MainActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.EditProfilActivity
import com.prisatec.guruadmpaibanjar.ui.WebViewActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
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
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProfilFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = SessionManager(app)
    /**
     * The controller is held so that tests can drive lifecycle steps; main always reads the
     * current activity through it.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        TestStub.start()
    }

    /** the session as LoginActivity leaves it after a login at the stub, then the Profil tab */
    private fun openProfil(active: Boolean = true) {
        if (active) TestStub.activate()
        val res = ApiConfig.getApiService().login(mapOf("action" to "login", "username" to TestStub.NIP, "password" to TestStub.PASSWORD)).execute().body()!!
        session.createLoginSession(res.data!!)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Selecting the bottom navigation item swaps in the Profil fragment; idling the main
        // looper lets that transaction and its first updates run before any view is read.
        view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_profil
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> view(id: Int): T = main.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun editProfilSavesToTheStubAndTheTabShowsIt() {
        openProfil()
        view<View>(R.id.btn_edit_profil).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(EditProfilActivity::class.java.name, started.component!!.className)
        // Changing the stored name at TestStub before the edit screen is built makes its refresh
        // observable, because the field must move to the new name.
        TestStub.control("user", mapOf("nip" to TestStub.NIP, "nama_lengkap" to "Ahmad Fauzi, M.Pd.I"))
        val edit = Robolectric.buildActivity(EditProfilActivity::class.java, started).setup().get()
        val nama = edit.findViewById<TextView>(R.id.et_nama_guru)
        TestStub.await { nama.text.toString() == "Ahmad Fauzi, M.Pd.I" }   // the silent refresh

        edit.findViewById<TextView>(R.id.et_nama_pengawas).text = "Dr. Hasan Basri"
        edit.findViewById<View>(R.id.btn_simpan).performClick()
        TestStub.await { edit.isFinishing }
        val profil = ApiConfig.apiService.getProfilUser(mapOf("action" to "get_profil", "nip" to TestStub.NIP)).execute().body()!!.data!!
        assertEquals("Dr. Hasan Basri", profil.namaPengawas)

        // The pause and resume must make the tab reload, so it shows both the name changed at
        // TestStub and the pengawas value saved from the edit screen.
        controller.pause().resume()
        assertEquals("Ahmad Fauzi, M.Pd.I", text(R.id.tv_nama))
        assertEquals("Dr. Hasan Basri", text(R.id.tv_pengawas))
    }

    @Test
    fun kotakSaranOpensTheWebViewWithTheNip() {
        openProfil(active = false)
        view<View>(R.id.card_kotak_saran).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val url = started.getStringExtra("EXTRA_URL")!!
        // The NIP and the session name go into the query string form-encoded, so the comma in the
        // name becomes %2C and spaces become +; an inactive account still reaches this card.
        assertTrue(url.contains("entry.1816728428=${TestStub.NIP}&entry.556018120=Ahmad+Fauzi%2C+S.Pd.I&"))

        val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertEquals("Kotak Saran & Bantuan", web.supportActionBar!!.title)
        // lastLoadedUrl proves that the WebView was given exactly the URL from the extra.
        assertEquals(url, shadowOf(web.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun logoutEmptiesTheSessionAndReturnsToLogin() {
        openProfil()
        view<View>(R.id.btn_logout).performClick()
        var next: Intent? = null
        // The next activity may start after a delay, so the wait polls nextStartedActivity and
        // keeps the first intent it returns.
        TestStub.await { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so Back cannot return to the
        // logged-out tab.
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(session.isLoggedIn)
        assertEquals(null, session.getNip())
    }

    @Test
    fun academicYearComesFromTheServerInItsWindowElseFromTheCache() {
        // TestStub and the session cache hold different years and semesters, so the shown value
        // tells which source won.
        TestStub.control("tahun_aktif", mapOf("tahun_ajaran" to "2031/2032", "semester" to "Genap"))
        session.saveTahunAktif("2029/2030", "Ganjil")
        openProfil(active = false)
        // This waits until the loading text is replaced by a year.
        TestStub.await { !text(R.id.tv_tahun_ajaran_profil).contains("Memuat") }
        val now = Calendar.getInstance()
        // The server value is expected only on days 1 to 20 of January or July; on day 25 of July,
        // or on any day in March, the cached year and semester are shown instead.
        val inWindow = now.get(Calendar.MONTH) in listOf(Calendar.JANUARY, Calendar.JULY) && now.get(Calendar.DAY_OF_MONTH) <= 20
        val (tahun, semester) = if (inWindow) "2031/2032" to "Genap" else "2029/2030" to "Ganjil"
        assertEquals("TA. $tahun", text(R.id.tv_tahun_ajaran_profil))
        assertEquals("• Semester $semester", text(R.id.tv_semester_profil))
    }

    @Test
    fun linkGoogleStoresTheReturnedEmailAtTheStubAndInTheSession() {
        openProfil()
        val button = view<View>(R.id.btn_google_link)
        assertEquals(View.VISIBLE, button.visibility)
        (button as android.view.ViewGroup).getChildAt(0).performClick()   // SignInButton's own button
        // The sign-in request is answered with RESULT_OK and an account for the test address under
        // the googleSignInAccount extra.
        val signIn = shadowOf(main).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account("guru.pai@gmail.com", "com.google"))
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        TestStub.await { session.getGoogleEmail() == "guru.pai@gmail.com" }
        // The email must be stored both in the session and at TestStub, and the link button hides
        // once an address is shown.
        val status = ApiConfig.apiService.cekStatusUser(mapOf("action" to "cek_status_user", "nip" to TestStub.NIP)).execute().body()!!
        assertEquals("guru.pai@gmail.com", status.email_google)
        assertEquals("guru.pai@gmail.com", text(R.id.tv_google_email))
        assertEquals(View.GONE, button.visibility)
    }

    /**
     * Native graphics mode gives the camera bitmap real pixels, so it can be compressed for the
     * upload.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun leavingTheTabWhileALinkAndAnUploadRunKeepsTheirResult() {
        // Granting CAMERA up front lets the three taps open the camera rather than a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openProfil()
        TestStub.held {
            TestStub.linkGoogle(main, R.id.btn_google_link, wait = false)
            repeat(3) { view<View>(R.id.img_profile).performClick() }
            val camera = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
            TestStub.leaveTab(main)
        }
        // Both the linked email and the uploaded photo URL must reach the session, even though the
        // tab was left while they ran.
        TestStub.await { session.getGoogleEmail() == "guru.pai@gmail.com" && !session.getFotoUrl().isNullOrEmpty() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun threeTapsTakeAPhotoAndUploadIt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openProfil()
        // Three taps on the photo open the camera.
        repeat(3) { view<View>(R.id.img_profile).performClick() }
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))

        TestStub.await { !session.getFotoUrl().isNullOrEmpty() }
        // Fetches the uploaded file from the stored URL; 0xFF 0xD8 is the JPEG start-of-image
        // marker, so the photo must arrive as JPEG.
        val jpeg = URL(session.getFotoUrl()).readBytes()
        assertEquals(0xFF, jpeg[0].toInt() and 0xFF)
        assertEquals(0xD8, jpeg[1].toInt() and 0xFF)
    }
}
