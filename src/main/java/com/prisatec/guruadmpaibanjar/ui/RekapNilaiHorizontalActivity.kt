/*
 * Shows a grade recap for one of the logged-in teacher's classes as a spreadsheet-like grid: one
 * row per student, one column per subject item. Opening the screen loads the teacher's classes
 * into a dropdown, and choosing a class starts a background load of its students and subject
 * items. When both lists are non-empty, the table is built on the main thread, with a separate
 * database lookup for each cell. Choosing another class clears the table and cancels any table
 * build still running, so only the latest choice fills the grid.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapNilaiHorizontalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapNilaiHorizontalActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRekapNilaiHorizontalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Assigned from the IO thread and read later by the dropdown click handler, whose positions
     * index into it.
     */
    private var listKelas: List<KelasEntity> = listOf()
    private var selectedKelasId: String = ""
    /**
     * Holds the running table build so that a later class choice can cancel it before starting its
     * own.
     */
    private var jobTabel: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapNilaiHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        loadDropdownKelas()
    }

    private fun loadDropdownKelas() {
        // If the session has no teacher ID, no classes load and the dropdown stays empty.
        val nipGuru = session.getNip() ?: return

        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nipGuru)
            withContext(Dispatchers.Main) {
                // If the teacher has no classes, no adapter or click handler is set, so no table
                // can ever be loaded.
                if (listKelas.isNotEmpty()) {
                    val namaKelasList = listKelas.map { it.namaKelas }
                    val adapterKelas = ArrayAdapter(this@RekapNilaiHorizontalActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelasRekap.setAdapter(adapterKelas)

                    // Muat tabel nilai saat kelas dipilih
                    binding.spinnerKelasRekap.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        // The position indexes listKelas directly because the adapter's names were
                        // mapped from it in the same order.
                        loadTabelNilai(selectedKelasId)
                    }
                }
            }
        }
    }

    private fun loadTabelNilai(idKelas: String) {
        binding.tvEmpty.text = "Memuat data tabel..."
        binding.tvEmpty.visibility = android.view.View.VISIBLE
        // Rows from the class shown before are cleared first, and its build is cancelled, so a new
        // selection does not stack a second table.
        binding.tableLayoutNilai.removeAllViews()
        jobTabel?.cancel()

        // Tied to the activity lifecycle, so leaving the screen also cancels the build.
        jobTabel = lifecycleScope.launch(Dispatchers.IO) {
            // Ambil Daftar Siswa di Kelas Ini
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)

            // Ambil Daftar Nama Materi Unik di Kelas Ini
            val listMateri = db.nilaiDao().getMateriByKelas(idKelas)

            withContext(Dispatchers.Main) {
                // If either list is empty, the loading message becomes the no-data message and the
                // table stays cleared.
                if (listSiswa.isEmpty() || listMateri.isEmpty()) {
                    binding.tvEmpty.text = "Belum ada data nilai atau siswa di kelas ini."
                    return@withContext
                }

                binding.tvEmpty.visibility = android.view.View.GONE
                bangunTabelExcel(listSiswa, listMateri, idKelas)
            }
        }
    }

    /**
     * Suspends while fetching each cell's grade. Rows are added one at a time as they finish, and
     * a cancel takes effect at the next IO switch.
     */
    private suspend fun bangunTabelExcel(listSiswa: List<SiswaEntity>, listMateri: List<String>, idKelas: String) {
        // --- 1. BUAT BARIS HEADER EXCEL ---
        val headerRow = TableRow(this@RekapNilaiHorizontalActivity)
        headerRow.setBackgroundColor(Color.parseColor("#0D6EFD")) // Biru Utama
        headerRow.setPadding(2, 2, 2, 2)

        headerRow.addView(buatSelHeader("No."))
        headerRow.addView(buatSelHeader("Nama Siswa"))

        for (materi in listMateri) {
            headerRow.addView(buatSelHeader(materi))
        }
        binding.tableLayoutNilai.addView(headerRow)

        // --- 2. BUAT BARIS DATA KE BAWAH ---
        var noUrut = 1
        for (siswa in listSiswa) {
            val dataRow = TableRow(this@RekapNilaiHorizontalActivity)
            // With noUrut starting at 1, rows 1, 3, 5 are white and rows 2, 4 are light grey.
            dataRow.setBackgroundColor(if (noUrut % 2 == 0) Color.parseColor("#F8F9FA") else Color.WHITE) // Zebra Stripes
            dataRow.setPadding(2, 2, 2, 2)

            dataRow.addView(buatSelData(noUrut.toString(), Gravity.CENTER))
            dataRow.addView(buatSelData(siswa.namaSiswa, Gravity.START))

            // Cari nilai per materi untuk siswa ini
            for (materi in listMateri) {
                // The query runs once per student per subject item, e.g. 30 students × 5 items
                // gives 150 lookups. Each lookup fetches the whole item's grades and keeps the
                // first entry for this student.
                val nilaiEnt = withContext(Dispatchers.IO) {
                    db.nilaiDao().getNilaiByMateri(idKelas, materi).find { it.idSiswa == siswa.idSiswa }
                }
                // A student with no grade recorded for this item shows "-". The cell is still
                // added, so the columns stay aligned with the header.
                val teksNilai = nilaiEnt?.nilai?.toString() ?: "-"
                dataRow.addView(buatSelData(teksNilai, Gravity.CENTER))
            }
            binding.tableLayoutNilai.addView(dataRow)
            noUrut++
        }
    }

    private fun buatSelHeader(teks: String): TextView {
        return TextView(this).apply {
            text = teks
            setPadding(24, 16, 24, 16)
            setTextColor(Color.WHITE)
            setTypeface(null, android.graphics.Typeface.BOLD)
            gravity = Gravity.CENTER
            // The button drawable is tinted the same blue as the header row, so each cell blends
            // into it.
            setBackgroundResource(android.R.drawable.btn_default)
            background.setTint(Color.parseColor("#0D6EFD"))
        }
    }

    private fun buatSelData(teks: String, gravitasi: Int): TextView {
        return TextView(this).apply {
            text = teks
            setPadding(24, 16, 24, 16)
            setTextColor(Color.DKGRAY)
            gravity = gravitasi
            setBackgroundResource(android.R.drawable.btn_default)
            // The transparent tint lets the row's stripe colour show behind every data cell.
            background.setTint(Color.TRANSPARENT)
        }
    }
}
