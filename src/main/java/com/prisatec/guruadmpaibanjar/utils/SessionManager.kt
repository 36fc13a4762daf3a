/*
 * Stores the signed-in user's profile in the private "user_session" SharedPreferences file and
 * reads it back. Every write goes through one Editor created at construction, so puts stay pending
 * until that method's apply() (asynchronous disk write) or commit() (blocking write).
 * createLoginSession fills the profile keys and sets the login flag. The update and save methods
 * later overwrite subsets of those keys. Getters read prefs directly with per-key defaults, and
 * logout wipes the whole file.
 */
package com.prisatec.guruadmpaibanjar.utils

import android.content.Context
import android.content.SharedPreferences

import com.prisatec.guruadmpaibanjar.data.UserData

import java.util.HashMap

class SessionManager(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE)

    /**
     * Shared by every setter, so puts made by any method stay pending on this same object until
     * the next apply() or commit().
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    // ==========================================
    // PUBLIC KEYS (Agar bisa dipanggil di mana pun)
    // ==========================================
    companion object {
        // Public so other classes can read the same entries; changing a value leaves data already
        // stored under the old key unreachable.
        const val IS_LOGIN = "is_login"
        const val KEY_NIP = "nip"
        const val KEY_NAMA = "nama"
        const val KEY_SEKOLAH = "sekolah"
        const val KEY_KEPSEK = "kepala_sekolah"
        const val KEY_NIP_KEPSEK = "nip_kepsek"
        const val KEY_NAMA_PENGAWAS = "nama_pengawas"
        const val KEY_NIP_PENGAWAS = "nip_pengawas"
        const val KEY_FOTO_URL = "foto_url"
        const val KEY_EMAIL_GOOGLE = "email_google"
        const val KEY_STATUS_AKTIF = "status_aktif"
        const val KEY_ROLE = "role"
        const val KEY_SEMESTER_USER = "semester_user"
    }

    /**
     * Sets the login flag and five identity keys only; KEY_EMAIL_GOOGLE, the pengawas keys,
     * KEY_FOTO_URL and KEY_STATUS_AKTIF keep whatever values they already had.
     */
    fun saveSession(nama: String, nip: String, sekolah: String, kepsek: String, nipKepsek: String) {
        editor.putBoolean(IS_LOGIN, true)
        editor.putString(KEY_NAMA, nama)
        editor.putString(KEY_NIP, nip)
        editor.putString(KEY_SEKOLAH, sekolah)
        editor.putString(KEY_KEPSEK, kepsek)
        editor.putString(KEY_NIP_KEPSEK, nipKepsek)
        editor.apply()
    }

    /**
     * Menyimpan sesi utama saat Login Berhasil.
     */
    fun createLoginSession(user: UserData) {

        // 1. Simpan Status Login
        editor.putBoolean(IS_LOGIN, true)

        // 2. Simpan Data Identitas
        editor.putString(KEY_NIP, user.nip)
        editor.putString(KEY_NAMA, user.nama)
        editor.putString(KEY_SEKOLAH, user.sekolah)

        // 3. Email Google & Data Tambahan
        editor.putString(KEY_EMAIL_GOOGLE, user.emailGoogle ?: "")
        editor.putString(KEY_KEPSEK, user.kepalaSekolah)
        editor.putString(KEY_NIP_KEPSEK, user.nipKs)
        editor.putString(KEY_NAMA_PENGAWAS, user.namaPengawas ?: "")
        editor.putString(KEY_NIP_PENGAWAS, user.nipPengawas ?: "")
        editor.putString(KEY_FOTO_URL, user.fotoUrl ?: "")

        // 4. Simpan Status Aktif (Normalisasi Lowercase)
        val rawStatus = user.statusAktif.toString().lowercase()

        val finalStatus = if (
            rawStatus == "1" ||
            rawStatus == "1.0" ||
            rawStatus == "true"
        ) "1" else "0"

        // Simpan ke SharedPreferences
        editor.putString(KEY_STATUS_AKTIF, finalStatus)

        // Gunakan Commit agar data langsung tersimpan
        editor.commit()
    }

    /**
     * Update data sekolah tanpa memicu ulang status login.
     */
    fun updateDataSekolah(
        namaKs: String,
        nipKs: String,
        namaPengawas: String,
        nipPengawas: String
    ) {
        // Non-null parameters, so every call overwrites all four keys; passing "" stores an empty
        // value rather than removing the key.
        editor.putString(KEY_KEPSEK, namaKs)
        editor.putString(KEY_NIP_KEPSEK, nipKs)
        editor.putString(KEY_NAMA_PENGAWAS, namaPengawas)
        editor.putString(KEY_NIP_PENGAWAS, nipPengawas)
        editor.apply()
    }

    fun updateFoto(urlFoto: String) {
        editor.putString(KEY_FOTO_URL, urlFoto)
        editor.apply()
    }

    fun updateProfileSession(
        nama: String,
        sekolah: String,
        kepsek: String,
        nipKs: String,
        namaPw: String,
        nipPw: String
    ) {
        // Rewrites the name, the sekolah key and the four kepsek/pengawas keys. It leaves the NIP,
        // the login flag and the status untouched.
        editor.putString(KEY_NAMA, nama)
        editor.putString(KEY_SEKOLAH, sekolah)
        editor.putString(KEY_KEPSEK, kepsek)
        editor.putString(KEY_NIP_KEPSEK, nipKs)
        editor.putString(KEY_NAMA_PENGAWAS, namaPw)
        editor.putString(KEY_NIP_PENGAWAS, nipPw)
        editor.commit()
    }

    // Cek apakah user sudah login?
    val isLoggedIn: Boolean
        get() = prefs.getBoolean(IS_LOGIN, false)

    // --- SETTER ---
    fun updateSekolah(kepsek: String?, nipKs: String?, pengawas: String?, nipPengawas: String?) {
        // SharedPreferences treats a null putString as removing the key, so a null argument makes
        // getPengawas or getNipPengawas fall back to "" and the kepsek getters fall back to null.
        editor.putString(KEY_KEPSEK, kepsek)
        editor.putString(KEY_NIP_KEPSEK, nipKs)
        editor.putString(KEY_NAMA_PENGAWAS, pengawas)
        editor.putString(KEY_NIP_PENGAWAS, nipPengawas)
        editor.apply()
    }

    fun saveGoogleEmail(email: String) {
        editor.putString(KEY_EMAIL_GOOGLE, email)
        editor.apply()
    }

    /**
     * Cek apakah akun Google sudah terhubung
     */
    fun isGoogleLinked(): Boolean {
        // A missing key and an empty string both count as unlinked.
        val email = prefs.getString(KEY_EMAIL_GOOGLE, null)
        return !email.isNullOrEmpty()
    }

    // --- GETTERS ---
    fun getNama(): String? = prefs.getString(KEY_NAMA, null)
    fun getNip(): String? = prefs.getString(KEY_NIP, null)
    fun getSekolah(): String? = prefs.getString(KEY_SEKOLAH, null)
    fun getKepsek(): String? = prefs.getString(KEY_KEPSEK, null)
    fun getNipKepsek(): String? = prefs.getString(KEY_NIP_KEPSEK, null)
    /**
     * Default "0" matches the value createLoginSession writes for an inactive user, so an unset
     * status reads as inactive.
     */
    fun getStatusAktif(): String? = prefs.getString(KEY_STATUS_AKTIF, "0")

    /**
     * These two default to "" instead of null, unlike the other getters.
     */
    fun getPengawas(): String? = prefs.getString(KEY_NAMA_PENGAWAS, "")
    fun getNipPengawas(): String? = prefs.getString(KEY_NIP_PENGAWAS, "")
    fun getFotoUrl(): String? = prefs.getString(KEY_FOTO_URL, null)
    fun getGoogleEmail(): String? = prefs.getString(KEY_EMAIL_GOOGLE, null)

    /**
     * Keyed by the same constants. It leaves out the login flag, email, status, year and semester,
     * and maps a missing pengawas key to null even though their getters default to "".
     */
    fun getUserDetail(): HashMap<String, String?> {
        val user = HashMap<String, String?>()
        user[KEY_NAMA] = prefs.getString(KEY_NAMA, null)
        user[KEY_NIP] = prefs.getString(KEY_NIP, null)
        user[KEY_SEKOLAH] = prefs.getString(KEY_SEKOLAH, null)
        user[KEY_KEPSEK] = prefs.getString(KEY_KEPSEK, null)
        user[KEY_NIP_KEPSEK] = prefs.getString(KEY_NIP_KEPSEK, null)
        user[KEY_NAMA_PENGAWAS] = prefs.getString(KEY_NAMA_PENGAWAS, null)
        user[KEY_NIP_PENGAWAS] = prefs.getString(KEY_NIP_PENGAWAS, null)
        user[KEY_FOTO_URL] = prefs.getString(KEY_FOTO_URL, null)
        return user
    }

    fun logout() {
        // Removes every key in the file, including TAHUN_AJARAN, SEMESTER and KEY_SEMESTER_USER,
        // so their getters return their defaults afterwards.
        editor.clear() // Hapus semua data sesi
        editor.apply()
    }

    fun saveTahunAktif(tahun: String, semester: String) {
        // Literal keys rather than companion constants; getTahunAjaran and getSemester must use
        // these exact strings.
        editor.putString("TAHUN_AJARAN", tahun)
        editor.putString("SEMESTER", semester)
        editor.apply()
    }

    fun getTahunAjaran(): String {
        // The elvis only satisfies the non-null return type, because getString returns the default
        // when the key is absent.
        return prefs.getString("TAHUN_AJARAN", "2026/2027") ?: "2026/2027"
    }

    fun getSemester(): String {
        return prefs.getString("SEMESTER", "Ganjil") ?: "Ganjil"
    }

    fun saveSemesterUser(status: String) {
        editor.putString(KEY_SEMESTER_USER, status)
        editor.apply()
    }

    fun getSemesterUser(): String {
        // Returns "0" until saveSemesterUser has stored a value.
        return prefs.getString(KEY_SEMESTER_USER, "0") ?: "0"
    }
}
