/*
 * Chooses at launch between the main screen and a login form. On login it posts a form map through
 * Retrofit's enqueue, so the callbacks return on the main thread and can touch the views directly.
 * A good reply either saves the session and leaves, or opens a blocking dialog that posts the
 * school fields under action update_sekolah. Only when that second call succeeds are the login and
 * the school data stored through SessionManager. bukaMain is the only way out to MainActivity.
 */
package com.prisatec.guruadmpaibanjar

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prisatec.guruadmpaibanjar.data.LoginResponse
import com.prisatec.guruadmpaibanjar.data.UpdateSekolahResponse
import com.prisatec.guruadmpaibanjar.data.UserData
import com.prisatec.guruadmpaibanjar.databinding.DialogUpdateSekolahBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher. A stored session goes straight to MainActivity; otherwise the NIP and password
 * are sent as action "login". A teacher whose school data is incomplete fills it in first.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Set first thing in onCreate; as a lateinit field, any read before that throws.
     */
    private lateinit var session: SessionManager
    /**
     * Kept as a field because the login callbacks re-enable it after the request ends.
     */
    private lateinit var btnLogin: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = SessionManager(this)
        // The early return comes before setContentView, so on this path no layout is inflated and
        // btnLogin is never set.
        if (session.isLoggedIn) {
            bukaMain()
            return
        }
        setContentView(R.layout.activity_login)

        val etUsername = findViewById<TextInputEditText>(R.id.etUsername)
        val etPassword = findViewById<TextInputEditText>(R.id.etPassword)
        val tilNip = findViewById<TextInputLayout>(R.id.tilNip)
        val tilPassword = findViewById<TextInputLayout>(R.id.tilPassword)
        btnLogin = findViewById(R.id.btnLogin)

        btnLogin.setOnClickListener {
            // The NIP is trimmed but the password is not, so "  " as NIP counts as empty, while
            // spaces in a password are sent as typed.
            val nip = etUsername.text.toString().trim()
            val password = etPassword.text.toString()
            // Both errors are recomputed on every tap, so a field the user has corrected loses its
            // old message; if both are empty, both messages show.
            tilNip.error = if (nip.isEmpty()) "NIP tidak boleh kosong" else null
            tilPassword.error = if (password.isEmpty()) "Password tidak boleh kosong" else null
            if (nip.isNotEmpty() && password.isNotEmpty()) login(nip, password)
        }
    }

    private fun login(nip: String, password: String) {
        // Disabled while the request is in flight so repeated taps cannot send duplicate logins;
        // both callbacks turn it back on.
        btnLogin.isEnabled = false
        val params = mapOf("action" to "login", "username" to nip, "password" to password)
        ApiConfig.getApiService().login(params).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                btnLogin.isEnabled = true
                val res = response.body()
                val data = res?.data
                // Success needs status exactly "sukses" and a non-null data. An HTTP error gives a
                // null body, so res is null and the toast falls back to its default text.
                if (res?.status == "sukses" && data != null) {
                    if (data.isDataComplete) {
                        session.createLoginSession(data)
                        bukaMain()
                    } else {
                        showDialogUpdateSekolah(data)
                    }
                } else {
                    Toast.makeText(this@LoginActivity, res?.message ?: "Login gagal", Toast.LENGTH_LONG).show()
                }
            }

            // Reached on a network or parsing failure; a Throwable with no message shows as "null"
            // in the toast.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                btnLogin.isEnabled = true
                Toast.makeText(this@LoginActivity, "Gagal terhubung ke server: ${t.message}", Toast.LENGTH_LONG).show()
            }
        })
    }

    /** The login session is stored only once the school data is saved, so a restart asks again. */
    private fun showDialogUpdateSekolah(login: UserData) {
        val dialogBinding = DialogUpdateSekolahBinding.inflate(layoutInflater)
        // Not cancelable, so back or a tap outside cannot close it; only a successful save
        // dismisses it.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).create()
        dialogBinding.btnSimpan.setOnClickListener {
            val fields = listOf(
                dialogBinding.tilKepsek to dialogBinding.etKepsek.text.toString().trim(),
                dialogBinding.tilNipKepsek to dialogBinding.etNipKepsek.text.toString().trim(),
                dialogBinding.tilPengawas to dialogBinding.etPengawas.text.toString().trim(),
                dialogBinding.tilNipPengawas to dialogBinding.etNipPengawas.text.toString().trim()
            )
            // Every empty field is marked in one pass, so the user sees all the missing ones at
            // once before the early return below.
            fields.forEach { (til, value) -> til.error = if (value.isEmpty()) "Wajib diisi" else null }
            if (fields.any { it.second.isEmpty() }) return@setOnClickListener

            // Values are taken by position in fields, so reordering that list changes which value
            // goes under which key; login.nip identifies the teacher.
            val params = mapOf(
                "action" to "update_sekolah", "nip" to login.nip,
                "nama_kepsek" to fields[0].second, "nip_kepsek" to fields[1].second,
                "nama_pengawas" to fields[2].second, "nip_pengawas" to fields[3].second
            )
            // Disabled during the request so a second tap cannot post twice; both callbacks
            // re-enable it.
            dialogBinding.btnSimpan.isEnabled = false
            ApiConfig.getApiService().updateSekolah(params).enqueue(object : Callback<UpdateSekolahResponse> {
                override fun onResponse(call: Call<UpdateSekolahResponse>, response: Response<UpdateSekolahResponse>) {
                    dialogBinding.btnSimpan.isEnabled = true
                    val res = response.body()
                    val data = res?.data
                    if (res?.status == "sukses" && data != null) {
                        session.createLoginSession(login)
                        // The school values stored are the ones the server returned in data, not
                        // the text typed into the dialog.
                        session.updateSekolah(data.namaKs, data.nipKs, data.namaPengawas, data.nipPengawas)
                        dialog.dismiss()
                        bukaMain()
                    } else {
                        Toast.makeText(this@LoginActivity, res?.message ?: "Gagal menyimpan", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<UpdateSekolahResponse>, t: Throwable) {
                    dialogBinding.btnSimpan.isEnabled = true
                    Toast.makeText(this@LoginActivity, "Gagal terhubung ke server: ${t.message}", Toast.LENGTH_LONG).show()
                }
            })
        }
        dialog.show()
    }

    private fun bukaMain() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts MainActivity as the only activity in a fresh task, and
        // finish() ends this one, so back does not return to login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
