/*
 * Shows the "Bank Soal" document list for the signed-in teacher and lets them generate each
 * document and open it as a Word file. Every load first asks the server for the user's status.
 * Access needs both a linked Google email and an active semester; if the server can't be reached,
 * the values saved in the session decide instead. Once access is allowed, the list comes from the
 * Room table for this document type, or from the server when that table is empty or the user
 * swiped to refresh, and server rows are written back to Room. Tapping an item either generates it
 * on the server, marks it printed and downloads it, or opens the copy already saved under
 * Documents.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.prisatec.guruadmpaibanjar.adapter.DokumenAdapter
import com.prisatec.guruadmpaibanjar.data.CekStatusResponse
import com.prisatec.guruadmpaibanjar.data.model.DokumenData
import com.prisatec.guruadmpaibanjar.data.model.MasterDokumenResponse
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.DokumenEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRppBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BankSoalActivity : AppCompatActivity() {

    // --- VIEW BINDING ---
    // Menghubungkan kode dengan activity_rpp.xml karena file layoutnya sama
    private lateinit var binding: ActivityRppBinding

    /**
     * Holds the NIP, Google email, semester status and user details that the access check, its
     * offline fallback and document generation read and write.
     */
    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase // Koneksi ke Room Database

    /**
     * This one value is used as the screen title, the Room cache key, the server filter for master
     * documents and the "dokumen" field sent when generating.
     */
    private val JENIS_DOKUMEN = "Bank Soal"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paksa mode terang (nonaktifkan mode gelap)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this) // Inisialisasi Room

        binding.tvTitle.text = JENIS_DOKUMEN
        binding.btnBack.setOnClickListener { finish() }

        binding.rvRpp.layoutManager = LinearLayoutManager(this)

        // Fitur Tarik untuk Segarkan (Swipe Refresh)
        binding.swipeRefresh.setOnRefreshListener {
            // A swipe runs the full access check again. Because isRefreshing is already true, the
            // progress bar stays hidden and loadDataDokumen skips the cache and goes to the
            // server.
            validasiKredensialAkses()
        }

        // Panggil Satpam pertama kali saat layar dibuka
        validasiKredensialAkses()
    }

    // --- FUNGSI SATPAM ---
    private fun validasiKredensialAkses() {
        // With no stored NIP, nothing can be checked, so only the refresh spinner is stopped and
        // the screen is left as it is.
        val nip = session.getNip() ?: run { binding.swipeRefresh.isRefreshing = false; return }

        // Tampilkan loading hanya jika bukan karena user menarik layar (swipe)
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE

        // Pastikan semua UI sembunyi dulu sebelum Satpam memberi izin
        binding.layoutPeringatan.visibility = View.GONE
        binding.rvRpp.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        // Tanya ke Satpam (Server)
        val params = mapOf("action" to "cek_status_user", "nip" to nip)

        ApiConfig.getApiService().cekStatusUser(params).enqueue(object : Callback<CekStatusResponse> {
            override fun onResponse(call: Call<CekStatusResponse>, response: Response<CekStatusResponse>) {
                val res = response.body()
                // Any HTTP error, a missing body or a status other than "sukses" falls back to the
                // last status saved in the session instead of denying access.
                if (response.isSuccessful && res?.status == "sukses") {

                    // Simpan email terbaru
                    if (!res.email_google.isNullOrEmpty()) session.saveGoogleEmail(res.email_google)

                    // Simpan status semester terbaru
                    val currentSemesterStatus = res.semester_user ?: "0"
                    session.saveSemesterUser(currentSemesterStatus)

                    // Cek Validasi
                    val isGoogleLinked = !res.email_google.isNullOrEmpty()
                    // Both "1" and "1.0" count as active, since the value may arrive as a number
                    // rendered with a decimal. For example, "1.0" passes, while "0" or "2" fails.
                    val semesterAktif = currentSemesterStatus == "1" || currentSemesterStatus == "1.0"

                    if (isGoogleLinked && semesterAktif) {
                        binding.layoutPeringatan.visibility = View.GONE
                        binding.rvRpp.visibility = View.VISIBLE
                        loadDataDokumen()
                    } else {
                        tampilkanPeringatan(isGoogleLinked, semesterAktif)
                    }
                } else {
                    // This path uses only what was saved on earlier successful checks, so offline
                    // access follows the last known status.
                    fallbackKeSessionLokal()
                }
            }
            override fun onFailure(call: Call<CekStatusResponse>, t: Throwable) {
                // Network failures take the same session-based path as a rejected response.
                fallbackKeSessionLokal()
            }
        })
    }

    private fun fallbackKeSessionLokal() {
        val isGoogleLinked = session.isGoogleLinked()
        // This uses the same "1" / "1.0" rule as the server path, applied to the stored semester
        // value.
        val semesterAktif = session.getSemesterUser() == "1" || session.getSemesterUser() == "1.0"

        if (isGoogleLinked && semesterAktif) {
            binding.layoutPeringatan.visibility = View.GONE
            binding.rvRpp.visibility = View.VISIBLE
            loadDataDokumen()
        } else {
            tampilkanPeringatan(isGoogleLinked, semesterAktif)
        }
    }

    /**
     * Hides the list, the loaders and the empty text, then shows one reason. When both checks
     * fail, the Google-link message is the one shown.
     */
    private fun tampilkanPeringatan(isGoogleLinked: Boolean, semesterAktif: Boolean) {
        binding.swipeRefresh.isRefreshing = false // Berhentikan loading bar
        binding.rvRpp.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        binding.layoutPeringatan.visibility = View.VISIBLE
        if (!isGoogleLinked) {
            binding.tvPesanPeringatan.text = "Akses ditolak.\n\nAkun Anda belum ditautkan dengan Google Drive. Silakan tautkan terlebih dahulu melalui menu Pengaturan Profil."
        } else if (!semesterAktif) {
            binding.tvPesanPeringatan.text = "Akses ditolak.\n\nAkun Anda di semester ini belum aktif. Silakan hubungi Administrator KKG PAI."
        }
    }

    // --- FUNGSI BACA DATA DARI ROOM DATABASE ---
    private fun loadDataDokumen() {
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // The Room query runs on the IO dispatcher, and UI changes switch back to Main through
            // withContext.
            val localDocs = db.dokumenDao().getDokumenByJenis(JENIS_DOKUMEN)

            // Pakai cache lokal kecuali kosong atau user sedang menarik layar
            if (localDocs.isNotEmpty() && !binding.swipeRefresh.isRefreshing) {
                // Room rows are converted back to the same DokumenData type the server returns, so
                // setupRecyclerView and the click handlers treat both sources alike.
                val listData = localDocs.map { DokumenData(it.kelas, it.namaDokumen, it.idTemplate, it.isPrinted, it.fileUrl) }
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    setupRecyclerView(listData)
                }
            } else {
                withContext(Dispatchers.Main) {
                    fetchDataFromServer()
                }
            }
        }
    }

    private fun fetchDataFromServer() {
        // Returns early when no NIP is stored; the NIP itself is not sent with this request.
        session.getNip() ?: return
        ApiConfig.mvcService.getMasterDokumen("YOUR_API_KEY", "get_master_dokumen", JENIS_DOKUMEN).enqueue(object : Callback<MasterDokumenResponse> {
            override fun onResponse(call: Call<MasterDokumenResponse>, response: Response<MasterDokumenResponse>) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false

                if (response.isSuccessful && response.body()?.status == "sukses") {
                    val listServer = response.body()?.data ?: emptyList()
                    if (listServer.isNotEmpty()) {
                        // Rows are written to Room in the background while the server list is
                        // shown at once, without waiting for the insert.
                        CoroutineScope(Dispatchers.IO).launch {
                            val entities = listServer.map { DokumenEntity(
                                it.id_docs,
                                JENIS_DOKUMEN,
                                it.kelas,
                                it.isPrinted,
                                it.fileUrl
                            ) }
                            db.dokumenDao().insertDokumenList(entities)
                        }
                        setupRecyclerView(listServer)
                    } else {
                        // An empty server list shows the empty text and a toast, and nothing is
                        // cached.
                        binding.tvEmpty.visibility = View.VISIBLE
                        Toast.makeText(this@BankSoalActivity, "Data template belum tersedia di server", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    // The server's own message is shown when the body has one; otherwise a generic
                    // text is used.
                    val errorMsg = response.body()?.message ?: "Terjadi kesalahan pada server"
                    Toast.makeText(this@BankSoalActivity, "Gagal: $errorMsg", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<MasterDokumenResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(this@BankSoalActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun setupRecyclerView(list: List<DokumenData>) {
        binding.swipeRefresh.isRefreshing = false
        // The adapter reports whether the tapped item is already printed. Printed items are opened
        // or downloaded, and unprinted ones are generated first.
        val adapter = DokumenAdapter(list) { item, isAlreadyPrinted ->
            if (isAlreadyPrinted) checkAndOpenWord(item) else prosesCetakDokumen(item)
        }
        binding.rvRpp.adapter = adapter
    }

    private fun prosesCetakDokumen(item: DokumenData) {
        val nip = session.getNip() ?: return
        val userDetail = session.getUserDetail()
        binding.progressBar.visibility = View.VISIBLE
        Toast.makeText(this, "Sedang menyusun $JENIS_DOKUMEN, mohon tunggu...", Toast.LENGTH_LONG).show()

        // Missing user-detail fields and a missing Google email are sent as empty strings rather
        // than left out.
        val params = HashMap<String, String>().apply {
            put("action", "generate_dokumen")
            put("nip", nip)
            put("nama", userDetail["nama"] ?: "")
            put("sekolah", userDetail["sekolah"] ?: "")
            put("kepsek", userDetail["kepala_sekolah"] ?: "")
            put("nip_kepsek", userDetail["nip_kepsek"] ?: "")
            put("kelas", item.kelas)
            put("dokumen", JENIS_DOKUMEN)
            put("template_id", item.id_docs)
            put("email_user", session.getGoogleEmail() ?: "")
        }

        ApiConfig.generatorService.generateDokumen(params).enqueue(object : Callback<com.prisatec.guruadmpaibanjar.data.model.GenerateResponse> {
            override fun onResponse(call: Call<com.prisatec.guruadmpaibanjar.data.model.GenerateResponse>, response: Response<com.prisatec.guruadmpaibanjar.data.model.GenerateResponse>) {
                binding.progressBar.visibility = View.GONE
                val res = response.body()

                if (response.isSuccessful && res?.status == "sukses") {
                    // If the server omits the file URL, nothing further happens; the progress bar
                    // was already hidden above.
                    val fileUrl = res.file_url ?: return
                    CoroutineScope(Dispatchers.IO).launch {
                        // Recording the URL in Room lets later loads from the cache know where
                        // this document lives.
                        db.dokumenDao().markAsPrinted(item.id_docs, fileUrl)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@BankSoalActivity, "Selesai! Mulai mengunduh Excel...", Toast.LENGTH_SHORT).show()
                            // Reloads the list from the local table so the row just marked is
                            // shown with its new state.
                            loadDataDokumen()
                            // The new URL is set on the item in memory, because downloadAsWord
                            // reads it from the item and not from Room.
                            item.fileUrl = fileUrl
                            checkAndOpenWord(item, baru = true)
                        }
                    }
                } else {
                    Toast.makeText(this@BankSoalActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<com.prisatec.guruadmpaibanjar.data.model.GenerateResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@BankSoalActivity, "Error Koneksi Server", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun checkAndOpenWord(item: DokumenData, baru: Boolean = false) {
        // For example, dokumen "Bank Soal/UTS" with kelas 4 becomes "BankSoal_UTS_Kelas_4.docx":
        // slashes turn into underscores and spaces are removed.
        val safeDokumenName = item.dokumen.replace("/", "_").replace(" ", "")
        val fileName = "${safeDokumenName}_Kelas_${item.kelas}.docx"
        val folderAplikasi = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "Administrasi GPAI SD")
        if (!folderAplikasi.exists()) folderAplikasi.mkdirs()

        val file = File(folderAplikasi, fileName)
        // A freshly generated document replaces the same-named local file of an earlier one.
        if (baru) file.delete()

        // An existing local file is opened directly, so a file already saved under this name is
        // not downloaded again.
        if (file.exists()) {
            bukaFileWordLokal(file)
        } else {
            downloadAsWord(item, fileName)
        }
    }

    private fun bukaFileWordLokal(file: File) {
        try {
            // The authority is the package name plus ".provider". getUriForFile throws when no
            // matching FileProvider is configured, and that lands in the catch below.
            val uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                // Grants the viewing app read access to this content URI only.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak ada aplikasi pembaca dokumen (seperti WPS/Microsoft Word) di HP ini.", Toast.LENGTH_LONG).show()
        }
    }

    private fun downloadAsWord(item: DokumenData, fileName: String) {
        // A null URL means there is nothing to download, so the call does nothing.
        val originalUrl = item.fileUrl ?: return
        var downloadUrl = originalUrl

        // Ubah link edit dokumen menjadi link ekspor .docx
        if (originalUrl.contains("/edit")) {
            // For example, a URL ending in ".../abc/edit?usp=x" becomes
            // ".../abc/export?format=docx"; everything from the last "/edit" onward is replaced.
            // URLs without "/edit" are used unchanged.
            downloadUrl = originalUrl.substringBeforeLast("/edit") + "/export?format=docx"
        }

        try {
            val request = DownloadManager.Request(Uri.parse(downloadUrl))
            request.setTitle(fileName)
            request.setDescription("Mengunduh dokumen Word...")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // This saves into the same public folder and name that checkAndOpenWord looks in.
            request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOCUMENTS, "Administrasi GPAI SD/$fileName")

            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The download runs asynchronously in DownloadManager. The user must tap again once it
            // finishes, and checkAndOpenWord then finds the file and opens it.
            downloadManager.enqueue(request)
            Toast.makeText(this, "Mendownload dokumen Word. Silakan klik BUKA DOKUMEN lagi setelah notifikasi selesai.", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal mengunduh: ${e.message}", Toast.LENGTH_SHORT).show()
            // If the request cannot be built or queued, the original link is opened in whatever
            // app handles it instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl)))
        }
    }
}
