/*
 * Runs a supervisor's check of one teacher's administrative documents and turns the result into a
 * PDF report. A fixed checklist of 17 components is built and marked present by querying the local
 * Room database on an IO coroutine. The list is then handed to SupervisiAdapter for display. On
 * submit, the form fields and each present item's score are checked, a percentage is computed, and
 * everything is posted with the checklist as JSON to a generator service. The returned URL is kept
 * in per-NIP SharedPreferences and in pdfUrlHasil, which switches the single button from
 * generating a report to opening the downloaded file.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DatePickerDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.SupervisiAdapter
import com.prisatec.guruadmpaibanjar.data.model.GenerateResponse
import com.prisatec.guruadmpaibanjar.data.model.SupervisiItem
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.ActivityPengawasSupervisiBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PengawasSupervisiActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPengawasSupervisiBinding
    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase
    /**
     * A single non-cancelable dialog is shared by the checklist loading and the PDF generation;
     * each path shows it and dismisses it when it finishes or fails.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * The same list instance is given to SupervisiAdapter, read for scores by validasiDanKirim and
     * serialized into items_json. Its order must stay in step with the fixed indexes 0..16 used in
     * siapkanDataInstrumen.
     */
    private val listKomponen = mutableListOf<SupervisiItem>()
    /**
     * Null means no report has been generated for this teacher yet. It is loaded from prefs in
     * setupUI and set after a successful generate response.
     */
    private var pdfUrlHasil: String? = null
    /**
     * Holds an empty string when the session has no NIP. It scopes the prefs file name and the
     * NIP-filtered DAO queries.
     */
    private var nipGuruSaatIni: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPengawasSupervisiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        // This must be read before setupUI, because the prefs file name built there depends on it.
        nipGuruSaatIni = session.getNip() ?: ""

        setupUI()
        siapkanDataInstrumen()
    }

    private fun setupUI() {
        val user = session.getUserDetail()

        binding.etNamaSekolah.setText(user["sekolah"])
        binding.etNamaGuru.setText(user["nama"])
        binding.etTanggal.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker's month is zero-based and is passed straight to Calendar.set, which also
            // uses zero-based months.
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // Produces the full Indonesian weekday, a two-digit day, the full Indonesian month
                // name and a four-digit year.
                val formatIndo = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID"))
                binding.etTanggal.setText(formatIndo.format(calendar.time))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.btnBeriNilai.setOnClickListener {
            // The button does one of two things: with no stored URL it validates and generates the
            // PDF, otherwise it opens the downloaded copy or downloads it again.
            if (pdfUrlHasil == null) {
                validasiDanKirim()
            } else {
                bukaFilePdfLokal()
            }
        }
        // Each NIP gets its own prefs file, so results for different teachers on one device stay
        // separate; the key is written in generatePdfSupervisi.
        val sharedPrefs = getSharedPreferences("SUPERVISI_PREF_$nipGuruSaatIni", MODE_PRIVATE)
        pdfUrlHasil = sharedPrefs.getString("PENGAWAS_PDF_URL", null)

        if (pdfUrlHasil != null) {
            binding.btnBeriNilai.text = "Buka Dokumen PDF Hasil"
            binding.btnBeriNilai.setBackgroundColor(Color.parseColor("#0D6EFD"))
        } else {
            binding.btnBeriNilai.text = "Generate Penilaian (PDF)"
            binding.btnBeriNilai.setBackgroundColor(Color.parseColor("#198754"))
        }
    }
    private fun siapkanDataInstrumen() {
        val namaKomponen = listOf(
            "Program Tahunan", "Program Semester", "Silabus/Alur Tujuan Pembelajaran",
            "RPP/ Modul Ajar", "Kalender Pendidikan", "Jadwal Pelajaran",
            "Agenda Harian / Jurnal", "KKM/ KKTP", "Absensi / Daftar Hadir Siswa",
            "Daftar Nilai", "Analisis Hasil Ulangan", "Program Remidial dan Pengayaan",
            "Bank Soal", "Bimbingan Konseling", "Buku Inventaris", "Notula Rapat", "Buku Supervisi"
        )

        // Ids run from 1 to 17, and each label carries the same number as a prefix, so the first
        // label is "1. Program Tahunan".
        namaKomponen.forEachIndexed { index, nama ->
            listKomponen.add(SupervisiItem(index + 1, "${index + 1}. $nama"))
        }

        progressDialog.setMessage("Memeriksa kelengkapan administrasi Anda...")
        progressDialog.show()

        // Every check sets isAda on a fixed index. The list is mutated here before any adapter
        // exists, and the adapter is only created afterwards on Main.
        lifecycleScope.launch(Dispatchers.IO) {

            // Only documents flagged isPrinted count. The lookup key is the stored jenis value,
            // which is not always the display label (index 3 queries "RPM/Modul Ajar").
            if (db.dokumenDao().getDokumenByJenis("Program Tahunan").any { it.isPrinted }) listKomponen[0].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Program Semester").any { it.isPrinted }) listKomponen[1].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Alur Tujuan Pembelajaran").any { it.isPrinted }) listKomponen[2].isAda = true
            if (db.dokumenDao().getDokumenByJenis("RPM/Modul Ajar").any { it.isPrinted }) listKomponen[3].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Kalender Pendidikan").any { it.isPrinted }) listKomponen[4].isAda = true

            if (db.jadwalDao().getAllJadwal(nipGuruSaatIni).isNotEmpty()) listKomponen[5].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Jurnal Harian").any { it.isPrinted }) listKomponen[6].isAda = true

            if (db.dokumenDao().getDokumenByJenis("KKTP").any { it.isPrinted }) listKomponen[7].isAda = true

            // These two queries take no NIP, so any locally stored attendance or grade record
            // marks the item present.
            if (db.absenDao().getAllAbsenLokal().isNotEmpty()) listKomponen[8].isAda = true
            if (db.nilaiDao().getAllNilaiLokal().isNotEmpty()) listKomponen[9].isAda = true

            if (db.analisisDao().getAllAnalisis(nipGuruSaatIni).isNotEmpty()) listKomponen[10].isAda = true
            // Remediation counts as present if at least one of the teacher's classes has remedial
            // material; any stops at the first such class.
            if (db.kelasDao().getAllKelas(nipGuruSaatIni).any { db.remidiDao().getMateriRemidiByKelas(it.idKelas).isNotEmpty() }) listKomponen[11].isAda = true

            if (db.dokumenDao().getDokumenByJenis("Bank Soal").any { it.isPrinted }) listKomponen[12].isAda = true

            if (db.bkDao().getAllBk(nipGuruSaatIni).isNotEmpty()) listKomponen[13].isAda = true

            if (db.inventarisDao().getAllInventaris(nipGuruSaatIni).isNotEmpty()) listKomponen[14].isAda = true
            if (db.notulaDao().getAllNotula(nipGuruSaatIni).isNotEmpty()) listKomponen[15].isAda = true
            // The "Buku Supervisi" item is marked present unconditionally.
            listKomponen[16].isAda = true
            // The switch back to Main is needed because views and the adapter may only be touched
            // on the UI thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                binding.rvInstrumen.layoutManager = LinearLayoutManager(this@PengawasSupervisiActivity)
                binding.rvInstrumen.adapter = SupervisiAdapter(listKomponen)
            }
        }
    }

    private fun validasiDanKirim() {
        val alamat = binding.etAlamatSekolah.text.toString().trim()
        val jam = binding.etJam.text.toString().trim()
        val tugas = binding.etTugas.text.toString().trim()
        val tanggal = binding.etTanggal.text.toString().trim()
        val kesimpulan = binding.etKesimpulan.text.toString().trim()

        // The task field (tugas) is optional and is sent as typed, even when empty.
        if (alamat.isEmpty() || jam.isEmpty() || tanggal.isEmpty() || kesimpulan.isEmpty()) {
            Toast.makeText(this, "Mohon lengkapi Alamat, Jam, Tanggal, dan Kesimpulan!", Toast.LENGTH_SHORT).show()
            return
        }

        var totalSkor = 0
        var komponenDiNilai = 0

        // Items not marked present are skipped entirely. They add nothing to the total or to the
        // count used for the maximum.
        for (item in listKomponen) {
            if (item.isAda) {
                val nilaiTeks = item.skor

                if (nilaiTeks.isNotEmpty()) {
                    val angka = nilaiTeks.toInt()

                    if (angka in 1..4) {
                        totalSkor += angka
                        komponenDiNilai++
                    } else {
                        Toast.makeText(this, "Komponen '${item.nama}' dipilih 'Ada', Skor wajib diisi 1-4!", Toast.LENGTH_LONG).show()
                        return
                    }
                } else {
                    Toast.makeText(this, "Komponen '${item.nama}' dipilih 'Ada', Skor wajib diisi 1-4!", Toast.LENGTH_LONG).show()
                    return
                }
            }
        }

        // For example, 16 present items scored 50 in total give a maximum of 64 and 78.125, which
        // is sent as "78.1". The guard avoids dividing by zero when nothing is counted.
        val maxSkor = komponenDiNilai * 4
        val nilaiAkhir = if (maxSkor > 0) (totalSkor.toDouble() / maxSkor) * 100 else 0.0

        generatePdfSupervisi(alamat, jam, tugas, tanggal, totalSkor, nilaiAkhir, kesimpulan)
    }

    private fun generatePdfSupervisi(alamat: String, jam: String, tugas: String, tgl: String, total: Int, nilai: Double, kesimpulan: String) {
        progressDialog.setMessage("Menyusun Laporan Supervisi Pengawas (PDF)...")
        progressDialog.show()

        val user = session.getUserDetail()
        val params = HashMap<String, String>()
        params["action"] = "generate_supervisi_pengawas"

        params["nama_sekolah"] = user["sekolah"] ?: ""
        params["alamat"] = alamat
        params["nama_guru"] = user["nama"] ?: ""
        params["nip_guru"] = nipGuruSaatIni
        params["jam"] = jam
        params["tugas"] = tugas
        params["tanggal"] = tgl
        params["kesimpulan"] = kesimpulan
        params["total_skor"] = total.toString()
        // Locale.US forces a dot as the decimal separator regardless of the device locale.
        params["nilai_akhir"] = String.format(Locale.US, "%.1f", nilai)

        params["nama_kepsek"] = user["kepala_sekolah"] ?: ""
        params["nip_kepsek"] = user["nip_kepsek"] ?: ""

        params["nama_pengawas"] = session.getPengawas() ?: ""
        params["nip_pengawas"] = session.getNipPengawas() ?: ""

        val gson = Gson()
        // Every item is serialized with its present flag and score, including items marked absent.
        params["items_json"] = gson.toJson(listKomponen)

        Log.d("DEBUG_SUPERVISI", "Payload dikirim Pengawas: $params")

        val generatorApi = ApiConfig.getGeneratorService()
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so the views are updated directly.
        generatorApi.generateDokumen(params).enqueue(object : Callback<GenerateResponse> {
            override fun onResponse(call: Call<GenerateResponse>, response: Response<GenerateResponse>) {
                progressDialog.dismiss()
                val res = response.body()

                // Success needs an HTTP 2xx, a parsed body and the status "sukses". Anything else,
                // including a 2xx with another status, goes to the error dialog.
                if (response.isSuccessful && res != null && res.status == "sukses") {
                    pdfUrlHasil = res.file_url

                    // Persisting the URL lets the open button reappear when the screen is
                    // reopened. A completion flag is saved alongside it in the same file.
                    val sharedPrefs = getSharedPreferences("SUPERVISI_PREF_$nipGuruSaatIni", MODE_PRIVATE)
                    sharedPrefs.edit()
                        .putString("PENGAWAS_PDF_URL", pdfUrlHasil)
                        .putBoolean("IS_PENGAWAS_DONE", true)
                        .apply()

                    Toast.makeText(this@PengawasSupervisiActivity, "Berhasil! Mengunduh Dokumen...", Toast.LENGTH_SHORT).show()
                    binding.btnBeriNilai.text = "Buka Dokumen PDF Hasil"
                    binding.btnBeriNilai.setBackgroundColor(Color.parseColor("#0D6EFD"))

                    // This only enqueues the download. The file is opened when the user taps the
                    // button again, which runs bukaFilePdfLokal.
                    downloadAndOpenPdf(pdfUrlHasil!!)
                } else {
                    // On an HTTP error the body is null, so the generic message is shown.
                    val errorMsg = res?.message ?: "Terjadi kesalahan yang tidak diketahui dari server"
                    tampilkanDialogError("Gagal Generate", errorMsg)
                }
            }

            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                progressDialog.dismiss()
                Log.e("DEBUG_SUPERVISI", "Failure Retrofit Pengawas: ${t.message}", t)
                tampilkanDialogError("Gagal Koneksi", "Periksa koneksi internet Anda atau periksa Logcat.")
            }
        })
    }

    private fun tampilkanDialogError(judul: String, pesan: String) {
        AlertDialog.Builder(this)
            .setTitle(judul)
            .setMessage(pesan)
            .setPositiveButton("Tutup", null)
            .show()
    }
    /**
     * The file name comes from the session name with spaces turned into underscores; a null name
     * yields "Supervisi_Pengawas_null.pdf". bukaFilePdfLokal builds the identical name to find the
     * file.
     */
    private fun downloadAndOpenPdf(url: String) {
        val nama = session.getNama()
        val fileName = "Supervisi_Pengawas_${nama?.replace(" ", "_")}.pdf"

        // The file goes to the app's own external Documents folder, and the system notification
        // stays visible after completion.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("Supervisi Administrasi Pengawas")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOCUMENTS, fileName)

        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // A repeated download with the same name lands at the same path; this method does not
        // delete an existing file first.
        downloadManager.enqueue(request)
    }

    private fun bukaFilePdfLokal() {
        val nama = session.getNama()
        val fileName = "Supervisi_Pengawas_${nama?.replace(" ", "_")}.pdf"
        // This points at the same folder and name that downloadAndOpenPdf writes to.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)

        // A missing file (a failed download, a deleted or cleared file) is downloaded again from
        // the stored URL.
        if (file.exists()) {
            try {
                // The authority must match the FileProvider declared for this package, otherwise
                // getUriForFile throws and the catch below shows its toast.
                val uri = FileProvider.getUriForFile(
                    this,
                    "${applicationContext.packageName}.provider",
                    file
                )
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    // The grant lets the viewer app read the content URI without any storage
                    // permission.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "Tidak ada aplikasi pembaca PDF", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, "File PDF sedang diunduh...", Toast.LENGTH_SHORT).show()
            // The download is started again from the stored URL; the user has to tap once more
            // after it completes to open it.
            downloadAndOpenPdf(pdfUrlHasil!!)
        }
    }
}
