package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapAbsenHorizontalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapAbsenHorizontalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRekapAbsenHorizontalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    private var listKelas: List<KelasEntity> = emptyList()
    private var selectedKelasId: String = ""
    private var jobTabel: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapAbsenHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // 1. Tarik daftar kelas untuk mengisi dropdown
        loadDropdownKelas()
    }

    private fun loadDropdownKelas() {
        // Without a stored NIP the dropdown is never filled.
        val nipGuru = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // Menggunakan getAllKelas yang sudah ada di KelasDao
            listKelas = db.kelasDao().getAllKelas(nipGuru)

            withContext(Dispatchers.Main) {
                // An empty class list attaches neither an adapter nor a click listener.
                if (listKelas.isNotEmpty()) {
                    // Hanya ekstrak nama kelasnya untuk ditampilkan di dropdown
                    val namaKelasList = listKelas.map { it.namaKelas }
                    val adapter = ArrayAdapter(this@RekapAbsenHorizontalActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelasRekap.setAdapter(adapter)

                    // Saat kelas dipilih, kita cari idKelas berdasarkan urutan posisi item yang dipilih
                    binding.spinnerKelasRekap.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        // The position indexes listKelas directly because the adapter's names were
                        // mapped from listKelas in the same order.
                        loadTabelAbsen(selectedKelasId)
                    }
                }
            }
        }
    }

    private fun loadTabelAbsen(idKelas: String) {
        binding.tvEmpty.text = "Memuat data tabel..."
        binding.tvEmpty.visibility = View.VISIBLE
        // Clears the previous class's table and cancels its build so that choosing again does not
        // stack rows.
        binding.tableLayoutAbsen.removeAllViews()
        jobTabel?.cancel()

        jobTabel = lifecycleScope.launch(Dispatchers.IO) {
            // Tarik daftar siswa dan daftar tanggal absen di kelas tersebut
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            val listTanggal = db.absenDao().getTanggalAbsenByKelas(idKelas)

            withContext(Dispatchers.Main) {
                // The table is built only when both students and dates exist. Otherwise tvEmpty
                // stays visible with this message.
                if (listSiswa.isEmpty() || listTanggal.isEmpty()) {
                    binding.tvEmpty.text = "Belum ada data absensi atau siswa di kelas ini."
                    return@withContext
                }

                binding.tvEmpty.visibility = View.GONE
                bangunTabelExcel(listSiswa, listTanggal, idKelas)
            }
        }
    }

    /**
     * Suspending because each cell switches to IO for its lookup. View changes resume on the
     * caller's Main context.
     */
    private suspend fun bangunTabelExcel(listSiswa: List<SiswaEntity>, listTanggal: List<String>, idKelas: String) {
        // --- 1. BARIS HEADER (Judul Kolom: No | Nama Siswa | Tgl 1 | Tgl 2 | ...) ---
        val headerRow = TableRow(this).apply {
            setBackgroundColor(Color.parseColor("#198754")) // Hijau
            setPadding(2, 2, 2, 2)
        }

        // Header No
        headerRow.addView(buatSelHeader("No."))
        // Header Nama Siswa
        headerRow.addView(buatSelHeader("Nama Siswa"))
        // Header Tanggal Dinamis
        listTanggal.forEach { tgl ->
            // Potong format tanggal menjadi lebih ringkas: buang bagian sebelum tanda "-" pertama
            val formatTglPendek = tgl.substringAfter("-")
            // substringAfter keeps everything after the first "-", so "a-b-c" becomes "b-c". A
            // value without "-" is shown whole.
            headerRow.addView(buatSelHeader(formatTglPendek))
        }
        binding.tableLayoutAbsen.addView(headerRow)

        // --- 2. BARIS DATA SISWA (Looping per Detail Siswa) ---
        listSiswa.forEachIndexed { index, siswa ->
            val dataRow = TableRow(this).apply {
                // Rows at index 1, 3, … (the 2nd, 4th, … students) get the grey shade.
                setBackgroundColor(if ((index + 1) % 2 == 0) Color.parseColor("#F8F9FA") else Color.WHITE) // Selang-seling warna baris
                setPadding(2, 2, 2, 2)
            }

            // The number and name cells pass an empty status, so they get the default grey text
            // and are never bold.
            dataRow.addView(buatSelData("${index + 1}", Gravity.CENTER, ""))
            dataRow.addView(buatSelData(siswa.namaSiswa, Gravity.START, ""))

            listTanggal.forEach { tgl ->
                // Mencari status berdasarkan kelas dan tanggal, lalu saring spesifik ke dalam siswa tersebut
                val absenSiswa = withContext(Dispatchers.IO) {
                    val listAbsenPerTanggal = db.absenDao().getAbsenByKelasAndTanggal(idKelas, tgl)
                    listAbsenPerTanggal.find { it.idSiswa == siswa.idSiswa }
                }

                val statusKarakter = absenSiswa?.status ?: "-"
                dataRow.addView(buatSelData(statusKarakter, Gravity.CENTER, statusKarakter))
            }
            binding.tableLayoutAbsen.addView(dataRow)
        }
    }

    private fun buatSelHeader(teks: String) = TextView(this).apply {
        text = teks
        setPadding(24, 16, 24, 16)
        setTextColor(Color.WHITE)
        setTypeface(null, Typeface.BOLD)
        gravity = Gravity.CENTER
        setBackgroundResource(android.R.drawable.btn_default) // Efek grid garis sel
        background.setTint(Color.parseColor("#198754"))
    }

    private fun buatSelData(teks: String, gravitasi: Int, status: String) = TextView(this).apply {
        text = teks
        setPadding(24, 16, 24, 16)
        gravity = gravitasi
        setBackgroundResource(android.R.drawable.btn_default) // Efek grid garis sel
        // A transparent tint lets the row's alternating background show through the cell.
        background.setTint(Color.TRANSPARENT)

        // Beri warna teks yang berbeda (merah untuk Alfa, dll) sesuai status
        when (status) {
            "H" -> setTextColor(Color.parseColor("#198754")) // Hijau
            "S" -> setTextColor(Color.parseColor("#FFC107")) // Kuning
            "I" -> setTextColor(Color.parseColor("#0D6EFD")) // Biru
            "A" -> setTextColor(Color.parseColor("#DC3545")) // Merah
            else -> setTextColor(Color.parseColor("#424242"))
        }
        if (status.isNotEmpty() && status != "-") setTypeface(null, Typeface.BOLD)
    }
}
