/*
 * Runs a supervision form for the logged-in teacher. It builds a fixed 17-item checklist and marks
 * which items exist by querying the local Room database on the IO dispatcher. On submit it checks
 * the fields and scores, computes a percentage, and posts everything, items included as JSON, to
 * the generator service. The returned file URL is stored in shared preferences named by the
 * teacher's NIP, and the PDF is fetched through DownloadManager. pdfUrlHasil ties setupUI, the
 * server callback and bukaFilePdfLokal together: it decides whether the main button generates a
 * new PDF or opens the existing one.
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
import com.prisatec.guruadmpaibanjar.databinding.ActivityKepsekSupervisiBinding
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

/**
 * onCreate must set nipGuruSaatIni before setupUI, because the preference file name read there is
 * built from it.
 */
class KepsekSupervisiActivity : AppCompatActivity() {

    lateinit var binding: ActivityKepsekSupervisiBinding
    private lateinit var session: SessionManager
    lateinit var progressDialog: ProgressDialog
    private lateinit var db: AppDatabase

    /**
     * Filled once by siapkanDataInstrumen and changed on a background thread before any adapter
     * sees it. The same list is later handed to SupervisiAdapter, read by validasiDanKirim and
     * serialized in full by Gson.
     */
    val listKomponen = mutableListOf<SupervisiItem>()
    /**
     * Null means no PDF has been generated for this NIP yet. It is loaded from preferences in
     * setupUI and set from the server's file_url after a successful generate.
     */
    private var pdfUrlHasil: String? = null
    /**
     * Empty when the session has no NIP. It still names the preference file and filters the
     * per-teacher DAO queries.
     */
    private var nipGuruSaatIni: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKepsekSupervisiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)
        // Not cancelable, so the user cannot dismiss it while the checks or the request are still
        // running.
        progressDialog = ProgressDialog(this).apply { setCancelable(false) }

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
            // The picker opens on today and returns a zero-based month, which Calendar.set also
            // expects, so it is passed on unchanged.
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                // The formatted text in this field is the value later sent as tanggal, with the
                // day and month names in Indonesian.
                val formatIndo = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID"))
                binding.etTanggal.setText(formatIndo.format(calendar.time))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        binding.btnBeriNilai.setOnClickListener {
            // With no stored URL the button validates and generates. Once a URL is stored, it opens
            // the local file, or downloads it again from that URL, and never generates again.
            if (pdfUrlHasil == null) validasiDanKirim() else bukaFilePdfLokal()
        }

        // Cek apakah sudah pernah generate (per user)
        val prefs = getSharedPreferences("SUPERVISI_PREF_$nipGuruSaatIni", MODE_PRIVATE)
        // Same file and key that onResponse writes, so a previous success for this NIP survives
        // restarting the activity.
        pdfUrlHasil = prefs.getString("KEPSEK_PDF_URL", null)

        if (pdfUrlHasil != null) {
            binding.btnBeriNilai.text = "Buka Dokumen PDF Hasil"
            binding.btnBeriNilai.setBackgroundColor(Color.parseColor("#198754")) // Hijau
        } else {
            binding.btnBeriNilai.text = "Generate Penilaian (PDF)"
            binding.btnBeriNilai.setBackgroundColor(Color.parseColor("#0D6EFD")) // Biru
        }
    }

    private fun siapkanDataInstrumen() {
        val namaKomponen = listOf(
            "Program Tahunan", "Program Semester",
            "Silabus/Alur Tujuan Pembelajaran", "RPP/ Modul Ajar", "Kalender Pendidikan",
            "Jadwal Pelajaran", "Agenda Harian / Jurnal", "KKM/ KKTP",
            "Absensi / Daftar Hadir Siswa", "Daftar Nilai", "Analisis Hasil Ulangan",
            "Program Remidial dan Pengayaan", "Bank Soal", "Bimbingan Konseling",
            "Buku Inventaris", "Notula Rapat", "Buku Supervisi"
        )

        // The checks below set isAda by position (0 to 16), so this order must stay in step with the
        // listKomponen indexes they use. The number shown in each name is the same index+1 given
        // as the item's number.
        namaKomponen.forEachIndexed { index, nama -> listKomponen.add(SupervisiItem(index + 1, "${index + 1}. $nama")) }

        // The dialog stays up until the coroutine below switches back to Main and dismisses it.
        progressDialog.setMessage("Memeriksa kelengkapan administrasi Anda...")
        progressDialog.show()

        // The list is only mutated here, before an adapter exists, so no UI code reads it while it
        // changes.
        lifecycleScope.launch(Dispatchers.IO) {
            // Cek kelengkapan: dokumen yang sudah dicetak atau data lokal yang tidak kosong
            if (db.dokumenDao().getDokumenByJenis("Program Tahunan").any { it.isPrinted }) listKomponen[0].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Program Semester").any { it.isPrinted }) listKomponen[1].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Alur Tujuan Pembelajaran").any { it.isPrinted }) listKomponen[2].isAda = true
            if (db.dokumenDao().getDokumenByJenis("RPM/Modul Ajar").any { it.isPrinted }) listKomponen[3].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Kalender Pendidikan").any { it.isPrinted }) listKomponen[4].isAda = true

            // Any schedule row for this NIP counts as present.
            if (db.jadwalDao().getAllJadwal(nipGuruSaatIni).isNotEmpty()) listKomponen[5].isAda = true

            if (db.dokumenDao().getDokumenByJenis("Jurnal Harian").any { it.isPrinted }) listKomponen[6].isAda = true
            if (db.dokumenDao().getDokumenByJenis("KKTP").any { it.isPrinted }) listKomponen[7].isAda = true
            // Attendance and grades are checked over all local rows, not filtered by NIP.
            if (db.absenDao().getAllAbsenLokal().isNotEmpty()) listKomponen[8].isAda = true
            if (db.nilaiDao().getAllNilaiLokal().isNotEmpty()) listKomponen[9].isAda = true
            if (db.analisisDao().getAllAnalisis(nipGuruSaatIni).isNotEmpty()) listKomponen[10].isAda = true

            // Loads the remedial materials of each of the teacher's classes and stops at the first
            // class that has any. With no classes the item stays unchecked.
            if (db.kelasDao().getAllKelas(nipGuruSaatIni).any { db.remidiDao().getMateriRemidiByKelas(it.idKelas).isNotEmpty() }) listKomponen[11].isAda = true
            if (db.dokumenDao().getDokumenByJenis("Bank Soal").any { it.isPrinted }) listKomponen[12].isAda = true
            if (db.bkDao().getAllBk(nipGuruSaatIni).isNotEmpty()) listKomponen[13].isAda = true
            if (db.inventarisDao().getAllInventaris(nipGuruSaatIni).isNotEmpty()) listKomponen[14].isAda = true
            if (db.notulaDao().getAllNotula(nipGuruSaatIni).isNotEmpty()) listKomponen[15].isAda = true

            // Buku Supervisi default DICENTANG
            listKomponen[16].isAda = true

            // RecyclerView and dialog calls must run on the main thread.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                // The adapter is attached only after every check is done, so the list first
                // appears with its final isAda states.
                binding.rvInstrumen.layoutManager = LinearLayoutManager(this@KepsekSupervisiActivity)
                binding.rvInstrumen.adapter = SupervisiAdapter(listKomponen)
            }
        }
    }

    /**
     * Only the task field is optional; the other four text fields must be non-blank after
     * trimming.
     */
    private fun validasiDanKirim() {
        val alamat = binding.etAlamatSekolah.text.toString().trim()
        val jam = binding.etJam.text.toString().trim()
        val tugas = binding.etTugas.text.toString().trim()
        val tanggal = binding.etTanggal.text.toString().trim()
        val kesimpulan = binding.etKesimpulan.text.toString().trim()

        if (alamat.isEmpty() || jam.isEmpty() || tanggal.isEmpty() || kesimpulan.isEmpty()) {
            Toast.makeText(this, "Mohon lengkapi Alamat, Jam, Tanggal, dan Kesimpulan!", Toast.LENGTH_SHORT).show()
            return
        }

        var totalSkor = 0
        var komponenDiNilai = 0

        for (item in listKomponen) {
            if (item.isAda) {
                // Only items marked present are scored, and the first one with an empty score or a
                // score outside 1..4 aborts the whole submit.
                if (item.skor.isEmpty() || item.skor.toInt() !in 1..4) {
                    Toast.makeText(this, "Komponen '${item.nama}' dipilih 'Ada', Skor wajib diisi 1-4!", Toast.LENGTH_LONG).show()
                    return
                }
                totalSkor += item.skor.toInt()
                komponenDiNilai++
            }
        }

        // Percentage of the maximum possible score. For example, scores 4, 3 and 2 give 9 out of
        // 3*4 = 12, which is 75.0. With no present items it is 0.0, which avoids dividing by zero.
        val nilaiAkhir = if (komponenDiNilai > 0) (totalSkor.toDouble() / (komponenDiNilai * 4)) * 100 else 0.0

        generatePdfSupervisi(alamat, jam, tugas, tanggal, totalSkor, nilaiAkhir, kesimpulan)
    }

    private fun generatePdfSupervisi(alamat: String, jam: String, tugas: String, tgl: String, total: Int, nilai: Double, kesimpulan: String) {
        progressDialog.setMessage("Menyusun Laporan Supervisi (PDF)...")
        progressDialog.show()

        val user = session.getUserDetail()
        // Session values that are missing are sent as empty strings rather than left out.
        val params = HashMap<String, String>().apply {
            put("action", "generate_supervisi_kepsek")
            put("nama_sekolah", user["sekolah"] ?: "")
            put("alamat", alamat)
            put("nama_guru", user["nama"] ?: "")
            put("nip_guru", nipGuruSaatIni)
            put("jam", jam)
            put("tugas", tugas)
            put("tanggal", tgl)
            put("kesimpulan", kesimpulan)
            put("total_skor", total.toString())
            // Locale.US fixes the decimal point, so 75.0 is never sent as "75,0" under an
            // Indonesian default locale.
            put("nilai_akhir", String.format(Locale.US, "%.1f", nilai))

            put("nama_kepsek", user["kepala_sekolah"] ?: "")
            put("nip_kepsek", user["nip_kepsek"] ?: "")
            put("nama_pengawas", session.getPengawas() ?: "")
            put("nip_pengawas", session.getNipPengawas() ?: "")

            // Every item is sent, including those not present, with their isAda and skor as held
            // at this moment.
            put("items_json", Gson().toJson(listKomponen))
        }

        // DEBUG LOG 1: Melihat semua data yang akan dikirim ke API
        Log.d("DEBUG_SUPERVISI", "Payload dikirim: $params")

        // Runs asynchronously. Retrofit on Android delivers both callbacks on the main thread, so
        // UI calls inside them are allowed.
        ApiConfig.generatorService.generateDokumen(params).enqueue(object : Callback<GenerateResponse> {
            override fun onResponse(call: Call<GenerateResponse>, response: Response<GenerateResponse>) {
                progressDialog.dismiss()
                val res = response.body()

                // DEBUG LOG 2: Melihat respon dari server
                Log.d("DEBUG_SUPERVISI", "Response HTTP Code: ${response.code()}")
                Log.d("DEBUG_SUPERVISI", "Response Body: $res")

                // Success needs both an HTTP 2xx and status "sukses". A non-2xx reply has no
                // parsed body, so it falls through to the generic message.
                if (response.isSuccessful && res?.status == "sukses") {
                    pdfUrlHasil = res.file_url

                    // Simpan riwayat di HP agar tombol berubah jadi "Buka Dokumen PDF Hasil"
                    getSharedPreferences("SUPERVISI_PREF_$nipGuruSaatIni", MODE_PRIVATE).edit()
                        .putString("KEPSEK_PDF_URL", pdfUrlHasil).putBoolean("IS_KEPSEK_DONE", true).apply()

                    Toast.makeText(this@KepsekSupervisiActivity, "Berhasil! Mengunduh Dokumen...", Toast.LENGTH_SHORT).show()

                    binding.btnBeriNilai.text = "Buka Dokumen PDF Hasil"
                    binding.btnBeriNilai.setBackgroundColor(Color.parseColor("#198754"))

                    downloadAndOpenPdf(pdfUrlHasil!!)
                } else {
                    // Tampilkan detil error dari Server
                    val errorMsg = res?.message ?: "Terjadi kesalahan yang tidak diketahui dari server"
                    tampilkanDialogError("Gagal Generate (Server Error)", errorMsg)
                }
            }

            // Transport or parsing failure. pdfUrlHasil stays unchanged, so the button keeps
            // generating.
            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                progressDialog.dismiss()

                // DEBUG LOG 3: Kegagalan jaringan
                Log.e("DEBUG_SUPERVISI", "Failure Retrofit: ${t.message}")
                tampilkanDialogError("Gagal Koneksi", "Periksa koneksi internet Anda atau periksa Logcat. Detail: ${t.message}")
            }
        })
    }

    // FUNGSI POPUP DIALOG UNTUK MEMBACA ERROR SERVER SECARA UTUH
    private fun tampilkanDialogError(judul: String, pesan: String) {
        // A null listener makes "Tutup" simply close the dialog.
        AlertDialog.Builder(this)
            .setTitle(judul)
            .setMessage(pesan)
            .setPositiveButton("Tutup", null)
            .show()
    }

    private fun downloadAndOpenPdf(url: String) {
        // Spaces in the session name become underscores. bukaFilePdfLokal rebuilds the same name
        // to find the file.
        val namaFile = "Supervisi_Kepsek_${session.getNama()?.replace(" ", "_")}.pdf"
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle("Supervisi Administrasi")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file goes into the app's own external Documents folder, which DownloadManager
            // can write to without storage permission.
            setDestinationInExternalFilesDir(this@KepsekSupervisiActivity, Environment.DIRECTORY_DOCUMENTS, namaFile)
        }
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // The download id is not kept. The file appears later and completion is shown only as a
        // notification.
        downloadManager.enqueue(request)
    }

    private fun bukaFilePdfLokal() {
        // If the name or folder differs from downloadAndOpenPdf, the file is never found and each
        // tap downloads it again.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Supervisi_Kepsek_${session.getNama()?.replace(" ", "_")}.pdf")
        if (file.exists()) {
            try {
                // The authority must match a FileProvider declared in the manifest with that exact
                // string.
                val uri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    // The read grant lets the chosen viewer open the content URI without any
                    // storage permission.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "Tidak ada aplikasi pembaca PDF", Toast.LENGTH_SHORT).show()
            }
        } else {
            // A missing file (a failed download, a deleted or cleared file) is downloaded again
            // from the stored URL.
            Toast.makeText(this, "File PDF sedang diunduh...", Toast.LENGTH_SHORT).show()
            // The button only reaches this method when pdfUrlHasil is non-null.
            downloadAndOpenPdf(pdfUrlHasil!!)
        }
    }
}
