/*
 * Lets a teacher choose one of their classes and see, for that class, the materi names returned by
 * the nilai DAO. Tapping a materi opens a bottom sheet listing each remidi record with the
 * student's name and result. Every database read runs in a coroutine on Dispatchers.IO and
 * switches to Main before touching views. selectedKelasId is the shared state: the dropdown click
 * sets it, and onResume reuses it to refresh the list after returning from the input or recap
 * screens.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapRemidiBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapRemidiActivity : AppCompatActivity() {

    lateinit var binding: ActivityRekapRemidiBinding

    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Replaced on the IO thread when classes load and read by the dropdown click listener.
     * Dropdown positions match indices here because the adapter is built by mapping this same
     * list.
     */
    var listKelas = listOf<KelasEntity>()
    /**
     * An empty string means no class has been chosen yet, which onResume treats as nothing to
     * reload.
     */
    var selectedKelasId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapRemidiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener {finish()}

        // ── Tombol Rekap Excel ──
        binding.btnRekapExcel.setOnClickListener {
            val intent = android.content.Intent(
                this,RekapRemidiHorizontalActivity::class.java
            )
            startActivity(intent)
        }

        binding.rvMateriRemidi.layoutManager = LinearLayoutManager(this)

        // ── FAB: input remidi → buka activity baru ──
        binding.fabTambahRemidi.setOnClickListener {
            startActivity(Intent(this, InputRemidiActivity::class.java))
        }

        loadDropdownKelas()
    }

    // Muat ulang list saat activity kembali tampil, jika kelas sudah dipilih
    override fun onResume() {
        super.onResume()
        // On first launch this skips the query. After coming back from InputRemidiActivity, it
        // re-queries the chosen class so newly saved records appear.
        if (selectedKelasId.isNotEmpty()) loadRiwayatRemidi(selectedKelasId)
    }

    private fun loadDropdownKelas() {

        // Without a NIP in the session, the dropdown is never filled and no list can be loaded.
        val nip = session.getNip() ?: return

        CoroutineScope(Dispatchers.IO).launch {

            listKelas = db.kelasDao().getAllKelas(nip)

            withContext(Dispatchers.Main) {

                // If the teacher has no classes, no adapter or listener is attached, so selection
                // stays impossible.
                if (listKelas.isNotEmpty()) {

                    val namaKelasList = listKelas.map { it.namaKelas }

                    val adapter = ArrayAdapter(this@RekapRemidiActivity,android.R.layout.simple_list_item_1,namaKelasList)

                    binding.spinnerKelasRekap.setAdapter(adapter)

                    binding.spinnerKelasRekap.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        loadRiwayatRemidi(selectedKelasId)
                    }
                }
            }
        }
    }

    fun loadRiwayatRemidi(idKelas: String) {

        CoroutineScope(Dispatchers.IO).launch {

            val listMateri = db.nilaiDao().getMateriByKelas(idKelas)

            withContext(Dispatchers.Main) {
                // An empty result clears the adapter so stale rows from a previously chosen class
                // disappear, and the empty message is shown instead.
                if (listMateri.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.rvMateriRemidi.adapter = null
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    // A new adapter is built on every load. Its click handler uses the idKelas
                    // captured by this call, not whatever selectedKelasId holds later.
                    binding.rvMateriRemidi.adapter = MateriRemidiAdapter(listMateri) { materi ->
                        tampilkanDetailBottomSheet(idKelas, materi)
                    }
                }
            }
        }
    }

    fun tampilkanDetailBottomSheet(idKelas: String, materi: String) {
        val bottomSheetDialog = BottomSheetDialog(this)
        // Inflated without a parent because the dialog supplies the container when setContentView
        // is called.
        val view = layoutInflater.inflate(R.layout.dialog_detail_nilai, null)
        bottomSheetDialog.setContentView(view)

        val tvJudul = view.findViewById<TextView>(R.id.tvJudulMateri)
        val rvDetail = view.findViewById<RecyclerView>(R.id.rvDetailSiswa)

        tvJudul.text = "Tindak Lanjut: $materi"
        rvDetail.layoutManager = LinearLayoutManager(this)

        CoroutineScope(Dispatchers.IO).launch {
            val listRemidi = db.remidiDao().getRemidiByMateri(idKelas, materi)
            // Each remidi record causes its own student lookup, still on the IO thread. A record
            // whose student is not found is labelled "Siswa Dihapus" instead of being dropped.
            val dataTampil = listRemidi.map { remidi ->
                val namaSiswa = db.siswaDao().getSiswaById(remidi.idSiswa)?.namaSiswa ?: "Siswa Dihapus"
                // The second line joins jenis and nilaiAkhir, so jenis X with nilaiAkhir 80 shows
                // "X: 80".
                Pair(namaSiswa, "${remidi.jenis}: ${remidi.nilaiAkhir}")
            }

            withContext(Dispatchers.Main) {
                rvDetail.adapter = DetailRemidiAdapter(dataTampil)
                // The sheet opens only after the data is ready, so it never appears half filled;
                // with no records it shows an empty list under the title.
                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Renders name and result pairs in the platform's two-line row: the first value goes in text1
     * and the second in text2.
     */
    inner class DetailRemidiAdapter(private val dataList: List<Pair<String, String>>) :
        RecyclerView.Adapter<DetailRemidiAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(android.R.id.text1)
            val tvNilai: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val (nama, hasil) = dataList[position]
            holder.tvNama.text = nama
            holder.tvNilai.text = hasil
        }

        override fun getItemCount() = dataList.size
    }

    /**
     * The row shows a prefixed label, but the click callback receives the raw materi string, which
     * the bottom sheet query needs.
     */
    inner class MateriRemidiAdapter(
        private val materiList: List<String>,
        private val onClick: (String) -> Unit
    ) : RecyclerView.Adapter<MateriRemidiAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(android.R.id.text1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val m = materiList[position]
            holder.tvNama.text = "Tindak Lanjut Materi: $m"
            // The listener is set again on every bind so a recycled row reports the materi it
            // currently shows.
            holder.itemView.setOnClickListener { onClick(m) }
        }

        override fun getItemCount() = materiList.size
    }
}
