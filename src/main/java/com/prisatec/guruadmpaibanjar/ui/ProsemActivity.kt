/*
 * Shows the "Program Semester" document templates for the logged-in teacher and turns them into
 * Excel files in the public Documents folder. On start or pull-to-refresh, validasiKredensialAkses
 * asks the server whether the account is linked to Google and active for the semester. If that
 * call fails it uses the last values saved in SessionManager. Only when both hold does
 * loadDataDokumen show templates, from the Room cache or else from the server, which then refills
 * the cache. Tapping an item either generates the document on the server, marks it printed in Room
 * and downloads it, or opens or downloads an already printed one. The swipe indicator's
 * isRefreshing flag is shared state: while it is set, the cache is skipped.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DownloadManager
import android.content.Context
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

/**
 * Every method here reads binding, session or db, so none of them may run before onCreate has
 * assigned all three.
 */
class ProsemActivity : AppCompatActivity() {

    lateinit var binding: ActivityRppBinding
    lateinit var db: AppDatabase
    private lateinit var session: SessionManager


    /**
     * One value serves as the screen title, the Room filter, the server query, the generate
     * request's "dokumen" field and toast text. Changing it orphans rows cached under the old
     * value.
     */
    val JENIS_DOKUMEN = "Program Semester"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setDefaultNightMode is process-wide, so this forces light theme on every activity from
        // now on, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Session and database must exist before the first validasiKredensialAkses call below.
        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)

        binding.tvTitle.text = JENIS_DOKUMEN
        binding.btnBack.setOnClickListener { finish() }
        binding.rvRpp.layoutManager = LinearLayoutManager(this)

        // A refresh repeats the whole access check. Because isRefreshing is then true,
        // loadDataDokumen bypasses the cache and refetches from the server.
        binding.swipeRefresh.setOnRefreshListener {
            validasiKredensialAkses()
        }

        validasiKredensialAkses()
    }

    // =========================================================================
    // FASE VALIDASI AKTIF KREDENSIAL
    // =========================================================================
    private fun validasiKredensialAkses() {
        // Without a stored NIP nothing loads, and the warning, list and empty text all stay as
        // they are; a pull-to-refresh spinner stops.
        val nip = session.getNip() ?: run { binding.swipeRefresh.isRefreshing = false; return }

        // The centre spinner is shown only when the swipe indicator is not already spinning, so
        // the user never sees two indicators.
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE

        // All content is hidden up front, so only the branch chosen by the reply makes anything
        // visible again.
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
                // Both HTTP success and a "sukses" status are required. Any other reply, including
                // an HTTP error with no body, falls back to the locally stored status.
                if (response.isSuccessful && res?.status == "sukses") {

                    // An empty email in the reply does not clear a stored one, but isGoogleLinked
                    // below is computed from the reply, so access is still denied this time.
                    if (!res.email_google.isNullOrEmpty()) session.saveGoogleEmail(res.email_google)

                    // A missing semester value is saved as "0", which later makes the offline
                    // fallback treat the account as inactive too.
                    val currentSemesterStatus = res.semester_user ?: "0"
                    session.saveSemesterUser(currentSemesterStatus)

                    val isGoogleLinked = !res.email_google.isNullOrEmpty()
                    // Only the strings "1" and "1.0" count as active. "0", "2" or "" are inactive.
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
     * Uses whatever a previous successful check saved. With no earlier check, access depends on
     * SessionManager's defaults.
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
     * Both callers reach this only when at least one flag is false. The Google link is tested
     * first, so an unlinked, inactive account sees the linking message.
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

    // =========================================================================
    // FASE DATA DOKUMEN
    // =========================================================================
    fun loadDataDokumen() {
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE

        // The Room query runs on the IO dispatcher. View updates switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val localDocs = db.dokumenDao().getDokumenByJenis(JENIS_DOKUMEN)
            // The cache is used only when it has rows and no refresh is in progress. With 3 cached
            // rows, a pull-to-refresh still goes to the server.
            if (localDocs.isNotEmpty() && !binding.swipeRefresh.isRefreshing) {
                // Room fields are renamed to the adapter's model: namaDokumen becomes dokumen and
                // idTemplate becomes id_docs.
                val listData = localDocs.map {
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
                    setupRecyclerView(listData)
                }
            } else {
                withContext(Dispatchers.Main) {
                    fetchDataFromServer()
                }
            }
        }
    }

    /**
     * The NIP is not sent; it only decides whether a request is made at all. Without one, the
     * method returns and leaves any spinner running.
     */
    fun fetchDataFromServer() {
        session.getNip() ?: return
        ApiConfig.getMvcService().getMasterDokumen("YOUR_API_KEY", "get_master_dokumen", JENIS_DOKUMEN)
            .enqueue(object : Callback<MasterDokumenResponse> {
                override fun onResponse(
                    call: Call<MasterDokumenResponse>,
                    response: Response<MasterDokumenResponse>
                ) {
                    // Both indicators stop on every response outcome, before the body is
                    // inspected.
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    if (response.isSuccessful && response.body()?.status == "sukses") {
                        val listServer = response.body()?.data ?: emptyList()
                        if (listServer.isNotEmpty()) {
                            // Caching runs in a standalone IO scope, outside the activity
                            // lifecycle. The list is shown from server data immediately, without
                            // waiting for the insert. Rows are stored under JENIS_DOKUMEN so the
                            // next non-refresh load finds them.
                            CoroutineScope(Dispatchers.IO).launch {
                                val entities = listServer.map {
                                    DokumenEntity(it.id_docs, JENIS_DOKUMEN, it.kelas, it.isPrinted, it.fileUrl)
                                }
                                db.dokumenDao().insertDokumenList(entities)
                            }
                            setupRecyclerView(listServer)
                        } else {
                            // An empty server list leaves any previous adapter in place and only
                            // reveals the empty text.
                            binding.tvEmpty.visibility = View.VISIBLE
                            Toast.makeText(
                                this@ProsemActivity,
                                "Data template belum tersedia di server",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        binding.tvEmpty.visibility = View.VISIBLE
                        // Retrofit gives no body for non-2xx replies, so those always show the
                        // default text.
                        val errorMsg = response.body()?.message ?: "Terjadi kesalahan pada server"
                        Toast.makeText(this@ProsemActivity, "Gagal: $errorMsg", Toast.LENGTH_SHORT).show()
                    }
                }

                // A connection failure stops the indicators but shows neither the empty text nor a
                // list.
                override fun onFailure(call: Call<MasterDokumenResponse>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    Toast.makeText(this@ProsemActivity, "Gagal koneksi ke server", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Each call builds a new adapter that replaces the old one. The click callback's flag picks
     * opening or downloading an existing file over generating a new one.
     */
    fun setupRecyclerView(list: List<DokumenData>) {
        binding.swipeRefresh.isRefreshing = false
        val adapter = DokumenAdapter(list) { item, isAlreadyPrinted ->
            if (isAlreadyPrinted) {
                checkAndOpenExcel(item)
            } else {
                prosesCetakDokumen(item)
            }
        }
        binding.rvRpp.adapter = adapter
    }

    /**
     * The request form comes from stored profile data. Any missing profile field or email is sent
     * as an empty string rather than omitted.
     */
    private fun prosesCetakDokumen(item: DokumenData) {
        val nip = session.getNip() ?: return
        val userDetail = session.getUserDetail()
        binding.progressBar.visibility = View.VISIBLE
        Toast.makeText(
            this,
            "Sedang menyusun $JENIS_DOKUMEN, mohon tunggu...",
            Toast.LENGTH_LONG
        ).show()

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

        ApiConfig.getGeneratorService().generateDokumen(params)
            .enqueue(object : Callback<GenerateResponse> {
                override fun onResponse(
                    call: Call<GenerateResponse>,
                    response: Response<GenerateResponse>
                ) {
                    binding.progressBar.visibility = View.GONE
                    val res = response.body()
                    if (response.isSuccessful && res?.status == "sukses") {
                        // A success reply without file_url ends here, with the spinner already
                        // hidden and nothing marked printed.
                        val fileUrl = res.file_url ?: return
                        CoroutineScope(Dispatchers.IO).launch {
                            // The printed mark is written before loadDataDokumen so the reload
                            // reads the updated row. fileUrl is then copied onto the tapped item
                            // so downloadAsExcel has a link. baru = true drops any older local
                            // copy.
                            db.dokumenDao().markAsPrinted(item.id_docs, fileUrl)
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    this@ProsemActivity,
                                    "Selesai! Mulai mengunduh Excel...",
                                    Toast.LENGTH_SHORT
                                ).show()
                                loadDataDokumen()
                                item.fileUrl = fileUrl
                                checkAndOpenExcel(item, baru = true)
                            }
                        }
                    } else {
                        // Any non-success reply shows the server's message, if the body carries
                        // one.
                        Toast.makeText(this@ProsemActivity, "Gagal: ${res?.message}", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this@ProsemActivity, "Error Koneksi Server", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Builds the local file name from the document name, with "/" turned into "_" and spaces
     * removed. For dokumen "A/B C" and kelas "3", the name is "A_BC_Kelas_3.xlsx" inside
     * Documents/Administrasi GPAI SD.
     */
    fun checkAndOpenExcel(item: DokumenData, baru: Boolean = false) {
        val safeDokumenName = item.dokumen.replace("/", "_").replace(" ", "")
        val fileName = "${safeDokumenName}_Kelas_${item.kelas}.xlsx"
        val publicDocDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val folderAplikasi = File(publicDocDir, "Administrasi GPAI SD")
        if (!folderAplikasi.exists()) folderAplikasi.mkdirs()
        val file = File(folderAplikasi, fileName)
        // A freshly generated document replaces the same-named local file of an earlier one.
        if (baru) file.delete()
        // Downloads run asynchronously, so after a download the user must tap again; that second
        // tap finds the file and opens it.
        if (file.exists()) bukaFileExcelLokal(file)
        else downloadAsExcel(item, fileName)
    }

    private fun bukaFileExcelLokal(file: File) {
        try {
            // getUriForFile only succeeds if a FileProvider is declared with this exact authority
            // and covers this folder. Otherwise it throws, and the catch below shows the same
            // no-Excel-app toast.
            val uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")
                // The viewer app gets read access only to this content URI, not to the folder.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Tidak ada aplikasi pembaca Excel (seperti WPS/Microsoft Excel) di HP ini.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun downloadAsExcel(item: DokumenData, fileName: String) {
        val originalUrl = item.fileUrl ?: return
        // A Google Sheets edit link is rewritten to its xlsx export form, for example
        // ".../edit#gid=0" becomes ".../export?format=xlsx". Any URL without "/edit" is downloaded
        // as given.
        val downloadUrl = if (originalUrl.contains("/edit")) originalUrl.substringBeforeLast("/edit") + "/export?format=xlsx" else originalUrl
        try {
            val request = DownloadManager.Request(Uri.parse(downloadUrl))
            request.setTitle(fileName)
            request.setDescription("Mengunduh dokumen Excel...")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The destination matches the folder and name checked in checkAndOpenExcel, so a
            // completed download is found on the next tap.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, "Administrasi GPAI SD/$fileName")
            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            Toast.makeText(
                this,
                "Mendownload dokumen Excel. Silakan klik BUKA DOKUMEN lagi setelah notifikasi selesai.",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Gagal mengunduh: ${e.message}", Toast.LENGTH_SHORT).show()
            // If the download cannot be queued, the original link is handed to whatever app
            // handles it, usually a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl)))
        }
    }
}
