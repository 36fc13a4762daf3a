/*
 * Shows the dates on which attendance was recorded for a chosen class and, for a tapped date, each
 * student's status in a bottom sheet. onCreate fills a dropdown with the classes returned for the
 * session's NIP. Picking a class stores selectedKelasId and queries its dates on the IO
 * dispatcher, then swaps the list adapter on the main thread. Tapping a date calls
 * tampilkanDetailAbsen, which looks up each record's student name before showing the sheet.
 * onResume repeats the date query, so records added in InputDaftarHadirActivity appear on return.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapDaftarHadirBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapDaftarHadirActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRekapDaftarHadirBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    /**
     * Filled from the database on the IO dispatcher; dropdown positions map to this list index for
     * index.
     */
    private var listKelas = listOf<KelasEntity>()
    /**
     * Empty means no class has been picked yet, and onResume then skips the reload.
     */
    private var selectedKelasId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapDaftarHadirBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnRekapExcel.setOnClickListener {
            startActivity(Intent(this, RekapAbsenHorizontalActivity::class.java))
        }
        binding.rvTanggal.layoutManager = LinearLayoutManager(this)

        binding.fabTambahAbsen.setOnClickListener {
            startActivity(Intent(this, InputDaftarHadirActivity::class.java))
        }

        loadDropdownKelas()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume no class is chosen, so only later returns, such as from the input
        // screen, refresh the dates.
        if (selectedKelasId.isNotEmpty()) loadTanggalKelas(selectedKelasId)
    }

    private fun loadDropdownKelas() {
        // Without a stored NIP the dropdown stays empty and no dates can ever load.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nip)
            // Views may only be touched on the main thread, so the query result is handed back
            // there.
            withContext(Dispatchers.Main) {
                // With no classes the dropdown gets no adapter or listener, so nothing further can
                // be selected.
                if (listKelas.isNotEmpty()) {
                    val namaKelasList = listKelas.map { it.namaKelas }
                    val adapter = ArrayAdapter(this@RekapDaftarHadirActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelasRekap.setAdapter(adapter)
                    // namaKelasList was mapped from listKelas in the same order, so position 2
                    // picks the third class's idKelas.
                    binding.spinnerKelasRekap.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        loadTanggalKelas(selectedKelasId)
                    }
                }
            }
        }
    }

    private fun loadTanggalKelas(idKelas: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val listTanggal = db.absenDao().getTanggalAbsenByKelas(idKelas)

            withContext(Dispatchers.Main) {
                // Clearing the adapter stops the previous class's dates from staying on screen.
                if (listTanggal.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.rvTanggal.adapter = null
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    // The idKelas captured here is what a later date tap uses, even if the stored
                    // selection has changed since.
                    binding.rvTanggal.adapter = TanggalAdapter(listTanggal) { tglKlik ->
                        tampilkanDetailAbsen(idKelas, tglKlik)
                    }
                }
            }
        }
    }

    private fun tampilkanDetailAbsen(idKelas: String, tanggal: String) {
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_detail_nilai, null)
        bottomSheet.setContentView(view)

        val tvJudul = view.findViewById<TextView>(R.id.tvJudulMateri)
        val rvDetail = view.findViewById<RecyclerView>(R.id.rvDetailSiswa)

        tvJudul.text = "Presensi: $tanggal"
        rvDetail.layoutManager = LinearLayoutManager(this)

        // One student lookup runs per attendance record, all on the IO dispatcher before any view
        // is updated.
        lifecycleScope.launch(Dispatchers.IO) {
            val listAbsen = db.absenDao().getAbsenByKelasAndTanggal(idKelas, tanggal)

            val dataTampil = listAbsen.map {
                val siswa = db.siswaDao().getSiswaById(it.idSiswa)
                // A record whose student lookup returns null still appears, under this placeholder
                // name.
                val namaSiswa = siswa?.namaSiswa ?: "Siswa Dihapus"
                Pair(namaSiswa, it.status)
            }

            withContext(Dispatchers.Main) {
                rvDetail.adapter = DetailAbsenAdapter(dataTampil)
                // The sheet is shown only after the adapter is set, so it opens already filled.
                bottomSheet.show()
            }
        }
    }

    inner class TanggalAdapter(
        private val tanggalList: List<String>,
        private val onClick: (String) -> Unit
    ) : RecyclerView.Adapter<TanggalAdapter.VH>() {
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama = view.findViewById<TextView>(android.R.id.text1)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return VH(view)
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val t = tanggalList[position]
            holder.tvNama.text = "Tanggal: $t"
            // Holders are recycled, so the click listener is rebound each time to capture this
            // row's date.
            holder.itemView.setOnClickListener { onClick(t) }
        }
        override fun getItemCount() = tanggalList.size
    }


    inner class DetailAbsenAdapter(private val dataList: List<Pair<String, String>>) : RecyclerView.Adapter<DetailAbsenAdapter.VH>() {
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama = view.findViewById<TextView>(android.R.id.text1)
            val tvStatus = view.findViewById<TextView>(android.R.id.text2)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return VH(view)
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val (nama, status) = dataList[position]
            holder.tvNama.text = nama
            // The size is set on every bind so a recycled row never keeps another size.
            holder.tvNama.textSize = 16f
            holder.tvStatus.text = "Status: $status"

            val color = when(status) {
                "H" -> "#198754" // Hijau
                "I" -> "#0D6EFD" // Biru
                "S" -> "#FFC107" // Kuning
                else -> "#DC3545" // Merah (Alfa)
            }
            holder.tvStatus.setTextColor(Color.parseColor(color))
            // A null typeface with BOLD makes the status text bold in the default font.
            holder.tvStatus.setTypeface(null, Typeface.BOLD)
        }
        override fun getItemCount() = dataList.size
    }
}
