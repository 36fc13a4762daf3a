package com.prisatec.guruadmpaibanjar

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val activity by lazy { Robolectric.setupActivity(LoginActivity::class.java) }

    @Before
    fun setUp() {
        TestStub.start()
    }

    private fun login(nip: String, password: String, screen: LoginActivity = activity) {
        screen.findViewById<EditText>(R.id.etUsername).setText(nip)
        screen.findViewById<EditText>(R.id.etPassword).setText(password)
        screen.findViewById<Button>(R.id.btnLogin).performClick()
    }

    private fun awaitMain() {
        val app = shadowOf(activity.application)
        var next: android.content.Intent? = null
        TestStub.await { app.nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    /** MainActivity as the login starts it, on its Profil tab */
    private fun profil(): MainActivity {
        val main = Robolectric.setupActivity(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_profil
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun emptyNipGivesTheFieldErrorAndSendsNothing() {
        login("", TestStub.PASSWORD)
        assertEquals("NIP tidak boleh kosong", activity.findViewById<TextInputLayout>(R.id.tilNip).error)
        assertNull(activity.findViewById<TextInputLayout>(R.id.tilPassword).error)
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        login(TestStub.NIP, "salah")
        TestStub.await { ShadowToast.getLatestToast() != null }
        assertEquals("NIP atau password salah", ShadowToast.getTextOfLatestToast())
        assertEquals(false, SessionManager(activity).isLoggedIn)
    }

    @Test
    fun goodLoginOpensMainWithTheProfilOfAnInactiveTeacher() {
        login(TestStub.NIP, TestStub.PASSWORD)
        awaitMain()
        val main = profil()
        assertEquals("Ahmad Fauzi, S.Pd.I", main.findViewById<TextView>(R.id.tv_nama).text)
        assertEquals("NIP. ${TestStub.NIP}", main.findViewById<TextView>(R.id.tv_nip).text)
        assertEquals("SDN Banjar Indah 1", main.findViewById<TextView>(R.id.tv_sekolah).text)
        assertEquals("Belum Aktif", main.findViewById<TextView>(R.id.tv_status_aktif_info).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_edit_profil).visibility)
    }

    @Test
    fun incompleteSchoolDataIsAskedBeforeMainAndAgainAfterARestart() {
        TestStub.activate(TestStub.NIP_INCOMPLETE)
        login(TestStub.NIP_INCOMPLETE, "guru456")
        TestStub.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(activity.application).nextStartedActivity)

        // closed before Simpan: the next start shows the form, and its login the dialog again
        val first = ShadowDialog.getLatestDialog()
        val restarted = Robolectric.setupActivity(LoginActivity::class.java)
        assertFalse(restarted.isFinishing)
        login(TestStub.NIP_INCOMPLETE, "guru456", restarted)
        TestStub.await { ShadowDialog.getLatestDialog().let { it !== first && it.isShowing } }
        assertNull(shadowOf(activity.application).nextStartedActivity)

        val dialog = ShadowDialog.getLatestDialog()
        fun field(id: Int, text: String) = dialog.findViewById<EditText>(id).setText(text)
        field(R.id.et_kepsek, "H. Rahman, M.Pd")
        field(R.id.et_nip_kepsek, "197001011995011001")
        field(R.id.et_pengawas, "Dra. Hj. Salmah")
        field(R.id.et_nip_pengawas, "196601011990032001")
        dialog.findViewById<Button>(R.id.btn_simpan).performClick()
        awaitMain()

        val main = profil()
        assertEquals("H. Rahman, M.Pd", main.findViewById<TextView>(R.id.tv_kepsek).text)
        assertEquals("NIP. 196601011990032001", main.findViewById<TextView>(R.id.tv_nip_pengawas).text)
        assertEquals("Dra. Hj. Salmah", main.findViewById<TextView>(R.id.tv_pengawas).text)
        assertEquals("NIP. ${TestStub.NIP_INCOMPLETE}", main.findViewById<TextView>(R.id.tv_nip).text)
        assertTrue(Robolectric.setupActivity(LoginActivity::class.java).isFinishing)
    }
}
