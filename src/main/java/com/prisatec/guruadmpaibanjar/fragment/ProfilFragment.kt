/*
 * Shows the signed-in teacher's profile from SessionManager and hides or shows parts of the screen
 * by activation status and Google link state. It also lets the user link a Google account, replace
 * the profile photo through a triple tap, open a feedback form in WebViewActivity, and log out.
 * Server replies are written to the session first, and setupProfilData then rebuilds the views
 * from the session. onResume repeats that rebuild, so edits made in EditProfilActivity appear on
 * return. The school year comes from the server only in two date windows and from the session
 * cache otherwise.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.prisatec.guruadmpaibanjar.LoginActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.LoginResponse
import com.prisatec.guruadmpaibanjar.data.SimpleResponse
import com.prisatec.guruadmpaibanjar.data.TahunAktifResponse
import com.prisatec.guruadmpaibanjar.data.UploadFotoResponse
import com.prisatec.guruadmpaibanjar.databinding.FragmentProfilBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.EditProfilActivity
import com.prisatec.guruadmpaibanjar.ui.WebViewActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Calendar

/**
 * The fragment is one profile tab whose view can be destroyed while network calls are still in
 * flight, so view access is tied to the binding lifecycle below.
 */
class ProfilFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks test this field directly
     * instead of going through binding.
     */
    private var _binding: FragmentProfilBinding? = null
    /**
     * Throws if read after onDestroyView, which is why asynchronous code checks _binding or
     * isAdded first.
     */
    private val binding get() = _binding!!
    private lateinit var session: SessionManager

    /**
     * Counts taps on the profile image for the triple-tap camera shortcut; resetClickRunnable
     * zeroes it 1500 ms after the first tap.
     */
    private var clickCount = 0
    private val clickHandler = Handler(Looper.getMainLooper())
    private val resetClickRunnable = Runnable { clickCount = 0 }

    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfilBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, before onResume calls setupProfilData, because every profile, link, upload
        // and logout step reads the NIP and details from it.
        session = SessionManager(requireContext())

        binding.btnEditProfil.setOnClickListener {
            val intent = Intent(requireContext(), EditProfilActivity::class.java)
            startActivity(intent)
        }

        // On first display this runs here and again in onResume, which only repeats the same view
        // updates.
        setupProfilData()
        checkAndFetchTahunAjaran()

        binding.imgProfile.setOnClickListener {
            // Taps at 0 ms, 500 ms and 1000 ms reach 3 and open the camera. With taps at 0 ms, 500
            // ms and 2000 ms, the reset fires at 1500 ms, so the third tap counts as 1 and starts
            // a new window.
            clickCount++
            if (clickCount == 1) {
                clickHandler.postDelayed(resetClickRunnable, 1500)
            } else if (clickCount == 3) {
                clickCount = 0
                // Cancels the pending reset so it cannot zero a fresh sequence that starts right
                // after the camera opens.
                clickHandler.removeCallbacks(resetClickRunnable)
                cekIzinDanBukaKamera()
            }
        }

        // Must run before the logout button can be used, because performLogout calls signOut on
        // the client that this sets up.
        setupGoogleSignIn()

        binding.cardKotakSaran.setOnClickListener {
            val user = session.getUserDetail()
            // Missing session fields become empty strings, so the form opens with blank fields
            // instead of failing.
            val nip = user["nip"] ?: ""
            val nama = user["nama"] ?: ""

            val baseUrl = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=pp_url&entry.1816728428=CONTOH_NIP&entry.556018120=CONTOH_NAMA&entry.590131154=Isi+saran+bapak/ibu."
            // The placeholders in the form link are replaced with session values. The name is
            // form-encoded, so "Ibu Guru" becomes "Ibu+Guru".
            val finalUrl = baseUrl.replace("CONTOH_NIP", nip)
                .replace("CONTOH_NAMA", URLEncoder.encode(nama, "UTF-8"))

            val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("EXTRA_TITLE", "Kotak Saran & Bantuan")
                putExtra("EXTRA_URL", finalUrl)
            }
            startActivity(intent)
        }

        binding.btnLogout.setOnClickListener { performLogout() }
    }

    private fun setupProfilData() {
        val user = session.getUserDetail()
        val googleEmail = session.getGoogleEmail()
        val statusAktif = session.getStatusAktif()

        binding.tvNama.text = user["nama"] ?: "-"
        binding.tvNip.text = "NIP. ${user["nip"] ?: "-"}"
        binding.tvSekolah.text = user["sekolah"] ?: "-"

        // --- LOGIKA STATUS AKTIF DENGAN WARNA ---
        val isBelumAktif = statusAktif == "0" || statusAktif.equals("Tidak", true) || statusAktif.equals("false", true)

        // Only "0" and "Tidak" or "false" in any letter case count as not yet active. Any other
        // value, such as "1", shows the full profile.
        if (isBelumAktif) {
            binding.tvStatusAktifInfo.text = "Belum Aktif"
            binding.tvStatusAktifInfo.setTextColor(Color.parseColor("#DC3545")) // MERAH
            // Inactive users cannot edit the profile, see their supervisors or link Google.
            binding.btnEditProfil.visibility = View.GONE
            binding.layoutDetailSekolah.visibility = View.GONE
            binding.btnGoogleLink.visibility = View.GONE
        } else {
            // TEKS AKTIF
            binding.tvStatusAktifInfo.text = "Sudah Aktif"
            binding.tvStatusAktifInfo.setTextColor(Color.parseColor("#198754")) // HIJAU
            binding.btnEditProfil.visibility = View.VISIBLE
            binding.layoutDetailSekolah.visibility = View.VISIBLE

            // Detail Atasan
            binding.tvKepsek.text = user["kepala_sekolah"] ?: "-"
            binding.tvNipKepsek.text = "NIP. ${user["nip_kepsek"] ?: "-"}"
            binding.tvPengawas.text = user["nama_pengawas"] ?: "-"
            binding.tvNipPengawas.text = "NIP. ${user["nip_pengawas"] ?: "-"}"

            // The link button appears only for active users who have no linked email yet; after
            // linking, this rerun hides it.
            if (googleEmail.isNullOrEmpty()) binding.btnGoogleLink.visibility = View.VISIBLE
            else binding.btnGoogleLink.visibility = View.GONE
        }

        // The linked-email box depends only on the stored email, not on activation status.
        if (!googleEmail.isNullOrEmpty()) {
            binding.layoutGoogleLinked.visibility = View.VISIBLE
            binding.tvGoogleEmail.text = googleEmail
        } else {
            binding.layoutGoogleLinked.visibility = View.GONE
        }

        binding.imgProfile.setImageResource(R.drawable.ic_person)

        val savedFotoUrl = user["foto_url"]
        Log.d("GLIDE_URL", "URL Saat Ini: $savedFotoUrl")

        if (!savedFotoUrl.isNullOrEmpty()) {
            // The empty-photo branch tints the default icon grey, and that filter stays on the
            // view, so it is cleared before a real photo is loaded.
            binding.imgProfile.clearColorFilter()
            // A Drive share link is rewritten to a direct view link before Glide loads it.
            val cleanUrl = convertDriveUrl(savedFotoUrl)
            // On a load error Glide shows the default icon without the grey tint.
            Glide.with(requireContext())
                .load(cleanUrl)
                .circleCrop()
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .into(binding.imgProfile)
        } else {
            binding.imgProfile.setImageResource(R.drawable.ic_person)
            binding.imgProfile.setColorFilter(Color.parseColor("#757575"))
        }
    }

    // =========================================================
    // LOGIKA TAHUN AJARAN PINTAR
    // =========================================================
    private fun checkAndFetchTahunAjaran() {
        // Calendar.MONTH is zero-based, so JULY equals 6. On 15 July this goes to the server. On
        // 21 July, or any day in March, it uses the cache.
        val calendar = Calendar.getInstance()
        val currentMonth = calendar.get(Calendar.MONTH) // 0 = Januari, 6 = Juli
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Periode Update: 1 - 20 Januari ATAU 1 - 20 Juli
        var isUpdatePeriod = false
        if ((currentMonth == Calendar.JANUARY || currentMonth == Calendar.JULY) && (currentDay in 1..20)) {
            isUpdatePeriod = true
        }

        if (isUpdatePeriod) {
            // Jika masa update, tembak Server langsung
            fetchTahunAjaranFromServer()
        } else {
            // Jika bukan masa update, pakai cache
            tampilkanTahunAjaranLokal()
        }
    }

    private fun fetchTahunAjaranFromServer() {
        binding.tvTahunAjaranProfil.text = "TA. Memuat..."
        binding.tvSemesterProfil.text = "• ..."

        ApiConfig.getSettingService().getTahunAktif().enqueue(object : Callback<TahunAktifResponse> {
            override fun onResponse(call: Call<TahunAktifResponse>, response: Response<TahunAktifResponse>) {
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    // When the reply is successful but lacks a field, these defaults are shown and
                    // cached.
                    val tahun = response.body()?.tahunAjaran ?: "2026/2027"
                    val semester = response.body()?.semester ?: "Ganjil"

                    // Saved before the binding check so the cache is refreshed even if the view is
                    // already gone.
                    session.saveTahunAktif(tahun, semester) // Simpan cache baru
                    // A user who has left the tab meanwhile keeps the cache; there is nothing to show.
                    if (_binding == null) return
                    binding.tvTahunAjaranProfil.text = "TA. $tahun"
                    binding.tvSemesterProfil.text = "• Semester $semester"
                } else {
                    // Covers HTTP errors and replies whose status is not "sukses".
                    tampilkanTahunAjaranLokal() // Fallback
                }
            }
            override fun onFailure(call: Call<TahunAktifResponse>, t: Throwable) {
                tampilkanTahunAjaranLokal() // Fallback
            }
        })
    }

    private fun tampilkanTahunAjaranLokal() {
        // Also reached from network callbacks, after the view may have been destroyed.
        if (_binding == null) return
        val tahun = session.getTahunAjaran()
        val semester = session.getSemester()
        binding.tvTahunAjaranProfil.text = "TA. $tahun"
        binding.tvSemesterProfil.text = "• Semester $semester"
    }

    private fun setupGoogleSignIn() {
        // Email is requested because linking sends the account email to the server.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // Kept in a field for the sign-in intent and for signOut during logout.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        binding.btnGoogleLink.setOnClickListener {
            val signInIntent = mGoogleSignInClient.signInIntent
            launcherGoogleLogin.launch(signInIntent)
        }
    }

    private fun tautkanAkunKeServer(email: String) {
        // Without a NIP in the session nothing is sent and no message appears.
        val nip = session.getNip() ?: return
        val params = HashMap<String, String>().apply {
            put("action", "link_google")
            put("nip", nip)
            put("email_google", email)
        }

        ApiConfig.getApiService().linkAccount(params).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    // Saved before the binding check. The setupProfilData rerun then reads this
                    // email, shows the linked box and hides the link button.
                    session.saveGoogleEmail(email)
                    if (_binding == null) return
                    setupProfilData()
                    Toast.makeText(requireContext(), "Akun Google Berhasil Ditautkan!", Toast.LENGTH_LONG).show()
                } else {
                    if (isAdded) Toast.makeText(requireContext(), "Gagal: ${response.body()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                if (isAdded) Toast.makeText(requireContext(), "Gagal: ${t.localizedMessage}", Toast.LENGTH_LONG).show()
                Log.e("PROFIL_ERROR", "Error: ${t.message}")
            }
        })
    }

    private fun performLogout() {
        // Without a NIP in the session the button does nothing.
        val nip = session.getNip() ?: return
        val params = mapOf("action" to "logout", "nip" to nip)

        ApiConfig.getApiService().logoutUser(params).enqueue(object : Callback<SimpleResponse> {
            override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) {
                // Runs for any HTTP reply, error codes included. The local session and the Google
                // sign-in are cleared only after the server answers. A network failure leaves the
                // user signed in.
                session.logout()
                mGoogleSignInClient.signOut()
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK drops the back stack, so Back from the login screen
                // cannot return to this profile.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) {
                Toast.makeText(requireContext(), "Gagal Logout. Koneksi internet tidak ada.", Toast.LENGTH_LONG).show()
            }
        })
    }

    // ================= LOGIKA KAMERA & UPLOAD =================
    private val launcherKamera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) prosesUploadFoto(bitmap)
    }
    /**
     * The three launchers are registered as property initializers, during fragment construction,
     * because registerForActivityResult must be called before the fragment is started.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) bukaKamera() else Toast.makeText(requireContext(), "Izin kamera ditolak", Toast.LENGTH_SHORT).show()
    }
    /**
     * Cancelled sign-ins return other result codes and are ignored without a message.
     */
    private val launcherGoogleLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult throws ApiException for a failed sign-in. An account without an email
                // links nothing.
                val account = task.getResult(ApiException::class.java)
                account.email?.let { tautkanAkunKeServer(it) }
            } catch (e: ApiException) {
                Toast.makeText(requireContext(), "Google Sign In Gagal: ${e.statusCode}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    private fun cekIzinDanBukaKamera() {
        // When permission is already granted the camera opens at once. Otherwise the permission
        // result decides, through requestPermissionLauncher.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bukaKamera()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
    private fun bukaKamera() {
        // TakePicturePreview returns a small bitmap, or null on cancel, which launcherKamera
        // ignores. A launch failure, such as a missing camera app, only shows a message.
        try { launcherKamera.launch(null) } catch (e: Exception) { Toast.makeText(requireContext(), "Tidak dapat membuka kamera", Toast.LENGTH_SHORT).show() }
    }
    private fun prosesUploadFoto(bitmap: Bitmap) {
        Toast.makeText(requireContext(), "Sedang mengupload foto...", Toast.LENGTH_LONG).show()
        // Always 600x600 whatever the source shape, so a 240x320 preview is stretched into a
        // square.
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, 600, 600, true)
        val outputStream = ByteArrayOutputStream()
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        val imageBytes = outputStream.toByteArray()
        // Base64.DEFAULT wraps output lines, so the string contains newline characters.
        val base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        // Without a NIP the upload is dropped after the progress message has already appeared.
        val nip = session.getNip() ?: return
        val params = HashMap<String, String>().apply {
            put("action", "upload_foto")
            put("nip", nip)
            put("foto_base64", base64String)
        }

        ApiConfig.getApiService().uploadFoto(params).enqueue(object : Callback<UploadFotoResponse> {
            override fun onResponse(call: Call<UploadFotoResponse>, response: Response<UploadFotoResponse>) {
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    val urlBaru = response.body()?.file_url
                    // The view shows the captured bitmap, not the returned URL. The URL only
                    // matters when setupProfilData next runs. A user who has left the tab meanwhile
                    // still gets the new URL in the session.
                    if (_binding != null) {
                        binding.imgProfile.clearColorFilter()
                        binding.imgProfile.setImageBitmap(bitmap)
                        // The plain bitmap appears first, and Glide then replaces it with a
                        // circle-cropped copy, matching how saved photos are shown.
                        Glide.with(requireContext()).load(bitmap).circleCrop().into(binding.imgProfile)
                    }
                    // The session keeps its old URL when the server returns none.
                    if (urlBaru != null) session.updateFoto(urlBaru)
                    if (isAdded) Toast.makeText(requireContext(), "Foto Profil Berhasil Diupdate!", Toast.LENGTH_SHORT).show()
                } else {
                    if (isAdded) Toast.makeText(requireContext(), "Gagal: ${response.body()?.message}", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<UploadFotoResponse>, t: Throwable) {
                if (isAdded) Toast.makeText(requireContext(), "Error Upload: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
    private fun convertDriveUrl(url: String): String {
        if (url.contains("drive.google.com")) {
            // "id=" is checked first. "…/open?id=AB1&usp=x" yields id AB1, and "…/file/d/AB1/view"
            // yields AB1. Other URLs, including Drive links with neither pattern, return
            // unchanged.
            if (url.contains("id=")) return "https://drive.google.com/uc?export=view&id=${url.substringAfter("id=").substringBefore("&")}"
            else if (url.contains("/d/")) return "https://drive.google.com/uc?export=view&id=${url.substringAfter("/d/").substringBefore("/")}"
        }
        return url
    }
    /**
     * Clearing the binding lets pending callbacks detect a destroyed view through _binding.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
    /**
     * Rebuilds the profile on every return, picking up session changes made elsewhere, such as in
     * EditProfilActivity.
     */
    override fun onResume() { super.onResume(); setupProfilData() }
}
