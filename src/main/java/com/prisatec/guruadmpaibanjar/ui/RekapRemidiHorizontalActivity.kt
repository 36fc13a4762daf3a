/*
 * Shows, for one class picked from a dropdown, a grid of students against remedial and enrichment
 * topics read from the local Room database. onCreate wires the views and loads the teacher's
 * classes. Picking a class calls loadTabelRemidi, which fetches the students and the class's topic
 * list off the main thread and hands them to bangunTabelExcel. That builder adds a header row of
 * topic names, then one row per student with one score cell per topic, coloured by the record's
 * kind.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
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
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapRemidiHorizontalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapRemidiHorizontalActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRekapRemidiHorizontalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    /**
     * Kept in the same order as the dropdown adapter, so a clicked position indexes straight into
     * this list.
     */
    private var listKelas = listOf<KelasEntity>()
    private var selectedKelasId = ""
    /**
     * Holds the current table build so that picking another class can cancel it first.
     */
    private var jobTabel: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapRemidiHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        loadDropdownKelas()
    }

    private fun loadDropdownKelas() {
        // Without a stored NIP the dropdown is never filled, so no table can be opened.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nip)
            withContext(Dispatchers.Main) {
                if (listKelas.isNotEmpty()) {
                    val namaKelasList = listKelas.map { it.namaKelas }
                    val adapter = ArrayAdapter(this@RekapRemidiHorizontalActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelasRekap.setAdapter(adapter)

                    // The click position maps to listKelas only because the adapter was built from
                    // listKelas.map in the same order.
                    binding.spinnerKelasRekap.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        loadTabelRemidi(selectedKelasId)
                    }
                }
            }
        }
    }

    private fun loadTabelRemidi(idKelas: String) {
        // The empty-state text doubles as a loading notice until the queries return.
        binding.tvEmpty.text = "Memuat data tabel..."
        binding.tvEmpty.visibility = View.VISIBLE
        // Old rows are cleared and the previous build cancelled before loading, so switching class
        // never stacks a new table under the previous one.
        binding.tableLayoutRemidi.removeAllViews()
        jobTabel?.cancel()

        // Both DAO reads run on IO, and the result is applied on Main, which is the only place
        // views are touched.
        jobTabel = lifecycleScope.launch(Dispatchers.IO) {
            // Tarik Data Siswa & Materi dari Room Lokal
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            val listMateriUnik = db.remidiDao().getMateriRemidiByKelas(idKelas)

            withContext(Dispatchers.Main) {
                // If either list is empty, no table is drawn and the notice explains why, since a
                // grid needs both students and at least one topic column.
                if (listSiswa.isEmpty() || listMateriUnik.isEmpty()) {
                    binding.tvEmpty.text = "Belum ada data Remidial atau Pengayaan di kelas ini."
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    bangunTabelExcel(listSiswa, listMateriUnik, idKelas)
                }
            }
        }
    }

    /**
     * Marked suspend because each cell does its own IO lookup. Those withContext switches are
     * where cancelling jobTabel stops a build partway.
     */
    private suspend fun bangunTabelExcel(list: List<SiswaEntity>, listMateri: List<String>, idKelas: String) {
        // --- 1. BUAT BARIS HEADER ---
        val headerRow = TableRow(this)
        headerRow.setBackgroundColor(Color.parseColor("#495057"))
        headerRow.setPadding(2, 2, 2, 2)

        headerRow.addView(buatSelHeader("No."))
        headerRow.addView(buatSelHeader("Nama Siswa"))

        // Header isinya adalah kumpulan Nama Materi
        for (materi in listMateri) {
            headerRow.addView(buatSelHeader(materi))
        }
        binding.tableLayoutRemidi.addView(headerRow)

        // --- 2. BUAT BARIS DATA SISWA ---
        var noUrut = 1
        // Each student row has the same column count as the header: two fixed cells plus one per
        // topic.
        for (siswa in list) {
            val dataRow = TableRow(this)
            // Alternating shading follows noUrut, so row 1 is white, row 2 light grey, row 3 white
            // again.
            dataRow.setBackgroundColor(if (noUrut % 2 == 0) Color.parseColor("#F8F9FA") else Color.WHITE)
            dataRow.setPadding(2, 2, 2, 2)

            dataRow.addView(buatSelData(noUrut.toString(), Gravity.CENTER, "")) // Angka di tengah
            dataRow.addView(buatSelData(siswa.namaSiswa, Gravity.START, "")) // Nama di kiri

            // --- SATU KOLOM PER MATERI ---
            for (materi in listMateri) {
                // Ambil data remidi khusus siswa ini di materi ini
                val remidiEnt = withContext(Dispatchers.IO) {
                    // Fetches every record for this class and topic, then keeps the first one
                    // whose idSiswa matches this student. It returns null when the student has
                    // none.
                    db.remidiDao().getRemidiByMateri(idKelas, materi).find { it.idSiswa == siswa.idSiswa }
                }

                // With no record, the cell shows "-" and jenis is empty, so buatSelData falls back
                // to dark grey normal text.
                val teksNilai = remidiEnt?.nilaiAkhir?.toString() ?: "-"
                val jenis = remidiEnt?.jenis ?: ""

                dataRow.addView(buatSelData(teksNilai, Gravity.CENTER, jenis))
            }
            binding.tableLayoutRemidi.addView(dataRow)
            noUrut++
        }
    }

    // Fungsi Pabrik Kotak Header
    private fun buatSelHeader(teks: String): TextView {
        val tv = TextView(this)
        tv.text = teks
        tv.setPadding(24, 16, 24, 16)
        tv.setTextColor(Color.WHITE)
        tv.setTypeface(null, android.graphics.Typeface.BOLD)
        tv.gravity = Gravity.CENTER
        tv.setBackgroundResource(android.R.drawable.btn_default)
        // The button drawable gives the cell its frame, and tinting it with the header colour
        // makes it blend into the header row.
        tv.background.setTint(Color.parseColor("#495057"))
        return tv
    }

    // Fungsi Pabrik Kotak Data (Warna Teks Dinamis)
    private fun buatSelData(teks: String, gravitasi: Int, jenis: String): TextView {
        val tv = TextView(this)
        tv.text = teks
        tv.setPadding(24, 16, 24, 16)
        tv.gravity = gravitasi
        tv.setBackgroundResource(android.R.drawable.btn_default)
        // A transparent tint lets the row's alternating background show through the data cell.
        tv.background.setTint(Color.TRANSPARENT)

        // Warna teks sesuai jenis
        if (jenis == "Remidial") {
            // Only the exact strings "Remidial" and "Pengayaan" get bold coloured text. Any other
            // value, including an empty one, is shown plain.
            tv.setTextColor(Color.parseColor("#640410")) // Merah Elegan
            tv.setTypeface(null, android.graphics.Typeface.BOLD)
        } else if (jenis == "Pengayaan") {
            tv.setTextColor(Color.parseColor("#B2FF59")) // Hijau Elegan
            tv.setTypeface(null, android.graphics.Typeface.BOLD)
        } else {
            tv.setTextColor(Color.DKGRAY)
            tv.setTypeface(null, android.graphics.Typeface.NORMAL)
        }
        return tv
    }
}
