/*
 * Lists the logged-in teacher's classes in a spinner and, when a class is picked, draws a
 * read-only table of its students and their initial assessment answers. onCreate sets up the views
 * and the back button, then calls loadDropdownKelas. That method reads the classes on the IO
 * dispatcher and attaches the adapter and listener on the main thread. Each selection calls
 * loadMatrixData, which fetches students and assessments off the main thread and passes both lists
 * to renderTable. The shared listKelas field lets a spinner position be mapped back to a class ID.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.AsesmenAwalEntity
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityAsesmenAwalHorizontalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsesmenAwalHorizontalActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAsesmenAwalHorizontalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    /**
     * Filled on the IO thread before the adapter is built from it in the same order, so spinner
     * position n is always listKelas[n].
     */
    private var listKelas = listOf<KelasEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAsesmenAwalHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // Ambil data Kelas untuk Dropdown
        loadDropdownKelas()
    }

    private fun loadDropdownKelas() {
        // Without a NIP in the session nothing is loaded and the spinner stays empty.
        val nip = session.getNip() ?: return

        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nip)
            val namaKelasList = listKelas.map { it.namaKelas }

            withContext(Dispatchers.Main) {
                // With no classes, neither an adapter nor a listener is set, so no table is ever
                // drawn.
                if (namaKelasList.isNotEmpty()) {
                    val adapter = ArrayAdapter(this@AsesmenAwalHorizontalActivity, android.R.layout.simple_spinner_dropdown_item, namaKelasList)
                    binding.spinnerKelas.adapter = adapter

                    // Ketika kelas dipilih, tarik datanya
                    binding.spinnerKelas.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        // Spinner also reports its initial selection once the adapter is set, so
                        // the first class's table loads without a tap.
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            val idKelasTerpilih = listKelas[position].idKelas
                            loadMatrixData(idKelasTerpilih)
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                }
            }
        }
    }

    private fun loadMatrixData(idKelas: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Ambil siswa di kelas ini, urutkan berdasarkan abjad A-Z
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas).sortedBy { it.namaSiswa }
            // Ambil data asesmen yang sudah diisi
            val listAsesmen = db.asesmenAwalDao().getAsesmenByKelas(idKelas)

            // Both lists are ready before switching threads, because views may only be changed on
            // the main thread.
            withContext(Dispatchers.Main) {
                renderTable(listSiswa, listAsesmen)
            }
        }
    }

    private fun renderTable(listSiswa: List<SiswaEntity>, listAsesmen: List<AsesmenAwalEntity>) {
        // Clearing first makes each new selection replace the table instead of appending below the
        // old one.
        binding.tableLayoutAsesmen.removeAllViews() // Bersihkan tabel lama

        // 1. Baris Header (Blok Hijau)
        val headerRow = TableRow(this)
        headerRow.setBackgroundColor(Color.parseColor("#198754"))

        // Seven columns: number and name, then five assessment fields, matching the five cells
        // every data row adds in either branch.
        val headers = arrayOf("No", "Nama Siswa", "Metode Bacaan", "Jilid/Hal", "Lancar?", "Diniyah?", "Nama Diniyah")
        for (h in headers) {
            headerRow.addView(createCell(h, isHeader = true, textColor = Color.WHITE))
        }
        binding.tableLayoutAsesmen.addView(headerRow)

        // 2. Baris Data Siswa
        listSiswa.forEachIndexed { index, siswa ->
            val dataRow = TableRow(this)
            dataRow.setBackgroundColor(Color.WHITE)

            // Selang-seling warna baris agar mudah dibaca
            if (index % 2 != 0) {
                // Only odd indexes are shaded, so with index 1 the second row (No 2) turns light
                // grey.
                dataRow.setBackgroundColor(Color.parseColor("#F9F9F9"))
            }

            // Cari data asesmen milik siswa ini
            val asesmenSiswa = listAsesmen.find { it.idSiswa == siswa.idSiswa }

            // The assessment shown is the first entry whose idSiswa matches, and any later entry
            // for the same student is ignored. Numbering is index plus one, so the first student
            // shows 1.
            dataRow.addView(createCell("${index + 1}", textColor = Color.BLACK))
            dataRow.addView(createCell(siswa.namaSiswa, textColor = Color.BLACK))

            // Jika data belum diisi, beri tanda strip
            if (asesmenSiswa != null) {
                dataRow.addView(createCell(asesmenSiswa.metodeBacaan, textColor = Color.DKGRAY))
                dataRow.addView(createCell(asesmenSiswa.jilidHalaman, textColor = Color.DKGRAY))
                dataRow.addView(createCell(asesmenSiswa.isLancar, textColor = Color.DKGRAY))
                dataRow.addView(createCell(asesmenSiswa.isDiniyah, textColor = Color.DKGRAY))
                dataRow.addView(createCell(asesmenSiswa.namaDiniyah, textColor = Color.DKGRAY))
            } else {
                // Tampilan khusus untuk siswa yang belum dinilai
                for (i in 1..5) {
                    // Exactly five dashes keep an unassessed row at seven cells, so its columns
                    // line up under the headers.
                    dataRow.addView(createCell("-", textColor = Color.LTGRAY))
                }
            }

            binding.tableLayoutAsesmen.addView(dataRow)
        }
    }

    // Fungsi pembuat kolom agar desain konsisten
    private fun createCell(text: String, isHeader: Boolean = false, textColor: Int): TextView {
        // setPadding takes pixels, so the cell spacing is not scaled by screen density.
        val tv = TextView(this)
        tv.text = text
        tv.setTextColor(textColor)
        tv.setPadding(24, 16, 24, 16) // Beri jarak lega

        // Rata tengah jika header, rata kiri jika isi data
        tv.gravity = if (isHeader) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL

        if (isHeader) {
            tv.setTypeface(null, Typeface.BOLD)
        }

        // Memberi garis pembatas antar kolom
        tv.setBackgroundResource(android.R.drawable.editbox_background_normal)
        // Every cell, header or data, gets the same bordered background, which draws the lines
        // between columns.
        return tv
    }
}
