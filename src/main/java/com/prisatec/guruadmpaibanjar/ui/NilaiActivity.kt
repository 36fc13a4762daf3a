/*
 * Records one score per student for a chosen class and material name in the local Room database.
 * When the intent carries both EDIT_ID_KELAS and EDIT_MATERI, class and material are fixed and
 * existing scores are loaded into the rows. Otherwise the user picks a class from a dropdown
 * filled with the classes of the session NIP. Each load builds a list of SiswaNilaiUI rows and
 * hands it to a new NilaiAdapter. Saving reads those rows back from the adapter, writes the filled
 * ones, deletes cleared ones that already had an id, and closes the screen.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.NilaiAdapter
import com.prisatec.guruadmpaibanjar.data.model.SiswaNilaiUI
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.NilaiEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityNilaiBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NilaiActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNilaiBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    private lateinit var adapter: NilaiAdapter
    /**
     * Kept so a dropdown click position can be mapped back to an idKelas; it is in the same order
     * as the names shown.
     */
    private var listKelasLokal: List<KelasEntity> = emptyList()
    /**
     * An empty value means no class is chosen yet, and saving is refused until one is.
     */
    private var selectedKelasId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNilaiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // Riwayat Nilai
        binding.btnLihatRekap.setOnClickListener {
            startActivity(Intent(this, RekapNilaiActivity::class.java))
        }

        binding.rvSiswaNilai.layoutManager = LinearLayoutManager(this)

        // --- LOGIC MODE EDIT ---
        val editIdKelas = intent.getStringExtra("EDIT_ID_KELAS")
        val editMateri = intent.getStringExtra("EDIT_MATERI")

        // Edit mode needs both extras; if either is missing the screen falls back to new-entry
        // mode.
        if (editIdKelas != null && editMateri != null) {
            // Mode Edit Aktif!
            selectedKelasId = editIdKelas
            binding.etMateri.setText(editMateri)
            // Material and class are locked because existing scores were looked up by this exact
            // class and material pair, and saving writes them back under the current field values.
            binding.etMateri.isEnabled = false
            binding.spinnerKelas.isEnabled = false

            CoroutineScope(Dispatchers.IO).launch {
                // Cari nama kelas untuk ditampilkan di dropdown
                val kelasInfo = db.kelasDao().getKelasById(editIdKelas)
                withContext(Dispatchers.Main) {
                    // Passing false as the filter flag shows the class name without opening the
                    // suggestion list; an unknown class shows an empty field.
                    binding.spinnerKelas.setText(kelasInfo?.namaKelas ?: "", false)
                }
            }
            // Runs alongside the class-name lookup above; the two coroutines do not depend on each
            // other.
            loadSiswaBerdasarkanKelas(selectedKelasId, editMateri)
        } else {
            // Mode Tambah Baru (Normal)
            loadDropdownKelas()
        }

        binding.btnSimpanNilai.setOnClickListener { simpanNilaiKeRoom() }
    }

    private fun loadDropdownKelas() {
        // Without a NIP in the session nothing loads and the dropdown stays empty.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            listKelasLokal = db.kelasDao().getAllKelas(nip)
            withContext(Dispatchers.Main) {
                if (listKelasLokal.isEmpty()) {
                    Toast.makeText(this@NilaiActivity, "Belum ada kelas.", Toast.LENGTH_SHORT).show()
                } else {
                    val namaKelasList = listKelasLokal.map { it.namaKelas }
                    val adapter = ArrayAdapter(this@NilaiActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelas.setAdapter(adapter)

                    binding.spinnerKelas.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelasLokal[position].idKelas
                        // Picking another class rebuilds the adapter from scratch, so scores typed
                        // for the previous class are dropped.
                        loadSiswaBerdasarkanKelas(selectedKelasId, null)
                    }
                }
            }
        }
    }

    private fun loadSiswaBerdasarkanKelas(idKelas: String, editMateri: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            val listUi = ArrayList<SiswaNilaiUI>()

            if (editMateri != null) {
                // MODE EDIT: Tarik data nilai yang sudah ada & isi EditText
                val existingNilai = db.nilaiDao().getNilaiByMateri(idKelas, editMateri)
                for (siswa in listSiswa) {
                    // A student without a stored score gets an empty input and a null id, so
                    // saving treats that row as new. For example, 30 students and 25 stored scores
                    // give 5 blank rows.
                    val nilaiEnt = existingNilai.find { it.idSiswa == siswa.idSiswa }
                    listUi.add(
                        SiswaNilaiUI(
                            siswa,
                            nilaiInput = nilaiEnt?.nilai?.toString() ?: "",
                            existingIdNilai = nilaiEnt?.idNilai
                        )
                    )
                }
            } else {
                // MODE TAMBAH BARU: Biarkan kosong
                for (siswa in listSiswa) {
                    listUi.add(SiswaNilaiUI(siswa, nilaiInput = ""))
                }
            }

            withContext(Dispatchers.Main) {
                // The field is replaced on every load, and saving reads whichever adapter the last
                // finished load created.
                adapter = NilaiAdapter(listUi)
                binding.rvSiswaNilai.adapter = adapter
            }
        }
    }

    private fun simpanNilaiKeRoom() {
        val materi = binding.etMateri.text.toString().trim()
        val nip = session.getNip() ?: return

        // Checked before the button is disabled, so a rejected save leaves the button usable.
        if (selectedKelasId.isEmpty() || materi.isEmpty()) {
            Toast.makeText(this, "Pilih Kelas dan Isi Nama Materi!", Toast.LENGTH_SHORT).show()
            return
        }

        binding.btnSimpanNilai.text = "Menyimpan..."
        binding.btnSimpanNilai.isEnabled = false

        val dataInputan = adapter.listNilai
        val listEntityToSave = ArrayList<NilaiEntity>()
        val listEntityToDelete = ArrayList<String>()

        for (item in dataInputan) {
            val nilaiStr = item.nilaiInput.trim()

            if (nilaiStr.isNotEmpty()) {
                // JIKA DIISI: Simpan atau Update (Jika ID lama ada, pakai ID lama. Jika kosong, bikin baru)
                val nilaiInt = nilaiStr.toIntOrNull() ?: 0
                // Reusing the stored id keeps an edited score tied to its existing row; new rows
                // get "NIL-" followed by a random UUID.
                val idNilaiFix = item.existingIdNilai ?: ("NIL-${UUID.randomUUID()}")

                listEntityToSave.add(
                    NilaiEntity(
                        idNilaiFix,
                        nip,
                        selectedKelasId,
                        item.siswa.idSiswa,
                        materi,
                        nilaiInt,
                        false
                    )
                )
            } else {
                // JIKA DIKOSONGKAN SAAT EDIT: Hapus data nilai lama dari Room!
                item.existingIdNilai?.let { listEntityToDelete.add(it) }
            }
        }

        // Both lists are built on the main thread before this launch, so the background work sees
        // fixed contents.
        CoroutineScope(Dispatchers.IO).launch {
            // Eksekusi Simpan & Update
            if (listEntityToSave.isNotEmpty()) {
                db.nilaiDao().insertNilaiList(listEntityToSave)
            }
            // Eksekusi Hapus (Hapus 1 per 1)
            for (id in listEntityToDelete) {
                db.nilaiDao().deleteNilaiById(id)
            }

            withContext(Dispatchers.Main) {
                // The count covers only saved rows, not deletions. For example, 25 filled rows and
                // 2 cleared rows report 25.
                Toast.makeText(this@NilaiActivity, "Berhasil menyimpan ${listEntityToSave.size} nilai di Lokal!", Toast.LENGTH_LONG).show()
                // The screen closes only after all inserts and deletes have finished; the save
                // button stays disabled until then.
                finish()
            }
        }
    }
}
