/*
 * Shows a teacher's menu of habit records and moves those records between the local Room database
 * and the server. When the view is created, the session decides which of three states appears: a
 * card for a deactivated account, a card asking the teacher to link a Google account, or the
 * unlocked menu grid. Linking goes through the Google sign-in launcher and then the server link
 * call, and afterwards the state is checked again. Two buttons run background coroutines in
 * opposite directions: push sends unsynced rows and marks them synced, while pull fetches the
 * teacher's records and stores them as already synced.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.PembiasaanAdapter
import com.prisatec.guruadmpaibanjar.data.LoginResponse
import com.prisatec.guruadmpaibanjar.data.model.MenuPembiasaan
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.databinding.FragmentPembiasaanBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.pembiasaan.PembiasaanKelasActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every sync job shows the loading overlay before its coroutine starts and dismisses it on the
 * main thread when a result arrives, then reports the outcome as a summary dialog or a toast.
 */
class PembiasaanFragment : CustomLoadingFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView. Reading binding outside that
     * window throws NullPointerException, so asynchronous callbacks check _binding or isAdded
     * before touching the UI.
     */
    private var _binding: FragmentPembiasaanBinding? = null
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated before anything else reads it; the Google link callback also uses it to
     * store the linked email.
     */
    private lateinit var session: SessionManager
    /**
     * Assigned only in setupGoogleSignInButton, so only the unlinked state ever builds a sign-in
     * client.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The parent argument is not attached here because the fragment manager adds the returned
        // root itself.
        _binding = FragmentPembiasaanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before checkStatusAndSetupUI, which reads the status and email from the
        // session.
        session = SessionManager(requireContext())

        // Fills the grid before the status check, and the unlocked branch fills it again with a
        // fresh adapter.
        setupRecyclerView()

        // Klik listener untuk tombol Sinkron
        binding.btnSyncUp.setOnClickListener { syncDataPembiasaanKeServer() }
        // Pull replaces nothing on screen; it only writes rows into Room and reports how many
        // arrived.
        binding.btnSyncDown.setOnClickListener { tarikDataPembiasaanDariServer() }

        // Visibility is decided after the listeners are set, so the buttons are wired even while
        // their layout is hidden.
        checkStatusAndSetupUI()
    }

            /**
             * Memeriksa status aktif guru dan status autentikasi (Google Login).
             * Mengelola visibilitas kartu peringatan akun nonaktif, kartu tautkan Google,
             * atau layout fitur terkunci/terbuka.
             */
            private fun checkStatusAndSetupUI() {
                val status = session.getStatusAktif()
                val googleEmail = session.getGoogleEmail()

                // Cegah akses saat akun nonaktif
                if (status == "0" || status.equals("Tidak", true) || status.equals("false", true)) {
                    // Only the warning card stays visible, so neither the menu nor the link button
                    // can be reached. The inactive values are "0", or "tidak"/"false" in any
                    // letter case, so "FALSE" counts as inactive; any other value goes to the else
                    // branch.
                    binding.cardAkunNonaktif.visibility = View.VISIBLE
                    binding.layoutFiturTerkunci.visibility = View.GONE
                    binding.cardLinkGoogle.visibility = View.GONE
                } else { // Cek Google Email
                    binding.cardAkunNonaktif.visibility = View.GONE

                    // A null or empty stored email means no linked account, so the menu stays
                    // hidden until linking succeeds.
                    if (googleEmail.isNullOrEmpty()) {
                        binding.cardLinkGoogle.visibility = View.VISIBLE
                        binding.layoutFiturTerkunci.visibility = View.GONE
                        // The sign-in client and button listener are created only on this path.
                        setupGoogleSignInButton()
                    } else {
                        binding.cardLinkGoogle.visibility = View.GONE
                        binding.layoutFiturTerkunci.visibility = View.VISIBLE

                        // The grid gets a new adapter each time this branch runs, including after
                        // a successful link.
                        setupRecyclerView()
                    }
                }
            }

            /**
             * Mengonfigurasi tombol tautkan akun Google yang menjalankan launcher login Google.
             */
            private fun setupGoogleSignInButton() {
                // The result handler links only a non-null account email, so the email scope is
                // requested.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build()
                mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

                binding.btnGoogleLinkPembiasaan.setOnClickListener {
                    val signInIntent = mGoogleSignInClient.signInIntent
                    // The launcher is a property initializer, so it is registered while the
                    // fragment is constructed, before it starts, as registerForActivityResult
                    // requires.
                    launcherGoogleLogin.launch(signInIntent)
                }
            }

            /**
             * Launcher untuk menangani hasil autentikasi Google dari pengguna.
             * Menautkan email akun setelah login berhasil.
             */
            private val launcherGoogleLogin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Any result code other than RESULT_OK, such as a cancelled picker, is ignored
                    // without a message.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    try {
                        // getResult throws ApiException when sign-in failed, and the catch turns
                        // that into a toast. An account without an email skips linking silently.
                        val account = task.getResult(ApiException::class.java)
                        account.email?.let { tautkanAkunKeServer(it) }
                    } catch (e: ApiException) {
                        Toast.makeText(requireContext(), "Gagal login Google", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            /**
             * Mengirimkan email Google ke API Server untuk ditautkan dengan NIP guru.
             * Memperbarui preferensi sesi lokal dengan email yang terhubung.
             */
            private fun tautkanAkunKeServer(googleEmail: String) {
                // Without a stored NIP the method returns before any request, and the user sees no
                // message.
                val nipGuru = session.getNip() ?: return

                // The "action" entry selects the server operation; the server ties the NIP and
                // Google email together.
                val params = HashMap<String, String>().apply {
                    put("action", "link_google")
                    put("nip", nipGuru)
                    put("email_google", googleEmail)
                }

                // enqueue runs the call asynchronously and delivers both callbacks on the main
                // thread, so they can touch views directly once attachment is checked.
                ApiConfig.getApiService().linkAccount(params).enqueue(object : Callback<LoginResponse> {
                    override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                        // Success needs both an HTTP 2xx and a body status of "sukses". For
                        // example, HTTP 200 with any other status does nothing and shows no
                        // message.
                        if (response.isSuccessful && response.body()?.status == "sukses") {
                            session.saveGoogleEmail(googleEmail)
                            // The email is kept even when the user has left the tab meanwhile.
                            if (_binding == null) return
                            Toast.makeText(requireContext(), "Berhasil ditautkan!", Toast.LENGTH_SHORT).show()
                            // Running the check again now finds the saved email, so it hides the
                            // link card and shows the menu grid.
                            checkStatusAndSetupUI()
                        }
                    }
                    override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                        // requireContext throws once the fragment is detached, hence the isAdded
                        // guard.
                        if (isAdded) Toast.makeText(requireContext(), "Gagal koneksi", Toast.LENGTH_SHORT).show()
                    }
                })
            }

            /**
             * Fungsi untuk mengirim data pembiasaan yang belum tersinkron
             * dari Room database ke server. Menampilkan ringkasan hasil dalam dialog.
             */
            private fun syncDataPembiasaanKeServer() {
                val db = AppDatabase.getDatabase(requireContext())
                // Inisialisasi ringkasan kosong. Hanya akan terisi jika ada data yang dikirim.
                val summaryMap = mutableMapOf<String, Int>()

                // The overlay appears before the coroutine starts, and every branch below
                // dismisses it, attached or not.
                showCustomLoading("Mensinkron Pembiasaan...")

                // This scope is not tied to the fragment's lifecycle, so the job keeps running
                // after the view is destroyed. The blocking Room queries and execute() call stay
                // on the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // 1. Ambil data yang belum disinkronkan
                        val dataLokal = db.recordDao().getUnsyncedRecords()

                        // Jika tidak ada data baru, langsung tampilkan pesan "Sudah mutakhir" tanpa request ke server
                        if (dataLokal.isEmpty()) {
                            // The dialog receives the still-empty map, so the summary lists no
                            // categories.
                            withContext(Dispatchers.Main) {
                                dismissCustomLoading()
                                // As in the pull: a detached fragment drops the result.
                                if (isAdded && context != null) showSummaryDialog("Hasil Sinkronisasi Data (Push)", summaryMap)
                            }
                            // This ends only this coroutine; no request is sent.
                            return@launch
                        }

                        // 2. Data Json untuk dikirim
                        val payload = dataLokal.map {
                            // Each entity becomes a map keyed by the server's field names, and the
                            // payload keeps the order of the query result.
                            mapOf(
                                "id_record" to it.idRecord,
                                "nip_guru" to it.nipGuru,
                                "id_kelas" to it.idKelas,
                                "id_siswa" to it.idSiswa,
                                "tanggal" to it.tanggal,
                                "id_menu" to it.idMenu,
                                "detail_nilai" to it.detailNilai
                            )
                        }

                        // The same endpoint serves push and pull, and the "action" value tells
                        // them apart.
                        val bodyRequest = mapOf("action" to "sync_pembiasaan", "payload" to payload)

                        // 3. Kirim ke API server
                        val response = ApiConfig.getPembiasaanService().syncPembiasaan(bodyRequest).execute()

                        // Rows are marked only after the server accepts the whole batch. The list
                        // is a snapshot taken before sending, so a row saved during the request
                        // stays unsynced until the next push. If one mark call throws, the catch
                        // shows an error while earlier rows remain marked.
                        if (response.isSuccessful && response.body()?.status == "sukses") {
                            // 4. Tandai data lokal sudah tersinkron karena sudah masuk server
                            dataLokal.forEach { entity ->
                                db.recordDao().markAsSynced(entity.idRecord)
                            }

                            // Catat total jumlah yang berhasil disinkronisasi
                            summaryMap["Catatan Pembiasaan"] = dataLokal.size

                            // For example, three unsynced rows accepted by the server give a
                            // summary of "Catatan Pembiasaan" = 3.
                            withContext(Dispatchers.Main) {
                                dismissCustomLoading()
                                if (isAdded && context != null) showSummaryDialog("Hasil Sinkronisasi Data (Push)", summaryMap)
                            }
                        } else {
                            val errCode = response.code()
                            // The error body can be read only once; when it is absent, the HTTP
                            // status message is logged instead.
                            val errBody = response.errorBody()?.string() ?: response.message()

                            Log.e("SYNC_DEBUG", "HTTP Code: $errCode | Body: $errBody")

                            withContext(Dispatchers.Main) {
                                dismissCustomLoading()
                                if (isAdded && context != null) Toast.makeText(requireContext(), "Error $errCode: Lihat Logcat!", Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: Exception) {
                        // This catches network failures, JSON conversion errors and Room errors
                        // alike, and each ends with the overlay dismissed.
                        withContext(Dispatchers.Main) {
                            dismissCustomLoading()
                            if (isAdded && context != null) Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }

            /**
             * Inisialisasi daftar menu utama pembiasaan dan mendaftarkan klik listener
             * untuk membuka PembiasaanKelasActivity.
             */
            private fun setupRecyclerView() {
                // The ids 1 to 6 are passed on as ID_MENU, so they must match the menu ids the
                // records are stored under.
                val listMenu = listOf(
                    MenuPembiasaan(1, "Sholat Fardlu",R.drawable.ic_fardlu),
                    MenuPembiasaan(2, "Sholat Sunah", R.drawable.ic_sunah),
                    MenuPembiasaan(3, "Infaq/Sodaqoh", R.drawable.ic_infaq),
                    MenuPembiasaan(4, "Diniyah",R.drawable.ic_diniyah),
                    MenuPembiasaan(5, "Hafalan Doa Sehari-Hari",R.drawable.ic_doa),
                    MenuPembiasaan(6, "Juz Amma", R.drawable.ic_alquran)
                )

                // A tap opens the class screen for that menu and passes both its id and title as
                // extras.
                val adapter = PembiasaanAdapter(listMenu) { selectedMenu ->
                    val intent = Intent(requireContext(), PembiasaanKelasActivity::class.java)
                    intent.putExtra("ID_MENU", selectedMenu.id)
                    intent.putExtra("NAMA_MENU", selectedMenu.title)
                    startActivity(intent)
                }

                binding.rvPembiasaan.apply {
                    // With two columns, the six menu items fill three rows.
                    layoutManager = GridLayoutManager(requireContext(), 2)
                    this.adapter = adapter
                }
            }

            /**
             * Fungsi untuk menarik data pembiasaan + nilai santri yang telah diinput sebelumnya
             * dari server, lalu menyimpannya ke Room Database lokal.
             */
            private fun tarikDataPembiasaanDariServer() {
                // This is a fresh local SessionManager that shadows the field, so this method
                // works even if the field is not yet initialised.
                val session = SessionManager(requireContext())
                val nipGuru = session.getNip()
                // A null or empty NIP stops here, before the overlay is shown, so there is nothing
                // to dismiss.
                if (nipGuru.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), "NIP Guru tidak ditemukan", Toast.LENGTH_SHORT).show()
                    return
                }

                val db = AppDatabase.getDatabase(requireContext())
                val summaryMap = mutableMapOf<String, Int>()
                showCustomLoading("Tarik Data Pembiasaan")

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val bodyRequest = mapOf("action" to "get_pembiasaan", "nip_guru" to nipGuru)
                        val response = ApiConfig.getPembiasaanService().syncPembiasaan(bodyRequest).execute()

                        if (response.isSuccessful && response.body()?.status == "sukses") {
                            // A missing data object or a missing list are both treated as empty,
                            // which still leads to the summary dialog with no entries.
                            val listServer = response.body()?.data?.pembiasaan ?: emptyList()

                            if (listServer.isNotEmpty()) {
                                // Rows are stored with isSynced true, so the next push does not
                                // send them back.
                                val recordList = listServer.map {
                                    RecordPembiasaanEntity(
                                        idRecord = it.idRecord,
                                        nipGuru = it.nipGuru,
                                        idKelas = it.idKelas,
                                        idSiswa = it.idSiswa,
                                        tanggal = it.tanggal,
                                        idMenu = it.idMenu,
                                        detailNilai = it.detailNilai,
                                        isSynced = true
                                    )
                                }

                                db.recordDao().insertAll(recordList)
                                // The count is the number of rows the server returned, for example
                                // 12, not the number of rows that changed in Room.
                                summaryMap["Catatan Pembiasaan"] = listServer.size
                            }

                            withContext(Dispatchers.Main) {
                                // Unlike push, the overlay is dismissed only while the fragment is
                                // attached.
                                if (isAdded && context != null) {
                                    dismissCustomLoading()
                                    showSummaryDialog("Hasil Tarik Data", summaryMap)
                                }
                            }

                        } else {
                            withContext(Dispatchers.Main) {
                                if (isAdded && context != null) {
                                    dismissCustomLoading()
                                    // On a non-2xx response Retrofit gives a null body, so an HTTP
                                    // 500 shows "Gagal: Terjadi kesalahan pada server"; only a 2xx
                                    // response with a status other than "sukses" shows the
                                    // server's own message.
                                    val pesanErrorAsli = response.body()?.message ?: "Terjadi kesalahan pada server"
                                    Toast.makeText(requireContext(), "Gagal: $pesanErrorAsli", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            if (isAdded && context != null) {
                                dismissCustomLoading()
                                // Timeouts and unreachable hosts both end up here, and the
                                // exception message is shown as is.
                                Toast.makeText(requireContext(), "Error Koneksi: ${e.message}", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            }


            /**
             * Mengosongkan binding (null) untuk mencegah *Memory Leak* pada UI Fragment.
             */
            override fun onDestroyView() {
                super.onDestroyView()
                // After this, the link callback's _binding check returns early, and binding must
                // not be read until the next onCreateView.
                _binding = null
            }
        }
