/*
 * Shows the teacher a list of templates for one document type, but only after checking that the
 * account is linked to Google and that its semester is active. Opening the screen and
 * pull-to-refresh both start with a status request to the server, which saves the email and
 * semester into the session and falls back to the saved session values when the request fails.
 * Once both checks pass, the list comes from the Room cache or from the server's master list.
 * Tapping an item either asks a generator service to build the document, then marks it printed in
 * Room and downloads it, or opens a .docx already in the public Documents folder. The swipeRefresh
 * isRefreshing flag is shared state that decides whether the centre progress bar appears and
 * whether the cache is skipped.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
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

class RppActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRppBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * This value is the screen title, the Room lookup key, the type saved in each cached entity
     * and the dokumen parameter sent for generation. Changing it leaves rows cached under the old
     * value unread.
     */
    private val JENIS_DOKUMEN = "RPM/Modul Ajar"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The default night mode applies to the whole process, so every screen stays in light mode
        // from here on, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // binding, session and db are all assigned here, before anything below can read them.
        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)

        binding.tvTitle.text = JENIS_DOKUMEN

        binding.btnBack.setOnClickListener { finish() }

        binding.rvRpp.layoutManager = LinearLayoutManager(this)

        // Logika Tarik ke Bawah (Pull-to-Refresh)
        binding.swipeRefresh.setOnRefreshListener {
            validasiKredensialAkses()
        }

        // This runs on every creation, including after a configuration change, so the status is
        // always asked for again rather than restored.
        validasiKredensialAkses()
    }

    private fun validasiKredensialAkses() {
        // Without a NIP nothing is checked and the screen is left as it is; a pull-to-refresh
        // spinner stops.
        val nip = session.getNip() ?: run { binding.swipeRefresh.isRefreshing = false; return }

        // During pull-to-refresh the swipe spinner already shows progress, so the centre bar
        // appears only for loads the user did not start by swiping.
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        
        // All three content areas stay hidden during the check. The list, the warning or the empty
        // text is shown again later by whichever path the result takes.
        binding.layoutPeringatan.visibility = View.GONE
        binding.rvRpp.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        val params = mapOf(
            "action" to "cek_status_user",
            "nip" to nip
        )

        ApiConfig.getApiService().cekStatusUser(params).enqueue(object : Callback<CekStatusResponse> {
            override fun onResponse(call: Call<CekStatusResponse>, response: Response<CekStatusResponse>) {
                
                val res = response.body()
                if (response.isSuccessful && res != null && res.status == "sukses") {
                    
                    val emailGoogle = res.email_google
                    if (!emailGoogle.isNullOrEmpty()) {
                        session.saveGoogleEmail(emailGoogle)
                    }
                    // A missing semester is stored as "0", so it counts as inactive both here and
                    // in the later offline fallback.
                    val currentSemesterStatus = res.semester_user ?: "0"
                    session.saveSemesterUser(currentSemesterStatus)

                    // Linking is judged only by the email in this reply. An empty email is not
                    // saved, so it does not overwrite an earlier one, yet this check still fails.
                    val isGoogleLinked = !res.email_google.isNullOrEmpty()
                    // Only "1" and "1.0" count as active. Any other text, such as "0" or "2",
                    // shows the warning.
                    val semesterAktif = currentSemesterStatus == "1" || currentSemesterStatus == "1.0"

                    if (isGoogleLinked && semesterAktif) {
                        binding.layoutPeringatan.visibility = View.GONE
                        binding.rvRpp.visibility = View.VISIBLE
                        loadDataDokumen()
                    } else {
                        tampilkanPeringatan(isGoogleLinked, semesterAktif)
                    }
                } else {
                    // A failed HTTP code, an empty body or a status other than "sukses" is handled
                    // the same way as a network failure.
                    fallbackKeSessionLokal()
                }
            }

            override fun onFailure(call: Call<CekStatusResponse>, t: Throwable) {
                fallbackKeSessionLokal()
            }
        })
    }

    /**
     * Runs the same two checks on values kept in the session, so what was saved by an earlier
     * successful reply decides access when the server cannot be reached.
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
     * This also stops the refresh spinner and the progress bar, because this path never reaches
     * the fetch callbacks that normally clear them. When both checks fail, the Google-link message
     * wins.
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
        if (!binding.swipeRefresh.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }

        // The Room query runs on the IO dispatcher, and every view change switches back to Main
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            val localData = db.dokumenDao().getDokumenByJenis(JENIS_DOKUMEN)

            // The cache is used only when it has rows and this is not a pull-to-refresh. For
            // example, swiping with five cached rows still goes to the server.
            if (localData.isNotEmpty() && !binding.swipeRefresh.isRefreshing) {
                // Entity fields are renamed for the adapter: namaDokumen becomes dokumen and
                // idTemplate becomes id_docs.
                val mappedList = localData.map { 
                    DokumenData(
                        kelas = it.kelas, 
                        dokumen = it.namaDokumen, 
                        id_docs = it.idTemplate, 
                        isPrinted = it.isPrinted, 
                        fileUrl = it.fileUrl
                    )
                }

                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    setupRecyclerView(mappedList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    fetchDataFromServer()
                }
            }
        }
    }

    /**
     * Both callbacks clear the progress bar and the refresh spinner, whatever the outcome.
     */
    private fun fetchDataFromServer() {
        val nip = session.getNip() 
        if (nip == null) return

        ApiConfig.getMvcService().getMasterDokumen(
            "YOUR_API_KEY", 
            "get_master_dokumen", 
            JENIS_DOKUMEN
        ).enqueue(object : Callback<MasterDokumenResponse> {
            override fun onResponse(call: Call<MasterDokumenResponse>, response: Response<MasterDokumenResponse>) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    val listFromServer = response.body()?.data ?: emptyList()
                    if (listFromServer.isNotEmpty()) {
                        // The cache write runs in its own IO coroutine, not tied to the activity's
                        // lifecycle. The list is shown at once from the server data without
                        // waiting for the insert.
                        CoroutineScope(Dispatchers.IO).launch {
                            val entities = listFromServer.map { 
                                DokumenEntity(it.id_docs, JENIS_DOKUMEN, it.kelas, it.isPrinted, it.fileUrl) 
                            }
                            db.dokumenDao().insertDokumenList(entities)
                        }
                        setupRecyclerView(listFromServer)
                    } else {
                        binding.tvEmpty.visibility = View.VISIBLE
                        Toast.makeText(this@RppActivity, "Data template belum tersedia di server", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A failure reply shows the server's message when the body has one, and a
                    // generic text otherwise.
                    binding.tvEmpty.visibility = View.VISIBLE
                    val errorMsg = response.body()?.message ?: "Terjadi kesalahan pada server"
                    Toast.makeText(this@RppActivity, "Gagal: $errorMsg", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<MasterDokumenResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                Toast.makeText(this@RppActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT).show()
            }
        })
    }


    /**
     * A new adapter is built on each call. The flag passed to the click callback picks the path:
     * printed items go straight to the file, others are generated first.
     */
    private fun setupRecyclerView(list: List<DokumenData>) {
        binding.swipeRefresh.isRefreshing = false

        val adapter = DokumenAdapter(list) { item, isAlreadyPrinted ->
            if (isAlreadyPrinted) {
                checkAndOpenWord(item) 
            } else {
                prosesCetakDokumen(item) 
            }
        }
        binding.rvRpp.adapter = adapter
    }

    /**
     * Missing user details are sent as empty strings, so the generator always receives the same
     * ten keys.
     */
    private fun prosesCetakDokumen(item: DokumenData) {
        val nip = session.getNip() ?: return
        val userDetail = session.getUserDetail()

        binding.progressBar.visibility = View.VISIBLE
        Toast.makeText(this, "Sedang menyusun $JENIS_DOKUMEN, mohon tunggu...", Toast.LENGTH_LONG).show()

        val params = HashMap<String, String>()
        params["action"] = "generate_rpp" 
        params["nip"] = nip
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
                    // A success reply without file_url ends here silently, after the progress bar
                    // is hidden, and nothing is stored.
                    val fileUrl = res.file_url ?: return
                    
                    CoroutineScope(Dispatchers.IO).launch {
                        // The new URL is stored under the template id before the list reloads, so
                        // the reloaded cache row already shows as printed.
                        db.dokumenDao().markAsPrinted(item.id_docs, fileUrl)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(this@RppActivity, "Selesai! Mulai mengunduh Word...", Toast.LENGTH_SHORT).show()
                            // Not refreshing at this point, so the reload reads the just-updated
                            // cache and rebuilds the adapter.
                            loadDataDokumen()

                            // The item comes from the old list, so its URL is set by hand for
                            // downloadAsWord to use. Passing baru forces the download path.
                            item.fileUrl = fileUrl
                            checkAndOpenWord(item, baru = true)
                        }
                    }
                } else {
                    Toast.makeText(this@RppActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@RppActivity, "Error Koneksi Server Generator", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun checkAndOpenWord(item: DokumenData, baru: Boolean = false) {
        // For example, dokumen "RPM/Modul Ajar" with kelas "4" becomes "RPM_Modul Ajar", then
        // "RPM_ModulAjar", giving "RPM_ModulAjar_Kelas_4.docx".
        val safeDokumenName = item.dokumen.replace("/", "_").replace(" ", "")
        val fileName = "${safeDokumenName}_Kelas_${item.kelas}.docx"
        
        val publicDocDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        // This folder name must match the relative path in downloadAsWord, or a finished download
        // would never be found here.
        val folderAplikasi = File(publicDocDir, "Administrasi GPAI SD")
        if (!folderAplikasi.exists()) folderAplikasi.mkdirs()

        val file = File(folderAplikasi, fileName)
        // A freshly generated document replaces the same-named local file of an earlier one.
        if (baru) file.delete()

        // While a download is still running the file is absent, so tapping again queues another
        // download. That is why the user is told to wait until it finishes.
        if (file.exists()) {
            bukaFileWordLokal(file)
        } else {
            downloadAsWord(item, fileName)
        }
    }

    private fun bukaFileWordLokal(file: File) {
        try {
            // The authority must match a FileProvider registered under that name. Errors from
            // getUriForFile and from startActivity lead to the same "no Word reader" toast.
            val uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                // The read grant lets the chosen viewer open the content URI without its own
                // storage permission.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Tidak ada aplikasi pembaca Word di HP ini.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun downloadAsWord(item: DokumenData, fileName: String) {
        // With no URL stored, nothing is queued and no message is shown.
        val originalUrl = item.fileUrl ?: return
        var exportUrl = originalUrl
        
        // Tautan Google Docs diubah ke tautan ekspor .docx
        if (exportUrl.contains("/edit")) {
            // The last "/edit" and everything after it is replaced. A URL ending in
            // /d/ABC/edit?usp=sharing becomes one ending in /d/ABC/export?format=docx.
            exportUrl = exportUrl.substringBeforeLast("/edit") + "/export?format=docx"
        }
        
        try {
            val request = DownloadManager.Request(Uri.parse(exportUrl)).apply {
                setTitle(fileName)
                setDescription("Mengunduh dokumen Word...")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // This target is the same folder and name that checkAndOpenWord looks for, so the
                // next tap opens the downloaded copy.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, "Administrasi GPAI SD/$fileName")
            }
            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            Toast.makeText(this, "Mendownload dokumen Word. Silakan klik BUKA DOKUMEN lagi setelah selesai.", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal mengunduh: ${e.message}", Toast.LENGTH_SHORT).show()
            // If the download cannot be queued, the untouched original URL is handed to any app
            // that can view it, so the document stays reachable.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl)))
        }
    }
}
