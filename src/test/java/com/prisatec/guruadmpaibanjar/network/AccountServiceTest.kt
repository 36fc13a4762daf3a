package com.prisatec.guruadmpaibanjar.network

import android.os.Looper
import android.util.Base64
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.TestStub.NIP
import com.prisatec.guruadmpaibanjar.TestStub.PASSWORD
import com.prisatec.guruadmpaibanjar.data.UploadFotoResponse
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {
    private val session = SessionManager(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        TestStub.start()
    }

    private fun login(password: String) =
        ApiConfig.getApiService().login(mapOf("action" to "login", "username" to NIP, "password" to password)).execute().body()!!

    private fun cekStatus() =
        ApiConfig.apiService.cekStatusUser(mapOf("action" to "cek_status_user", "nip" to NIP)).execute().body()!!

    @Test
    fun loginRefusesAWrongPasswordAndGivesTheSessionTheTeacher() {
        val refused = login("salah")
        assertEquals("gagal", refused.status)
        assertEquals("NIP atau password salah", refused.message)
        assertNull(refused.data)

        val ok = login(PASSWORD)
        assertEquals("sukses", ok.status)
        session.createLoginSession(ok.data!!)
        assertEquals(NIP, session.getNip())
        assertEquals("SDN Banjar Indah 1", session.getSekolah())
        assertEquals("0", session.getStatusAktif())
    }

    @Test
    fun activationStaysClosedUntilTheControlCall() {
        assertEquals("0", cekStatus().semester_user)
        assertEquals("", cekStatus().email_google)

        val linked = ApiConfig.getApiService().linkAccount(
            hashMapOf("action" to "link_google", "nip" to NIP, "email_google" to "guru@gmail.com")
        ).execute().body()!!
        assertEquals("sukses", linked.status)
        assertEquals("guru@gmail.com", cekStatus().email_google)
        assertEquals("0", cekStatus().semester_user)
        session.createLoginSession(login(PASSWORD).data!!)
        assertEquals("0", session.getStatusAktif())

        TestStub.activate()
        assertEquals("1", cekStatus().semester_user)
        session.createLoginSession(login(PASSWORD).data!!)
        assertEquals("1", session.getStatusAktif())
    }

    @Test
    fun uploadFotoStoresThePhotoAndServesItAtItsUrl() {
        val jpeg = ByteArray(300) { i -> if (i == 0) 0xFF.toByte() else if (i == 1) 0xD8.toByte() else i.toByte() }
        val params = mapOf("action" to "upload_foto", "nip" to NIP, "foto_base64" to Base64.encodeToString(jpeg, Base64.DEFAULT))
        var reply: UploadFotoResponse? = null
        ApiConfig.apiService.uploadFoto(params).enqueue(object : Callback<UploadFotoResponse> {
            override fun onResponse(call: Call<UploadFotoResponse>, response: Response<UploadFotoResponse>) {
                assertSame(Looper.getMainLooper(), Looper.myLooper())
                reply = response.body()
            }
            override fun onFailure(call: Call<UploadFotoResponse>, t: Throwable) = throw AssertionError(t)
        })
        TestStub.await { reply != null }

        assertEquals("sukses", reply!!.status)
        assertArrayEquals(jpeg, URL(reply!!.file_url).readBytes())
        val profil = ApiConfig.apiService.getProfilUser(mapOf("action" to "get_profil", "nip" to NIP)).execute().body()!!
        assertEquals(reply!!.file_url, profil.data!!.fotoUrl)

        val notJpeg = mapOf("action" to "upload_foto", "nip" to NIP, "foto_base64" to Base64.encodeToString(ByteArray(10), Base64.DEFAULT))
        assertEquals("gagal", ApiConfig.apiService.uploadFoto(notJpeg).execute().body()!!.status)
    }
}
