/*
 * Lists one document type's templates for the logged-in user and lets each be generated and opened
 * as a spreadsheet. onCreate wires the views and runs validasiKredensialAkses. That method asks
 * the server whether the account is linked and its semester is active, and falls back to values
 * saved in SessionManager when the call fails. loadDataDokumen runs only when both conditions
 * hold; it serves the list from the Room cache, or from fetchDataFromServer when the cache is
 * empty or a pull-to-refresh is running, and that server fetch also fills the cache. Tapping an
 * item either generates the document remotely through prosesCetakDokumen or opens or downloads the
 * existing spreadsheet through checkAndOpenExcel.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.prisatec.guruadmpaibanjar.adapter.DokumenAdapter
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

class AtpActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRppBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * The same string is the screen title, the key for the cache query and for rows written to the
     * cache, and the dokumen parameter of both server requests, so changing it leaves rows already
     * cached under the old value unmatched.
     */
    val JENIS_DOKUMEN = "Alur Tujuan Pembelajaran"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setDefaultNightMode is process-wide, so this forces the light theme for the whole app,
        // not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)

        // --- KUNCI JUDUL DOKUMEN ---
        binding.tvTitle.text = JENIS_DOKUMEN // Otomatis jadi "Alur Tujuan Pembelajaran"

        binding.btnBack.setOnClickListener { finish() }
        binding.rvRpp.layoutManager = LinearLayoutManager(this)
        // Pull-to-refresh reruns the full access check; because isRefreshing is then true,
        // loadDataDokumen later skips the cache and asks the server.
        binding.swipeRefresh.setOnRefreshListener {
            validasiKredensialAkses()
        }

        validasiKredensialAkses()
    }

    private fun validasiKredensialAkses() {
        // Without a saved NIP it only stops the refresh spinner and returns before any view is
        // hidden or any request is made.
        val nip = session.getNip() ?: run { binding.swipeRefresh.isRefreshing = false; return }
        // The progress bar is shown only when the swipe spinner is not already visible, so the two
        // indicators never appear together.
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE

        binding.layoutPeringatan.visibility = View.GONE
        binding.rvRpp.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        val params = mapOf(
            "action" to "cek_status_user",
            "nip" to nip
        )

        com.prisatec.guruadmpaibanjar.network.ApiConfig.apiService.cekStatusUser(params).enqueue(object : retrofit2.Callback<com.prisatec.guruadmpaibanjar.data.CekStatusResponse> {
            override fun onResponse(call: retrofit2.Call<com.prisatec.guruadmpaibanjar.data.CekStatusResponse>, response: retrofit2.Response<com.prisatec.guruadmpaibanjar.data.CekStatusResponse>) {
                val res = response.body()
                if (response.isSuccessful && res != null && res.status == "sukses") {

                    // The email is saved only when non-empty, so a reply without one leaves any
                    // earlier saved value untouched.
                    if (!res.email_google.isNullOrEmpty()) session.saveGoogleEmail(res.email_google)

                    // A missing semester is stored as "0", which counts as inactive, so the
                    // offline fallback later reaches the same verdict.
                    val currentSemesterStatus = res.semester_user ?: "0"
                    session.saveSemesterUser(currentSemesterStatus)

                    val isGoogleLinked = !res.email_google.isNullOrEmpty()
                    // Both "1" and "1.0" count as active; any other value, including the "0"
                    // default, blocks access.
                    val semesterAktif = currentSemesterStatus == "1" || currentSemesterStatus == "1.0"

                    if (isGoogleLinked && semesterAktif) {
                        binding.layoutPeringatan.visibility = View.GONE
                        binding.rvRpp.visibility = View.VISIBLE
                        loadDataDokumen()
                    } else {
                        tampilkanPeringatan(isGoogleLinked, semesterAktif)
                    }
                } else {
                    // A non-success or empty reply is handled like a network failure and decided
                    // from the saved session instead.
                    fallbackKeSessionLokal()
                }
            }
            override fun onFailure(call: retrofit2.Call<com.prisatec.guruadmpaibanjar.data.CekStatusResponse>, t: Throwable) {
                fallbackKeSessionLokal()
            }
        })
    }

    /**
     * Repeats the decision made in onResponse using the last saved values, so access can still be
     * decided when the status check cannot reach the server.
     */
    private fun fallbackKeSessionLokal() {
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
     * Called only when at least one condition fails, so one message is always set; when both fail,
     * the Google-link message wins because it is checked first.
     */
    private fun tampilkanPeringatan(isGoogleLinked: Boolean, semesterAktif: Boolean) {
        binding.swipeRefresh.isRefreshing = false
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

    private fun loadDataDokumen() {
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE

        // The DAO query runs on the IO dispatcher, and every view change is switched back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // Ambil dokumen lokal berdasarkan JENIS_DOKUMEN
            val localDocs = db.dokumenDao().getDokumenByJenis(JENIS_DOKUMEN)
            // The cache is used only when it has rows and no pull-to-refresh is in progress; an
            // empty cache or a refresh goes to the server instead.
            if (localDocs.isNotEmpty() && !binding.swipeRefresh.isRefreshing) {
                val listData = localDocs.map { entity -> DokumenData(entity.kelas, entity.namaDokumen, entity.idTemplate, entity.isPrinted, entity.fileUrl) }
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
        val apiKey = "YOUR_API_KEY"
        // Without a NIP it returns before any request is sent.
        if (session.getNip() == null) return

        ApiConfig.mvcService.getMasterDokumen(apiKey, "get_master_dokumen", JENIS_DOKUMEN)
            .enqueue(object : Callback<MasterDokumenResponse> {
                override fun onResponse(call: Call<MasterDokumenResponse>, response: Response<MasterDokumenResponse>) {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    // Both HTTP success and a "sukses" status are required; otherwise the body's
                    // message is shown, or a generic one if the body is missing.
                    if (response.isSuccessful && response.body()?.status == "sukses") {
                        val listServer = response.body()?.data ?: emptyList()
                        if (listServer.isNotEmpty()) {
                            // The cache write runs in the background while the list is shown at
                            // once from the server data, so the UI does not wait on the insert.
                            CoroutineScope(Dispatchers.IO).launch {
                                val entities = listServer.map { doc -> DokumenEntity(doc.id_docs, JENIS_DOKUMEN, doc.kelas, doc.isPrinted, doc.fileUrl) }
                                db.dokumenDao().insertDokumenList(entities)
                            }
                            setupRecyclerView(listServer)
                        } else {
                            binding.tvEmpty.visibility = View.VISIBLE
                            Toast.makeText(this@AtpActivity, "Data template belum tersedia di server", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        binding.tvEmpty.visibility = View.VISIBLE
                        val errorMsg = response.body()?.message ?: "Terjadi kesalahan pada server"
                        Toast.makeText(this@AtpActivity, "Gagal: $errorMsg", Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<MasterDokumenResponse>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    Toast.makeText(this@AtpActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun setupRecyclerView(list: List<DokumenData>) {
        binding.swipeRefresh.isRefreshing = false
        // A new adapter is built on each load; the callback sends already printed items to open or
        // download and all others to generation.
        val adapter = DokumenAdapter(list) { item, isAlreadyPrinted ->
            if (isAlreadyPrinted) checkAndOpenExcel(item) else prosesCetakDokumen(item)
        }
        binding.rvRpp.adapter = adapter
    }

    private fun prosesCetakDokumen(item: DokumenData) {
        val nip = session.getNip() ?: return
        val userDetail = session.getUserDetail()

        binding.progressBar.visibility = View.VISIBLE
        Toast.makeText(this, "Sedang menyusun $JENIS_DOKUMEN, mohon tunggu...", Toast.LENGTH_LONG).show()

        // Missing profile fields are sent as empty strings rather than left out of the request.
        val params = HashMap<String, String>()
        params["action"] = "generate_dokumen"
        params["nip"] = nip
        params["nama"] = userDetail["nama"] ?: ""
        params["sekolah"] = userDetail["sekolah"] ?: ""
        params["kepsek"] = userDetail["kepala_sekolah"] ?: ""
        params["nip_kepsek"] = userDetail["nip_kepsek"] ?: ""
        params["kelas"] = item.kelas

        params["dokumen"] = JENIS_DOKUMEN

        params["template_id"] = item.id_docs
        params["email_user"] = session.getGoogleEmail() ?: ""

        ApiConfig.generatorService.generateDokumen(params).enqueue(object : Callback<GenerateResponse> {
            override fun onResponse(call: Call<GenerateResponse>, response: Response<GenerateResponse>) {
                binding.progressBar.visibility = View.GONE
                val res = response.body()
                if (response.isSuccessful && res?.status == "sukses") {
                    // A success without a file URL ends here with no message; the progress bar was
                    // already hidden above.
                    val fileUrl = res.file_url ?: return
                    CoroutineScope(Dispatchers.IO).launch {
                        // Marking the item printed in the cache before reloading makes the
                        // reloaded list show it as printed, since loadDataDokumen reads the cache
                        // when no refresh is running.
                        db.dokumenDao().markAsPrinted(item.id_docs, fileUrl)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@AtpActivity, "Selesai! Mulai mengunduh Excel...", Toast.LENGTH_SHORT).show()
                            loadDataDokumen()
                            // The item gets the new URL, and baru = true deletes any same-named
                            // older file, so checkAndOpenExcel downloads the fresh copy instead of
                            // opening a stale one.
                            item.fileUrl = fileUrl
                            checkAndOpenExcel(item, baru = true)
                        }
                    }
                } else {
                    Toast.makeText(this@AtpActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@AtpActivity, "Error Koneksi Server", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun checkAndOpenExcel(item: DokumenData, baru: Boolean = false) {
        // Slashes become underscores before spaces are dropped, so a dokumen "A/B C" in kelas "4"
        // gives "A_BC_Kelas_4.xlsx", and "Alur Tujuan Pembelajaran" gives
        // "AlurTujuanPembelajaran_Kelas_4.xlsx".
        val safeDokumenName = item.dokumen.replace("/", "_").replace(" ", "")
        val fileName = "${safeDokumenName}_Kelas_${item.kelas}.xlsx"

        val publicDocDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS)
        // This is the same relative path that downloadAsExcel writes to, so a finished download is
        // found here on the next tap.
        val folderAplikasi = java.io.File(publicDocDir, "Administrasi GPAI SD")
        if (!folderAplikasi.exists()) folderAplikasi.mkdirs()
        val file = java.io.File(folderAplikasi, fileName)
        // A freshly generated document replaces the same-named local file of an earlier one.
        if (baru) file.delete()

        // An existing local file is opened directly; otherwise a download is queued and the user
        // must tap again once it completes.
        if (file.exists()) bukaFileExcelLokal(file) else downloadAsExcel(item, fileName)
    }

    private fun bukaFileExcelLokal(file: java.io.File) {
        try {
            // The content URI uses the authority formed from the package name plus ".provider",
            // and the read grant lets the viewer app open a file it does not own.
            val uri = androidx.core.content.FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", file)
            val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                flags = android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak ada aplikasi pembaca Excel (seperti WPS/Microsoft Excel) di HP ini.", Toast.LENGTH_LONG).show()
        }
    }

    private fun downloadAsExcel(item: DokumenData, fileName: String) {
        // With no URL there is nothing to download, and it returns silently.
        val originalUrl = item.fileUrl ?: return
        // substringBeforeLast cuts at the last "/edit", so ".../d/abc/edit#gid=0" becomes
        // ".../d/abc/export?format=xlsx"; a URL without "/edit" is used unchanged.
        val downloadUrl = if (originalUrl.contains("/edit")) originalUrl.substringBeforeLast("/edit") + "/export?format=xlsx" else originalUrl

        try {
            val request = android.app.DownloadManager.Request(android.net.Uri.parse(downloadUrl))
            request.setTitle(fileName)
            request.setDescription("Mengunduh dokumen Excel...")
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOCUMENTS, "Administrasi GPAI SD/$fileName")
            (getSystemService(DOWNLOAD_SERVICE) as android.app.DownloadManager).enqueue(request)
            Toast.makeText(this, "Mendownload dokumen Excel. Silakan klik BUKA DOKUMEN lagi setelah notifikasi selesai.", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal mengunduh: ${e.message}", Toast.LENGTH_SHORT).show()
            // If the request cannot be built or queued, the original URL is opened in whatever app
            // handles it instead.
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(originalUrl)))
        }
    }
}
