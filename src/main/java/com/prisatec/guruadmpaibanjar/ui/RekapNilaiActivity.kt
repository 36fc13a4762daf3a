/*
 * Shows, for the class picked in a dropdown, the list of materi names that have grades, and lets
 * the teacher view, edit or delete the grades under each materi. Choosing a class stores its id in
 * selectedKelasId and loads that class's materi list; onResume loads it again, so changes made in
 * NilaiActivity appear on return. Each materi row sends taps to three callbacks: a bottom sheet of
 * per-student grades, NilaiActivity opened with edit extras, or a confirm dialog that deletes the
 * grades and reloads. Database reads and writes run on Dispatchers.IO, and views are updated only
 * inside withContext(Dispatchers.Main).
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapNilaiBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapNilaiActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRekapNilaiBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Keeps the classes in the same order as the dropdown names, so a clicked position maps back
     * to its idKelas; empty until loadDropdownKelas finishes.
     */
    private var listKelas: List<KelasEntity> = emptyList()
    /**
     * An empty string means no class has been chosen yet; while it stays empty, onResume does not
     * load anything.
     */
    private var selectedKelasId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapNilaiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // Tombol rekap Excel (tampilan horizontal)
        binding.btnRekapExcel.setOnClickListener {
            startActivity(Intent(this, RekapNilaiHorizontalActivity::class.java))
        }

        binding.rvMateri.layoutManager = LinearLayoutManager(this)

        // Tombol tambah nilai membuka halaman input nilai
        binding.fabTambahNilai.setOnClickListener {
            startActivity(Intent(this, NilaiActivity::class.java))
        }

        loadDropdownKelas()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to this screen, so materi added, edited or deleted elsewhere
        // show up without choosing the class again.
        if (selectedKelasId.isNotEmpty()) {
            loadMateriKelas(selectedKelasId)
        }
    }

    private fun loadDropdownKelas() {
        // Without a NIP in the session, the dropdown is never filled, so no class can be picked
        // and the list stays unloaded.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nip)
            withContext(Dispatchers.Main) {
                // With no classes, neither adapter nor click listener is set, so the dropdown
                // stays empty.
                if (listKelas.isNotEmpty()) {
                    val namaKelasList = listKelas.map { it.namaKelas }
                    val adapter = ArrayAdapter(this@RekapNilaiActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelasRekap.setAdapter(adapter)

                    // namaKelasList was mapped from listKelas in the same order, so picking the
                    // second name gives position 1 and listKelas[1].idKelas.
                    binding.spinnerKelasRekap.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        loadMateriKelas(selectedKelasId)
                    }
                }
            }
        }
    }

    private fun loadMateriKelas(idKelas: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val listMateri = db.nilaiDao().getMateriByKelas(idKelas)
            withContext(Dispatchers.Main) {
                // Clearing the adapter removes rows left over from a previously chosen class.
                if (listMateri.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.rvMateri.adapter = null
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    // Each callback captures idKelas, so edit and delete act on the class whose
                    // list is shown, even if selectedKelasId changes later.
                    binding.rvMateri.adapter = MateriAdapter(listMateri,
                        onClick = { materi -> tampilkanDetailNilai(idKelas, materi) },
                        onEdit = { materi -> editMateri(idKelas, materi) },
                        onDelete = { materi -> confirmDeleteMateri(idKelas, materi) }
                    )
                }
            }
        }
    }

    /**
     * Sends the class id and materi name under the EDIT_ID_KELAS and EDIT_MATERI keys; the plain
     * add button sends none.
     */
    private fun editMateri(idKelas: String, materi: String) {
        val intent = Intent(this, NilaiActivity::class.java)
        intent.putExtra("EDIT_ID_KELAS", idKelas)
        intent.putExtra("EDIT_MATERI", materi)
        startActivity(intent)
    }

    private fun confirmDeleteMateri(idKelas: String, materi: String) {
        AlertDialog.Builder(this)
            .setTitle("Hapus Nilai?")
            .setMessage("Anda yakin ingin menghapus seluruh nilai siswa untuk materi '$materi' di kelas ini?")
            .setPositiveButton("Hapus") { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Removes the grades only for this class and materi. The reload afterwards on
                    // Main drops the row from the list.
                    db.nilaiDao().deleteNilaiByMateri(idKelas, materi)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@RekapNilaiActivity, "Nilai berhasil dihapus", Toast.LENGTH_SHORT).show()
                        loadMateriKelas(idKelas)
                    }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * The sheet is shown only after the grades and names are loaded, so it never opens with an
     * empty list.
     */
    private fun tampilkanDetailNilai(idKelas: String, materi: String) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_detail_nilai, null)
        bottomSheetDialog.setContentView(view)

        val tvJudul = view.findViewById<TextView>(R.id.tvJudulMateri)
        val rvDetail = view.findViewById<RecyclerView>(R.id.rvDetailSiswa)

        tvJudul.text = "Nilai: $materi"
        rvDetail.layoutManager = LinearLayoutManager(this)

        // Unlike the other loads, this one uses lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val listNilai = db.nilaiDao().getNilaiByMateri(idKelas, materi)
            val dataTampil = listNilai.map { nilai ->
                val siswa = db.siswaDao().getSiswaById(nilai.idSiswa)
                val namaSiswa = siswa?.namaSiswa ?: "Siswa Dihapus"
                Pair(namaSiswa, nilai.nilai)
            }

            withContext(Dispatchers.Main) {
                rvDetail.adapter = DetailNilaiAdapter(dataTampil)
                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Each pair is a student name and grade, shown in the platform two-line list item: the name in
     * text1 and "Nilai: n" in text2.
     */
    inner class DetailNilaiAdapter(private val dataList: List<Pair<String, Int>>) :
        RecyclerView.Adapter<DetailNilaiAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(android.R.id.text1)
            val tvNilai: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_2, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val (nama, nilai) = dataList[position]
            holder.tvNama.text = nama
            holder.tvNama.textSize = 16f

            holder.tvNilai.text = "Nilai: $nilai"
            holder.tvNilai.setTextColor(Color.parseColor("#0D6EFD"))
        }

        override fun getItemCount(): Int = dataList.size
    }

    /**
     * Each row is one materi name. Taps on the row, the edit button and the delete button each go
     * to the callback passed in.
     */
    inner class MateriAdapter(
        private val materiList: List<String>,
        private val onClick: (String) -> Unit,
        private val onEdit: (String) -> Unit,
        private val onDelete: (String) -> Unit
    ) : RecyclerView.Adapter<MateriAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tv_nama_materi)
            val btnEdit: View = view.findViewById(R.id.btn_edit_materi)
            val btnDelete: View = view.findViewById(R.id.btn_delete_materi)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = layoutInflater.inflate(R.layout.item_materi_nilai, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val m = materiList[position]
            holder.tvNama.text = m
            // Listeners are set again on every bind, so a recycled holder always reports the
            // materi of its current position.
            holder.itemView.setOnClickListener { onClick(m) }
            holder.btnEdit.setOnClickListener { onEdit(m) }
            holder.btnDelete.setOnClickListener { onDelete(m) }
        }

        override fun getItemCount(): Int = materiList.size
    }
}
