/*
 * Shows the list of KKTP document templates for the signed-in teacher, lets them generate a filled
 * spreadsheet from a template, and opens or downloads the result. Access is checked first:
 * validasiKredensialAkses asks the server for the user's Google link and semester status, falls
 * back to values stored in SessionManager if that call fails, and only when both checks pass calls
 * loadDataDokumen. That method serves the template list from Room unless it is empty or a
 * pull-to-refresh is running, in which case fetchDataFromServer loads it and caches it in Room.
 * Tapping an item either generates the document through the generator service or opens the local
 * .xlsx file, downloading it first if it is missing.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.DokumenAdapter
import com.prisatec.guruadmpaibanjar.data.CekStatusResponse
import com.prisatec.guruadmpaibanjar.data.model.DokumenData
import com.prisatec.guruadmpaibanjar.data.model.GenerateResponse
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

class KktpActivity : AppCompatActivity() {
    lateinit var binding: ActivityRppBinding
    lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Used as the screen title, the Room filter key, the server query value and the "dokumen"
     * parameter when generating, so all four stay on the same document type.
     */
    val JENIS_DOKUMEN = "KKTP"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setDefaultNightMode applies to the whole app process, so opening this screen forces
        // light mode everywhere, not just here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)

        binding.tvTitle.text = JENIS_DOKUMEN
        binding.btnBack.setOnClickListener { finish() }
        binding.rvRpp.layoutManager = LinearLayoutManager(this)

        // A pull-to-refresh reruns the whole access check, not only the list load, so a changed
        // link or semester status takes effect on refresh.
        binding.swipeRefresh.setOnRefreshListener {
            validasiKredensialAkses()
        }

        validasiKredensialAkses()
    }

    // --- ALUR VALIDASI ONLINE ---
    private fun validasiKredensialAkses() {
        // Without a stored NIP nothing runs and the views keep their current state, save the
        // pull-to-refresh spinner, which stops.
        val nip = session.getNip() ?: run { binding.swipeRefresh.isRefreshing = false; return }

        // The centre progress bar is shown only for the first load; during a pull-to-refresh the
        // swipe spinner already shows activity.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }

        binding.layoutPeringatan.visibility = View.GONE
        binding.rvRpp.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        val params = mapOf("action" to "cek_status_user", "nip" to nip)

        ApiConfig.getApiService().cekStatusUser(params).enqueue(object : Callback<CekStatusResponse> {
            override fun onResponse(call: Call<CekStatusResponse>, response: Response<CekStatusResponse>) {
                val res = response.body()
                if (response.isSuccessful && res?.status == "sukses") {
                    // An empty email from the server does not overwrite one already stored, but
                    // isGoogleLinked below still uses the server's value for this decision.
                    if (!res.email_google.isNullOrEmpty()) {
                        session.saveGoogleEmail(res.email_google)
                    }

                    // A missing semester value is stored as "0", which fails the active test, so a
                    // null from the server locks the user out until it is set.
                    val currentSemesterStatus = res.semester_user ?: "0"
                    session.saveSemesterUser(currentSemesterStatus)

                    val isGoogleLinked = !res.email_google.isNullOrEmpty()
                    // Both "1" and "1.0" count as active, so a numeric 1 that arrives as "1.0"
                    // still passes; any other string, such as "0" or "2", is inactive.
                    val semesterAktif = currentSemesterStatus == "1" || currentSemesterStatus == "1.0"

                    if (isGoogleLinked && semesterAktif) {
                        binding.layoutPeringatan.visibility = View.GONE
                        binding.rvRpp.visibility = View.VISIBLE
                        loadDataDokumen()
                    } else {
                        tampilkanPeringatan(isGoogleLinked, semesterAktif)
                    }
                } else {
                    // A non-2xx reply or any status other than "sukses" is handled like a network
                    // failure and decided from the last saved session values.
                    fallbackKeSessionLokal()
                }
            }

            override fun onFailure(call: Call<CekStatusResponse>, t: Throwable) {
                fallbackKeSessionLokal()
            }
        })
    }

    private fun fallbackKeSessionLokal() {
        // These values come from earlier successful checks; if none were saved, the semester does
        // not match "1" or "1.0" and the user is blocked.
        val isGoogleLinked = session.isGoogleLinked()
        val semesterAktif = session.getSemesterUser() == "1" || session.getSemesterUser() == "1.0"

        if (isGoogleLinked && semesterAktif) {
            binding.layoutPeringatan.visibility = View.GONE
            binding.rvRpp.visibility = View.VISIBLE
            loadDataDokumen()
        } else {
            tampilkanPeringatan(isGoogleLinked, semesterAktif)
        }
    }

    private fun tampilkanPeringatan(isGoogleLinked: Boolean, semesterAktif: Boolean) {
        binding.swipeRefresh.isRefreshing = false
        binding.rvRpp.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
        binding.layoutPeringatan.visibility = View.VISIBLE

        // The Google link is tested first, so a user who fails both checks sees only the Drive
        // message.
        if (!isGoogleLinked) {
            binding.tvPesanPeringatan.text = "Akses ditolak.\n\nAkun Anda belum ditautkan dengan Google Drive. Silakan tautkan terlebih dahulu melalui menu Pengaturan Profil."
        } else if (!semesterAktif) {
            binding.tvPesanPeringatan.text = "Akses ditolak.\n\nAkun Anda di semester ini belum aktif. Silakan hubungi Administrator KKG PAI."
        }
    }

    // --- MENGAMBIL DATA MASTER DARI ROOM ATAU SERVER ---
    fun loadDataDokumen() {
        // Also reached from the generate flow, where the bar may already be visible.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // 1. Coba ambil dari database lokal (Room)
            val localDocs = db.dokumenDao().getDokumenByJenis(JENIS_DOKUMEN)

            // A running pull-to-refresh skips the cache even when Room has rows, so refresh always
            // asks the server.
            if (localDocs.isNotEmpty() && !binding.swipeRefresh.isRefreshing) {
                // Data ada di HP, langsung tampilkan!
                val listData = localDocs.map {
                    // Maps Room entities back to the adapter model positionally: kelas,
                    // namaDokumen, idTemplate, isPrinted, fileUrl.
                    DokumenData(it.kelas, it.namaDokumen, it.idTemplate, it.isPrinted, it.fileUrl)
                }
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    setupRecyclerView(listData)
                }
            } else {
                // Data tidak ada di HP (kosong) atau pengguna menarik ke bawah (Refresh)
                withContext(Dispatchers.Main) {
                    // Switched to Main because the Retrofit callbacks and the view updates inside
                    // fetchDataFromServer expect the UI thread.
                    fetchDataFromServer()
                }
            }
        }
    }

    // --- API RETROFIT: BACA MASTER DOKUMEN DARI SERVER ---
    fun fetchDataFromServer() {
        if (session.getNip() == null) return

        val myApiKey = "YOUR_API_KEY"

        ApiConfig.getMvcService().getMasterDokumen(
            myApiKey,
            "get_master_dokumen",
            JENIS_DOKUMEN
        ).enqueue(object : Callback<MasterDokumenResponse> {
            override fun onResponse(call: Call<MasterDokumenResponse>, response: Response<MasterDokumenResponse>) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false

                // Success needs both an HTTP 2xx and a body status of exactly "sukses"; a null
                // body fails the check.
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    val listServer = response.body()?.data ?: emptyList()

                    if (listServer.isNotEmpty()) {
                        // 1. Simpan ke Room secara background
                        CoroutineScope(Dispatchers.IO).launch {
                            val entities = listServer.map {
                                DokumenEntity(
                                    it.id_docs,
                                    JENIS_DOKUMEN,
                                    it.kelas,
                                    it.isPrinted,
                                    it.fileUrl
                                )
                            }
                            db.dokumenDao().insertDokumenList(entities)
                        }

                        // 2. Langsung tampilkan di layar
                        setupRecyclerView(listServer)
                    } else {
                        // On an empty list the earlier rows in rvRpp are not cleared; only the
                        // empty label is added.
                        binding.tvEmpty.visibility = View.VISIBLE
                        android.widget.Toast.makeText(this@KktpActivity, "Data template belum tersedia di server", android.widget.Toast.LENGTH_SHORT).show()
                    }
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    // The server's own message is shown when the body has one, otherwise a generic
                    // text.
                    val errorMsg = response.body()?.message ?: "Terjadi kesalahan pada server"
                    android.widget.Toast.makeText(this@KktpActivity, "Gagal: $errorMsg", android.widget.Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MasterDokumenResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                android.widget.Toast.makeText(this@KktpActivity, "Gagal koneksi ke server", android.widget.Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun setupRecyclerView(list: List<DokumenData>) {
        // Every path that fills the list ends here, so it also stops a running pull-to-refresh
        // spinner.
        binding.swipeRefresh.isRefreshing = false
        // The adapter reports whether the item is already printed: printed items are opened or
        // downloaded, others are first generated on the server.
        val adapter = DokumenAdapter(list) { item, isAlreadyPrinted ->
            if (isAlreadyPrinted) {
                checkAndOpenExcel(item)
            } else {
                prosesCetakDokumen(item)
            }
        }
        binding.rvRpp.adapter = adapter
    }

    // --- API RETROFIT: CETAK DOKUMEN ---
    private fun prosesCetakDokumen(item: DokumenData) {
        val nip = session.getNip() ?: return
        val userDetail = session.getUserDetail()

        binding.progressBar.visibility = View.VISIBLE
        android.widget.Toast.makeText(this, "Sedang menyusun $JENIS_DOKUMEN, mohon tunggu...", android.widget.Toast.LENGTH_LONG).show()

        val params = HashMap<String, String>()
        params["action"] = "generate_dokumen"
        params["nip"] = nip
        // Missing profile fields are sent as empty strings rather than left out of the request.
        params["nama"] = userDetail["nama"] ?: ""
        params["sekolah"] = userDetail["sekolah"] ?: ""
        params["kepsek"] = userDetail["kepala_sekolah"] ?: ""
        params["nip_kepsek"] = userDetail["nip_kepsek"] ?: ""
        params["kelas"] = item.kelas
        params["dokumen"] = JENIS_DOKUMEN
        params["template_id"] = item.id_docs
        params["email_user"] = session.getGoogleEmail() ?: ""

        ApiConfig.getGeneratorService().generateDokumen(params).enqueue(object : Callback<GenerateResponse> {
            override fun onResponse(call: Call<GenerateResponse>, response: Response<GenerateResponse>) {
                binding.progressBar.visibility = View.GONE
                val res = response.body()

                if (response.isSuccessful && res?.status == "sukses") {
                    // A success reply without a file URL ends here silently; the progress bar has
                    // already been hidden above.
                    val fileUrl = res.file_url ?: return
                    CoroutineScope(Dispatchers.IO).launch {
                        // Marking the row printed before reloading means loadDataDokumen, which
                        // reads Room unless refreshing, shows this item as printed.
                        db.dokumenDao().markAsPrinted(item.id_docs, fileUrl)
                        withContext(Dispatchers.Main) {
                            android.widget.Toast.makeText(this@KktpActivity, "Selesai! Mulai mengunduh Excel...", android.widget.Toast.LENGTH_SHORT).show()
                            loadDataDokumen()
                            item.fileUrl = fileUrl
                            // baru = true deletes any older local file with the same name, so the
                            // new document is always downloaded instead of opening the stale copy.
                            checkAndOpenExcel(item, baru = true)
                        }
                    }
                } else {
                    android.widget.Toast.makeText(this@KktpActivity, "Gagal: ${res?.message}", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                android.widget.Toast.makeText(this@KktpActivity, "Error Koneksi Server", android.widget.Toast.LENGTH_SHORT).show()
            }
        })
    }

    // --- FITUR CEK FILE LOKAL DENGAN NAMA DINAMIS ---
    fun checkAndOpenExcel(item: DokumenData, baru: Boolean = false) {
        // The name depends only on the document name and class, e.g. "KKTP / Fase A" with kelas
        // "1" becomes "KKTP_FaseA_Kelas_1.xlsx", so regenerating the same item reuses the same
        // path.
        val safeDokumenName = item.dokumen.replace("/", "_").replace(" ", "")
        val fileName = "${safeDokumenName}_Kelas_${item.kelas}.xlsx"

        // This folder must match the DownloadManager destination in downloadAsExcel; otherwise a
        // finished download would never be found here and every tap would download again.
        val publicDocDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS)
        val folderAplikasi = File(publicDocDir, "Administrasi GPAI SD")
        if (!folderAplikasi.exists()) {
            folderAplikasi.mkdirs()
        }
        val file = File(folderAplikasi, fileName)
        // A freshly generated document replaces the same-named local file of an earlier one.
        if (baru) file.delete()

        if (file.exists()) {
            bukaFileExcelLokal(file)
        } else {
            downloadAsExcel(item, fileName)
        }
    }

    private fun bukaFileExcelLokal(file: File) {
        try {
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared with that authority for getUriForFile to succeed.
            val uri = androidx.core.content.FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            android.widget.Toast.makeText(this, "Tidak ada aplikasi pembaca Excel (seperti WPS/Microsoft Excel) di HP ini.", android.widget.Toast.LENGTH_LONG).show()
        }
    }

    // --- FITUR DOWNLOAD DINAMIS BERDASARKAN JENIS DOKUMEN ---
    private fun downloadAsExcel(item: DokumenData, fileName: String) {
        // With no stored file URL nothing happens and no message is shown.
        val originalUrl = item.fileUrl ?: return
        var downloadUrl = originalUrl

        // A URL containing "/edit" is rewritten to an xlsx export, e.g. ".../d/abc/edit#gid=0"
        // becomes ".../d/abc/export?format=xlsx"; other URLs are downloaded as they are.
        if (originalUrl.contains("/edit")) {
            downloadUrl = originalUrl.substringBeforeLast("/edit") + "/export?format=xlsx"
        }

        try {
            val request = android.app.DownloadManager.Request(android.net.Uri.parse(downloadUrl)).apply {
                setTitle(fileName)
                setDescription("Mengunduh dokumen Excel...")
                setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The file lands in the same folder and under the same name that checkAndOpenExcel
                // checks, so tapping the item again after the download opens it locally.
                setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOCUMENTS, "Administrasi GPAI SD/$fileName")
            }
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
            downloadManager.enqueue(request)
            android.widget.Toast.makeText(this, "Mendownload dokumen Excel. Silakan klik BUKA DOKUMEN lagi setelah notifikasi selesai.", android.widget.Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            android.widget.Toast.makeText(this, "Gagal mengunduh: ${e.message}", android.widget.Toast.LENGTH_SHORT).show()
            // If the download cannot be queued, the unmodified URL is handed to whatever app
            // handles it, such as a browser.
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(originalUrl)))
        }
    }
}
