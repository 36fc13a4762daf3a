/*
 * Shows the students of a class and lets the teacher tick off which daily prayers each one has
 * memorized. On start it adds default prayer rows if none exist, then loads the prayers for the
 * class level and the class's students on an IO coroutine, and fills the list on the main thread.
 * Tapping a student opens a bottom sheet pre-checked from that student's first stored record for
 * this menu. Saving writes one record whose detailNilai holds the checked prayer ids.
 * listDoaTarget is shared state: it is set during loading and read each time a sheet opens.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.ChecklistDoaAdapter
import com.prisatec.guruadmpaibanjar.adapter.SiswaHafalanAdapter
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.MasterDoaEntity
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputHafalanBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputHafalanActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInputHafalanBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    private var idKelas = ""
    private var namaKelas = ""
    /**
     * Defaults to 5 both here and when the intent has no ID_MENU; it selects which records are
     * read and written.
     */
    private var idMenu = 5
    private var nipGuru = ""

    // Daftar doa sesuai tingkat kelas, dipakai saat membuka checklist siswa
    private var listDoaTarget: List<MasterDoaEntity> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputHafalanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)
        // Becomes an empty string when the session has no NIP; this value is stamped onto the
        // seeded prayers and every saved record.
        nipGuru = session.getNip() ?: ""

        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""
        idMenu = intent.getIntExtra("ID_MENU", 5)

        binding.tvTitle.text = "Hafalan - $namaKelas"
        binding.btnBack.setOnClickListener { finish() }

        binding.rvSiswaHafalan.layoutManager = LinearLayoutManager(this)
        // Loading is asynchronous, so until it finishes the list has no adapter and listDoaTarget
        // is still empty.
        siapkanDataDoaDanSiswa()
    }

    private fun siapkanDataDoaDanSiswa() {
        // Analisis tingkat kesulitan berdasarkan Nama Kelas
        val isKelasBawah = namaKelas.contains("1") || namaKelas.contains("2") || namaKelas.contains("3")
        // This is a substring test on the whole name. For example, "4A" gives ATAS, while any name
        // containing 1, 2 or 3 anywhere, such as "6-2", gives BAWAH.
        val targetKategori = if (isKelasBawah) "BAWAH" else "ATAS"

        CoroutineScope(Dispatchers.IO).launch {
            // Cek & Inject Default Doa (Jalan otomatis saat kosong)
            cekDanIsiDefaultDoa()

            // Tarik list doa target
            val doaList = db.doaDao().getDoaByKategori(targetKategori)
            // Only DOA_SEHARI_HARI entries are kept. The list is assigned on the IO thread and
            // read later on the main thread when a student is tapped.
            listDoaTarget = doaList.filter { it.jenis == "DOA_SEHARI_HARI" }

            // Tarik Siswa
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)

            // The adapter must be set on the main thread; the click lambda passes only the tapped
            // student's id and name to the sheet.
            withContext(Dispatchers.Main) {
                binding.rvSiswaHafalan.adapter = SiswaHafalanAdapter(listSiswa) { siswaKlik ->
                    tampilkanBottomSheetHafalan(siswaKlik.idSiswa, siswaKlik.namaSiswa)
                }
            }
        }
    }

    /**
     * Only the BAWAH daily prayers are checked, but both sets are inserted when they are empty.
     * Ids DOA_B_0..16 and DOA_A_0..17 come from list positions, and records store these ids, so
     * reordering either list changes which prayers old records point to.
     */
    private suspend fun cekDanIsiDefaultDoa() {
        val cekDoa = db.doaDao().getDoaByKategori("BAWAH").filter { it.jenis == "DOA_SEHARI_HARI" }
        if (cekDoa.isEmpty()) {
            val listBaru = mutableListOf<MasterDoaEntity>()

            val doaBawah = listOf("Doa Dhuha", "Doa Setelah Adzan", "Doa Sebelum Belajar", "Doa Sesudah Belajar", "Doa Mau Tidur", "Doa Bangun Tidur", "Doa Sebelum Makan", "Doa Sesudah Makan", "Doa Masuk Kamar Mandi", "Doa Keluar Kamar Mandi", "Doa Masuk Masjid", "Doa Keluar Masjid", "Doa Masuk Rumah", "Doa Keluar Rumah", "Doa Setelah Hujan", "Doa Ketika Mendengar Petir", "Doa Naik Kendaraan")
            doaBawah.forEachIndexed { i, s -> listBaru.add(MasterDoaEntity("DOA_B_$i", nipGuru, s, "BAWAH", "DOA_SEHARI_HARI", false)) }

            val doaAtas = listOf("Doa Dhuha", "Doa Setelah Adzan", "Doa Sebelum Belajar", "Doa Sesudah Belajar", "Doa Mau Tidur", "Doa Bangun Tidur", "Doa Sebelum Makan", "Doa Sesudah Makan", "Doa Masuk Kamar Mandi", "Doa Keluar Kamar Mandi", "Doa Masuk Masjid", "Doa Keluar Masjid", "Doa Masuk Rumah", "Doa Keluar Rumah", "Doa Setelah Hujan", "Doa Ketika Mendengar Petir", "Doa Naik Kendaraan", "Doa Untuk Orang Tua")
            doaAtas.forEachIndexed { i, s -> listBaru.add(MasterDoaEntity("DOA_A_$i", nipGuru, s, "ATAS", "DOA_SEHARI_HARI", false)) }

            // Inserts all 35 rows (17 BAWAH plus 18 ATAS) in one call, before the caller queries
            // its category.
            db.doaDao().insertAll(listBaru)
        }
    }

    private fun tampilkanBottomSheetHafalan(idSiswa: String, namaSiswa: String) {
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_checklist_hafalan, null)
        bottomSheet.setContentView(view)

        view.findViewById<TextView>(R.id.tv_nama_siswa_bs).text = namaSiswa
        val rvDoa = view.findViewById<RecyclerView>(R.id.rv_doa_checklist)
        val btnSimpan = view.findViewById<Button>(R.id.btn_simpan_hafalan)

        rvDoa.layoutManager = LinearLayoutManager(this)

        // Tarik data sebelum BottomSheet dimunculkan
        CoroutineScope(Dispatchers.IO).launch {
            val listRecordSiswa = db.recordDao().getRecordBySiswaDanMenu(idSiswa, idMenu)
            // Only element 0 of the DAO result is used as the previous record, so which record
            // this is depends on the query's ordering.
            val recordTerakhir = if (listRecordSiswa.isNotEmpty()) listRecordSiswa[0] else null
            val stringHafalanTersimpan = recordTerakhir?.detailNilai ?: ""

            withContext(Dispatchers.Main) {
                // For example, "DOA_B_0, DOA_B_3" splits on commas and trims to [DOA_B_0,
                // DOA_B_3]. An empty string yields [""], which the filter drops, so nothing is
                // checked. Stored ids that are not in listDoaTarget are simply never matched.
                val listIdTersimpan = stringHafalanTersimpan.split(",").map { it.trim() }.filter { it.isNotEmpty() }

                // Pasang tanda centang ke list entitas doa (isSynced dipakai sebagai penanda centang)
                val mappedDoa = listDoaTarget.map { it.copy(isSynced = listIdTersimpan.contains(it.idDoa)) }.toMutableList()

                // Pasang adapter
                val adapterDoa = ChecklistDoaAdapter(mappedDoa) { doaDiklik, isChecked ->
                    val index = mappedDoa.indexOfFirst { it.idDoa == doaDiklik.idDoa }
                    // This mutates the copied entity inside mappedDoa, not listDoaTarget. The save
                    // button later reads these flags, and the next sheet starts again from the
                    // stored record.
                    if (index != -1) mappedDoa[index].isSynced = isChecked
                }
                rvDoa.adapter = adapterDoa

                btnSimpan.setOnClickListener {
                    // Passing recordTerakhir lets the save reuse its id instead of creating a
                    // second record.
                    simpanSemuaHafalan(idSiswa, mappedDoa, recordTerakhir)
                    bottomSheet.dismiss()
                }

                // The sheet is shown only after the record is loaded, so it appears already
                // checked rather than filling in afterward.
                bottomSheet.show()
            }
        }
    }

    private fun simpanSemuaHafalan(idSiswa: String, mappedDoa: List<MasterDoaEntity>, recordLama: RecordPembiasaanEntity?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Hitung yang dicentang
            val checkedIds = mappedDoa.filter { it.isSynced }.map { it.idDoa }
            // Joining with ", " matches the parser, which splits on "," and trims. If nothing is
            // checked, the result is an empty string.
            val stringBaru = checkedIds.joinToString(", ")

            // The date is today's at save time, so a reused record takes the new date in place of
            // its old one.
            val tglHariIni = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)

            // Pakai ulang idRecord lama bila ada
            val idRecord = recordLama?.idRecord ?: UUID.randomUUID().toString()

            val recordBaru = RecordPembiasaanEntity(
                idRecord = idRecord,
                nipGuru = nipGuru,
                idKelas = idKelas,
                idSiswa = idSiswa,
                tanggal = tglHariIni,
                idMenu = idMenu,
                detailNilai = stringBaru,
                isSynced = false
            )

            // Each save writes isSynced = false for this record.
            db.recordDao().insertAll(listOf(recordBaru))

            withContext(Dispatchers.Main) {
                // The toast is shown on the main thread after the insert call returns.
                Toast.makeText(this@InputHafalanActivity, "Progres hafalan berhasil disimpan!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
