/*
 * Shows the list of "Kalender Pendidikan" templates, generates a teacher's copy on request and
 * opens it as a local .xlsx spreadsheet. On each open or pull-to-refresh, the server is asked
 * whether the user has a linked Google email and an active semester; if the server cannot answer,
 * the values last saved in the session decide. Once access is granted, the list comes from the
 * Room cache or, when the cache is empty or the user pulled to refresh, from the server. Tapping
 * an item either generates the document and marks it printed in Room, or downloads and opens the
 * existing file.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KalenderPendidikanActivity : AppCompatActivity() {

    lateinit var binding: ActivityRppBinding
    lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    // Jenis dokumen yang dikelola halaman ini
    val JENIS_DOKUMEN = "Kalender Pendidikan"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This sets the night mode for the whole process, so every activity is forced into light
        // theme, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)

        binding.tvTitle.text = JENIS_DOKUMEN
        binding.btnBack.setOnClickListener { finish() }
        binding.rvRpp.layoutManager = LinearLayoutManager(this)

        // While the pull-to-refresh spinner is active, loadDataDokumen skips the cache, so a pull
        // always refetches the list from the server.
        binding.swipeRefresh.setOnRefreshListener {
            validasiKredensialAkses()
        }

        validasiKredensialAkses()
    }

    // PINTU GERBANG KEAMANAN
    private fun validasiKredensialAkses() {
        // Without a saved NIP nothing happens, and the views keep their current state, save the
        // pull-to-refresh spinner, which stops.
        val nip = session.getNip() ?: run { binding.swipeRefresh.isRefreshing = false; return }

        // During a pull-to-refresh, the swipe spinner already shows progress, so the centre
        // progress bar is only used for the first load.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // All three content areas stay hidden until the access result decides which one to show.
        binding.layoutPeringatan.visibility = View.GONE
        binding.rvRpp.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        val params = mapOf("action" to "cek_status_user", "nip" to nip)

        ApiConfig.apiService.cekStatusUser(params).enqueue(object : Callback<CekStatusResponse> {
            override fun onResponse(call: Call<CekStatusResponse>, response: Response<CekStatusResponse>) {
                val res = response.body()
                // A failed HTTP response, an empty body or any status other than "sukses" falls
                // through to the cached session values.
                if (response.isSuccessful && res != null && res.status == "sukses") {

                    // Simpan data terbaru dari server ke sesi lokal
                    if (!res.email_google.isNullOrEmpty()) {
                        session.saveGoogleEmail(res.email_google)
                    }
                    // A missing semester is stored as "0", which counts as inactive. It still
                    // overwrites whatever the session held before.
                    val currentSemesterStatus = res.semester_user ?: "0"
                    session.saveSemesterUser(currentSemesterStatus)

                    // Evaluasi dengan data segar dari server ini
                    val isGoogleLinked = !res.email_google.isNullOrEmpty()
                    // Both spellings "1" and "1.0" count as an active semester; any other value,
                    // such as "0" or "2", denies access.
                    val semesterAktif = currentSemesterStatus == "1" || currentSemesterStatus == "1.0"

                    if (isGoogleLinked && semesterAktif) {
                        binding.layoutPeringatan.visibility = View.GONE
                        binding.rvRpp.visibility = View.VISIBLE
                        loadDataDokumen()
                    } else {
                        tampilkanPeringatan(isGoogleLinked, semesterAktif)
                    }
                } else {
                    fallbackKeSessionLokal()
                }
            }
            override fun onFailure(call: Call<CekStatusResponse>, t: Throwable) {
                fallbackKeSessionLokal()
            }
        })
    }

    /**
     * The rule is the same as in validasiKredensialAkses, but it reads the values saved by the
     * last successful check instead of fresh server data.
     */
    private fun fallbackKeSessionLokal() {
        // Jika server tidak bisa dipakai, cek dari data sesi terakhir yang tersimpan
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

    /**
     * Warning state: it stops both spinners and shows only the warning panel.
     */
    private fun tampilkanPeringatan(isGoogleLinked: Boolean, semesterAktif: Boolean) {
        binding.swipeRefresh.isRefreshing = false
        binding.rvRpp.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
        binding.layoutPeringatan.visibility = View.VISIBLE

        // The Google link is checked first, so if both conditions fail, only the linking message
        // is shown. The branches leave no message for the case where both are true, but callers
        // only reach this with at least one false.
        if (!isGoogleLinked) {
            binding.tvPesanPeringatan.text = "Akses ditolak.\n\nAkun Anda belum ditautkan dengan Google Drive. Silakan tautkan terlebih dahulu melalui menu Pengaturan Profil."
        } else if (!semesterAktif) {
            binding.tvPesanPeringatan.text = "Akses ditolak.\n\nAkun Anda di semester ini belum aktif. Silakan hubungi Administrator KKG PAI."
        }
    }

    /**
     * The list loads cache-first: stored rows are shown directly, and only an empty cache or a
     * pull-to-refresh goes to the server.
     */
    fun loadDataDokumen() {
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch(Dispatchers.IO) {
            val localData = db.dokumenDao().getDokumenByJenis(JENIS_DOKUMEN)
            if (localData.isNotEmpty() && !binding.swipeRefresh.isRefreshing) {
                // Room rows are converted to the same DokumenData type the server returns, so
                // setupRecyclerView and the adapter handle both sources the same way.
                val listData = localData.map { DokumenData(it.kelas, it.namaDokumen, it.idTemplate, it.isPrinted, it.fileUrl) }
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    setupRecyclerView(listData)
                }
            } else {
                // fetchDataFromServer touches views, so it is called back on the main thread.
                withContext(Dispatchers.Main) { fetchDataFromServer() }
            }
        }
    }

    fun fetchDataFromServer() {
        // A saved NIP is required, but its value is not sent in this request.
        session.getNip() ?: return
        val apiKey = "YOUR_API_KEY"
        ApiConfig.mvcService.getMasterDokumen(apiKey, "get_master_dokumen", JENIS_DOKUMEN).enqueue(object : Callback<MasterDokumenResponse> {
            override fun onResponse(call: Call<MasterDokumenResponse>, response: Response<MasterDokumenResponse>) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false

                if (response.isSuccessful && response.body()?.status == "sukses") {
                    val listServer = response.body()?.data ?: emptyList()
                    if (listServer.isNotEmpty()) {
                        // The cache write runs in the background while the list is shown straight
                        // from the server data. Rows carry JENIS_DOKUMEN so that getDokumenByJenis
                        // finds them again.
                        CoroutineScope(Dispatchers.IO).launch {
                            val localEntities = listServer.map { DokumenEntity(it.id_docs, JENIS_DOKUMEN, it.kelas, it.isPrinted, it.fileUrl) }
                            db.dokumenDao().insertDokumenList(localEntities)
                        }
                        setupRecyclerView(listServer)
                    } else {
                        // An empty server list leaves the current adapter in place and only
                        // reveals the empty-state text.
                        binding.tvEmpty.visibility = View.VISIBLE
                        Toast.makeText(this@KalenderPendidikanActivity, "Data template belum tersedia di server", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    // The server's own message is shown when the body has one; otherwise a generic
                    // text is used.
                    val errorMsg = response.body()?.message ?: "Terjadi kesalahan pada server"
                    Toast.makeText(this@KalenderPendidikanActivity, "Gagal: $errorMsg", Toast.LENGTH_SHORT).show()
                }
            }
            // Unlike the HTTP-error branch, a network failure does not show the empty-state text.
            override fun onFailure(call: Call<MasterDokumenResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(this@KalenderPendidikanActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Each call builds a new adapter. The click callback receives the item and its printed flag
     * and picks either opening or generating.
     */
    fun setupRecyclerView(list: List<DokumenData>) {
        binding.swipeRefresh.isRefreshing = false
        val adapter = DokumenAdapter(list) { item, isAlreadyPrinted ->
            // Dokumen yang sudah dicetak dibuka sebagai Excel, selainnya disusun dulu
            if (isAlreadyPrinted) {
                checkAndOpenExcel(item)
            } else {
                prosesCetakDokumen(item)
            }
        }
        binding.rvRpp.adapter = adapter
    }

    /**
     * This sends the teacher's profile, the chosen template and the linked email to the generator
     * service.
     */
    private fun prosesCetakDokumen(item: DokumenData) {
        val nip = session.getNip() ?: return
        val userDetail = session.getUserDetail()

        binding.progressBar.visibility = View.VISIBLE
        Toast.makeText(this, "Sedang menyusun ${JENIS_DOKUMEN}, mohon tunggu...", Toast.LENGTH_LONG).show()

        val params = HashMap<String, String>()
        params["action"] = "generate_dokumen"
        params["nip"] = nip
        // Missing profile fields are sent as empty strings rather than being left out.
        params["nama"] = userDetail["nama"] ?: ""
        params["sekolah"] = userDetail["sekolah"] ?: ""
        params["kepsek"] = userDetail["kepala_sekolah"] ?: ""
        params["nip_kepsek"] = userDetail["nip_kepsek"] ?: ""

        params["kelas"] = item.kelas
        params["dokumen"] = JENIS_DOKUMEN
        params["template_id"] = item.id_docs

        val emailGuru = session.getGoogleEmail() ?: ""
        params["email_user"] = emailGuru

        ApiConfig.generatorService.generateDokumen(params).enqueue(object : Callback<GenerateResponse> {
            override fun onResponse(call: Call<GenerateResponse>, response: Response<GenerateResponse>) {
                binding.progressBar.visibility = View.GONE
                val res = response.body()

                if (response.isSuccessful && res != null && res.status == "sukses") {
                    // A success response without file_url ends here, with the progress bar hidden
                    // and no message.
                    val link = res.file_url ?: return

                    // The database is marked first, so the reload below reads the row as printed
                    // with its new link.
                    CoroutineScope(Dispatchers.IO).launch {
                        db.dokumenDao().markAsPrinted(item.id_docs, link)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@KalenderPendidikanActivity, "Selesai! Mulai mengunduh Excel...", Toast.LENGTH_SHORT).show()
                            loadDataDokumen()

                            // The link is set on the in-memory item, because downloadAsExcel reads
                            // fileUrl from the item, not from the database.
                            item.fileUrl = link
                            // With baru set, any older local copy is deleted, so the newly
                            // generated file is downloaded instead of opening the old one.
                            checkAndOpenExcel(item, baru = true) // Langsung buka Excel setelah siap
                        }
                    }
                } else {
                    Toast.makeText(this@KalenderPendidikanActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@KalenderPendidikanActivity, "Error Koneksi Server", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // MESIN DOWNLOAD KHUSUS EXCEL
    fun checkAndOpenExcel(item: DokumenData, baru: Boolean = false) {
        // Slashes become underscores and spaces are removed. For example, dokumen "Kalender
        // Pendidikan" and kelas "3" give "KalenderPendidikan_Kelas_3.xlsx".
        val safeNamaDokumen = item.dokumen.replace("/", "_").replace(" ", "")
        val namaFile = "${safeNamaDokumen}_Kelas_${item.kelas}.xlsx"
        // This is the same app-specific Documents directory and name that downloadAsExcel passes
        // to DownloadManager, so the next tap finds the downloaded file here.
        val localFile = java.io.File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), namaFile)
        // A freshly generated document replaces the same-named local file of an earlier one.
        if (baru) localFile.delete()

        // Only existence is checked, so any file with this name is opened as it is.
        if (localFile.exists()) {
            bukaFileExcelLokal(localFile)
        } else {
            downloadAsExcel(item, namaFile)
        }
    }

    /**
     * FileProvider needs a provider declared with the authority packageName + ".provider";
     * otherwise getUriForFile throws. That case lands in the same catch as having no app that can
     * open the file.
     */
    private fun bukaFileExcelLokal(file: java.io.File) {
        try {
            val uri = androidx.core.content.FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                // Mengatur tipe MIME Excel Standar (XLSX)
                setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                // The read grant lets the receiving app open the content URI without storage
                // permission.
                flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak ada aplikasi pembaca Excel (seperti WPS/Microsoft Excel) di HP ini.", Toast.LENGTH_LONG).show()
        }
    }

    private fun downloadAsExcel(item: DokumenData, fileName: String) {
        // An item without a fileUrl does nothing on tap.
        val urlGoogle = item.fileUrl ?: return
        // Link ekspor untuk format Excel (xlsx)
        val linkExcel = if (urlGoogle.contains("/edit")) {
            urlGoogle.substringBeforeLast("/edit") + "/export?format=xlsx"
        } else { urlGoogle }

        try {
            val request = android.app.DownloadManager.Request(Uri.parse(linkExcel)).apply {
                setTitle(fileName)
                setDescription("Mengunduh dokumen Excel...")
                setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalFilesDir(this@KalenderPendidikanActivity, Environment.DIRECTORY_DOCUMENTS, fileName)
            }

            val dManager = getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
            // The download runs asynchronously, so nothing opens now; the user has to tap again
            // once the file exists.
            dManager.enqueue(request)
            Toast.makeText(this, "Mendownload dokumen Excel. Silakan klik BUKA DOKUMEN lagi setelah notifikasi selesai.", Toast.LENGTH_LONG).show()

        } catch (e: Exception) {
            Toast.makeText(this, "Gagal mengunduh: ${e.message}", Toast.LENGTH_SHORT).show()
            // If the download cannot be queued, the original URL is handed to any app that can
            // view it.
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlGoogle)))
        }
    }
}
