/*
 * Lets a teacher pick a class and a topic, set a passing mark, and enter follow-up scores that are
 * saved as RemidiEntity rows in Room. In remedial mode the list holds students scoring below the
 * mark; in enrichment mode it holds students at or above it. Picking a class loads its topics.
 * Picking a topic, switching the mode or typing the mark reruns filterDanTampilkanSiswa, which
 * reads data on the IO dispatcher and hands a new NilaiAdapter to the list on the main thread.
 * simpanTindakLanjut then reads the rows back from that adapter, so it saves whatever the last
 * finished filter showed.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.NilaiAdapter
import com.prisatec.guruadmpaibanjar.data.model.SiswaNilaiUI
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.RemidiEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputRemidiBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputRemidiActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputRemidiBinding

    private lateinit var db: AppDatabase

    private lateinit var session: SessionManager
    /**
     * Filled by loadDropdownKelas, and the class dropdown's click positions index straight into
     * it, so it has to match the names given to spinnerKelas.
     */
    private var listKelas = listOf<KelasEntity>()
    /**
     * Stays empty until a class is picked; while it is empty the filter returns early and saving
     * is refused.
     */
    private var selectedKelasId = ""
    private var listMateri = listOf<String>()
    /**
     * Cleared on every class pick, so a topic from the previous class can never be combined with
     * the new class id.
     */
    private var selectedMateri = ""
    /**
     * Holds the running filter load so that a newer call can cancel it first.
     */
    private var filterJob: Job? = null

    /**
     * Starts empty so that a save before any filter finishes has a list to read; every filter
     * result replaces this adapter rather than updating it.
     */
    private var adapter = NilaiAdapter(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputRemidiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvSiswaTindakLanjut.layoutManager = LinearLayoutManager(this)

        // 1. Inisialisasi Dropdown Kelas
        loadDropdownKelas()

        // 2. Listener untuk Pilihan Mode Radio Button (Pengayaan vs Remidial)
        binding.radioGroupMode.setOnCheckedChangeListener { _, _ ->
            filterDanTampilkanSiswa()
        }

        // 3. Listener untuk Input KKM (Langsung tarik siswa saat angka diketik)
        binding.etKkm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filterDanTampilkanSiswa()
            }
        })

        // 4. Listener Tombol Simpan
        binding.btnSimpan.setOnClickListener { simpanTindakLanjut() }
    }

    // --- LOGIC DROPDOWN ---
    private fun loadDropdownKelas() {
        // Without a stored NIP nothing is queried and the class dropdown stays empty.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nip)
            withContext(Dispatchers.Main) {
                // With no classes, no adapter or click listener is set, so no class can be picked
                // and the student list never loads.
                if (listKelas.isNotEmpty()) {
                    val namaKelasList = listKelas.map { it.namaKelas }
                    val adapterKelas = ArrayAdapter(this@InputRemidiActivity, android.R.layout.simple_list_item_1, namaKelasList)
                    binding.spinnerKelas.setAdapter(adapterKelas)

                    binding.spinnerKelas.setOnItemClickListener { _, _, position, _ ->
                        selectedKelasId = listKelas[position].idKelas
                        // The materi is cleared, shown and picked, so the new class needs its own.
                        selectedMateri = ""
                        binding.spinnerMateri.setText(null) // Reset materi
                        loadDropdownMateri(selectedKelasId)
                    }
                }
            }
        }
    }

    private fun loadDropdownMateri(idKelas: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // The topic click listener reads this field by position, so it always maps to the most
            // recently loaded list.
            listMateri = db.nilaiDao().getMateriByKelas(idKelas)
            withContext(Dispatchers.Main) {
                if (listMateri.isEmpty()) {
                    Toast.makeText(this@InputRemidiActivity, "Belum ada riwayat nilai di kelas ini.", Toast.LENGTH_SHORT).show()
                    // Disabling only blocks a new pick; selectedMateri was already cleared by the
                    // class listener, so the filter stays inactive.
                    binding.spinnerMateri.isEnabled = false
                } else {
                    binding.spinnerMateri.isEnabled = true
                    val adapterMateri = ArrayAdapter(this@InputRemidiActivity, android.R.layout.simple_list_item_1, listMateri)
                    binding.spinnerMateri.setAdapter(adapterMateri)

                    binding.spinnerMateri.setOnItemClickListener { _, _, position, _ ->
                        selectedMateri = listMateri[position]
                        filterDanTampilkanSiswa()
                    }
                }
            }
        }
    }

    // --- LOGIC FILTERING & RECYCLERVIEW ---
    private fun filterDanTampilkanSiswa() {
        // Mode or mark changes made before both picks exist are ignored, and nothing is shown
        // until a topic is chosen.
        if (selectedKelasId.isEmpty() || selectedMateri.isEmpty()) return

        val kkmInput = binding.etKkm.text.toString()
        // A blank or non-numeric mark such as "7a" falls back to 75 here, though saving still
        // requires the field to be non-empty.
        val batasKKM = kkmInput.toIntOrNull() ?: 75 // Default 75 jika kosong
        // Read on the main thread before launching, so the background work uses this captured
        // value even if the radio changes meanwhile.
        val isRemidi = binding.rbRemidi.isChecked // Jika true = Remidial, false = Pengayaan

        // Only the latest filter may set the list.
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            // Tarik semua nilai asli dari tabel Nilai
            val listNilaiAsli = db.nilaiDao().getNilaiByMateri(selectedKelasId, selectedMateri)

            // 🔥 TARIK DATA LAMA DARI TABEL REMIDI! (TINDAK LANJUT)
            val riwayatTindakLanjut = db.remidiDao().getRemidiByMateri(selectedKelasId, selectedMateri)

            val listUi = arrayListOf<SiswaNilaiUI>()

            for (nilaiEnt in listNilaiAsli) {
                // One student lookup per score row; a score whose student is not found is dropped
                // from the list.
                val siswa = db.siswaDao().getSiswaById(nilaiEnt.idSiswa)
                if (siswa != null) {
                    var masukKriteria = false
                    // With a mark of 75, a score of 74 goes to the remedial list and a score of 75
                    // to the enrichment list, so each score appears in exactly one mode.
                    if (isRemidi) {
                        if (nilaiEnt.nilai < batasKKM) masukKriteria = true // Masuk list Remidial!
                    } else {
                        if (nilaiEnt.nilai >= batasKKM) masukKriteria = true // Masuk list Pengayaan!
                    }

                    if (masukKriteria) {
                        // Cek apakah siswa ini sudah pernah dinilai di remidi sebelumnya
                        val existingRemidi = riwayatTindakLanjut.find { it.idSiswa == siswa.idSiswa }

                        // Pre-fills any earlier follow-up score and carries that row's id; if
                        // several earlier rows share a student, find takes the first.
                        listUi.add(
                            SiswaNilaiUI(
                                siswa = siswa,
                                nilaiInput = existingRemidi?.nilaiAkhir?.toString() ?: "", // Tampilkan nilai lama
                                existingIdNilai = existingRemidi?.idRemidi // Kunci kembar biar bisa di-UPDATE!
                            )
                        )
                    }
                }
            }

            withContext(Dispatchers.Main) {
                if (listUi.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.tvEmpty.text = if(isRemidi) "Tidak ada siswa yang di bawah KKM." else "Tidak ada siswa yang melampaui KKM."
                    binding.rvSiswaTindakLanjut.adapter = null // Kosongkan layar
                    // The field is reset as well, so a later save reads no rows and cannot store
                    // anything from the previous list.
                    adapter = NilaiAdapter(emptyList())
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    // Masukkan data ke Adapter RecyclerView
                    adapter = NilaiAdapter(listUi)
                    binding.rvSiswaTindakLanjut.adapter = adapter
                }
            }
        }
    }

    // --- LOGIC SIMPAN KE TABEL REMIDI ---
    private fun simpanTindakLanjut() {
        // With no NIP the save simply returns, without a message.
        val nip = session.getNip() ?: return
        val materiSaatIni = selectedMateri
        val idKelasSaatIni = selectedKelasId
        val kkmInput = binding.etKkm.text.toString()

        // Unlike the filter, saving gives no default for the mark, so a blank field stops it here.
        if (idKelasSaatIni.isEmpty() || materiSaatIni.isEmpty() || kkmInput.isEmpty()) {
            Toast.makeText(this, "Pastikan Kelas, Materi, dan KKM terisi!", Toast.LENGTH_SHORT).show()
            return
        }

        binding.btnSimpan.text = "Menyimpan..."
        // Not re-enabled afterwards, because the activity finishes once the writes complete.
        binding.btnSimpan.isEnabled = false

        // Only values that are present in each row's nilaiInput are saved, so edits must have
        // reached the adapter's list.
        val dataInputan = adapter.listNilai
        val entitiesToSave = arrayListOf<RemidiEntity>()
        val idsToDelete = arrayListOf<String>()

        // Tentukan jenis tindak lanjut (ini sekarang otomatis dari Logic Radio Button)
        val jenisTindakanTerpilih = if (binding.rbRemidi.isChecked) "Remidial" else "Pengayaan"

        for (item in dataInputan) {
            val nilaiStr = item.nilaiInput.trim()

            if (nilaiStr.isNotEmpty()) {
                // Text that is not a whole number is stored as 0; for example, "8.5" is saved as
                // 0.
                val nilaiInt = nilaiStr.toIntOrNull() ?: 0

                // Gunakan kunci lama (UPDATE) atau buat baru (INSERT)
                val idRemidiFinal = item.existingIdNilai ?: "TL-" + UUID.randomUUID().toString()

                // Every written row is marked unsynced, including rows that keep an earlier id.
                entitiesToSave.add(
                    RemidiEntity(
                        idRemidi = idRemidiFinal,
                        nipGuru = nip,
                        idKelas = idKelasSaatIni,
                        idSiswa = item.siswa.idSiswa,
                        materi = materiSaatIni,
                        jenis = jenisTindakanTerpilih,
                        nilaiAkhir = nilaiInt,
                        isSynced = false
                    )
                )
            } else {
                // Jika guru mengosongkan kolom, hapus datanya dari Remidi
                if (item.existingIdNilai != null) idsToDelete.add(item.existingIdNilai!!)
            }
        }

        // Tembakkan ke Room
        CoroutineScope(Dispatchers.IO).launch {
            // The insert is skipped when there is nothing to save. Each row ends up in only one of
            // the two lists, so no id is both written and deleted.
            if (entitiesToSave.isNotEmpty()) {
                db.remidiDao().insertRemidiList(entitiesToSave)
            }

            for (id in idsToDelete) {
                db.remidiDao().deleteRemidiById(id)
            }

            withContext(Dispatchers.Main) {
                // The count covers written rows only, not deletions, and the screen closes after
                // both steps have run.
                Toast.makeText(this@InputRemidiActivity, "Berhasil menyimpan ${entitiesToSave.size} data $jenisTindakanTerpilih!", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }
}
