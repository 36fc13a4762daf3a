/*
 * Lets a teacher record which Juz Amma surahs each student in a class has memorized. On start, the
 * class comes from the intent, and the master surah rows are seeded if none exist. The surahs for
 * the class level and the class's students are then loaded on a background thread before the
 * student list is shown. Tapping a student opens a bottom sheet with checkboxes pre-filled from
 * that student's stored record for menu 6. Saving writes the checked surah ids as one comma-joined
 * string. The loaded surah list is shared state: the student adapter is attached only after it is
 * filled, so taps never see it empty from loading.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.ChecklistDoaAdapter
import com.prisatec.guruadmpaibanjar.adapter.SiswaHafalanAdapter
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.MasterDoaEntity
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputJuzAmmaBinding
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

class InputJuzAmmaActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInputJuzAmmaBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    private var idKelas = ""
    private var namaKelas = ""
    /**
     * The same menu id is used to read and to write records, so both must stay equal for saved
     * hafalan to be found again.
     */
    private var idMenu = 6 // ID Menu Juz Amma
    private var nipGuru = ""
    /**
     * Filled on the IO thread in siapkanDataSuratDanSiswa and read later by the bottom sheet.
     */
    private var listSuratTarget: List<MasterDoaEntity> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputJuzAmmaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)
        nipGuru = session.getNip() ?: ""

        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""

        binding.tvTitle.text = "Juz Amma - $namaKelas"
        binding.btnBack.setOnClickListener { finish() }
        binding.rvSiswaJuzAmma.layoutManager = LinearLayoutManager(this)

        siapkanDataSuratDanSiswa()
    }

    private fun siapkanDataSuratDanSiswa() {
        // The level is chosen by substring: "Kelas 2A" contains "2" and becomes BAWAH, while
        // "Kelas 5B" matches none and becomes ATAS.
        val isKelasBawah = namaKelas.contains("1") || namaKelas.contains("2") || namaKelas.contains("3")
        val targetKategori = if (isKelasBawah) "BAWAH" else "ATAS"

        // These steps run in sequence, so seeding finishes before the category query, and a first
        // launch still gets the surah rows.
        CoroutineScope(Dispatchers.IO).launch {
            // 1. Buatkan Template Surat Juz Amma (hanya jika belum ada di database)
            cekDanIsiDefaultSurat()

            // 2. Ambil List Surat sesuai target kelas
            listSuratTarget = db.doaDao().getDoaByKategori(targetKategori).filter { it.jenis == "JUZ_AMMA" }

            // 3. Tampilkan daftar siswanya
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)

            // The adapter is set on the main thread because views may only be touched there.
            withContext(Dispatchers.Main) {
                binding.rvSiswaJuzAmma.adapter = SiswaHafalanAdapter(listSiswa) { siswaKlik ->
                    tampilkanBottomSheetJuzAmma(siswaKlik.idSiswa, siswaKlik.namaSiswa)
                }
            }
        }
    }

    /**
     * Only the BAWAH category is checked, yet both the BAWAH and the ATAS sets are inserted when
     * it is empty.
     */
    private suspend fun cekDanIsiDefaultSurat() {
        val cekJuzAmma = db.doaDao().getDoaByKategori("BAWAH").filter { it.jenis == "JUZ_AMMA" }
        if (cekJuzAmma.isEmpty()) {
            val listBaru = mutableListOf<MasterDoaEntity>()

            // Surat-surat Pendek Juz Amma untuk Kelas Bawah (1, 2, 3)
            val suratBawah = listOf(
                "An-Naba'", "An-Nazi'at", "'Abasa", "At-Takwir",
                "Al-Infitar", "Al-Mutaffifin", "Al-Insyiqaq", "Al-Buruj",
                "At-Tariq", "Al-A'la", "Al-Ghasyiyah", "Al-Fajr",
                "Al-Balad", "Asy-Syams", "Al-Lail", "Ad-Duha",
                "Al-Insyirah", "At-Tin", "Al-'Alaq", "Al-Qadr",
                "Al-Bayyinah", "Az-Zalzalah", "Al-'Adiyat", "Al-Qari'ah",
                "At-Takatsur", "Al-'Asr", "Al-Humazah", "Al-Fil",
                "Quraisy", "Al-Ma'un", "Al-Kautsar", "Al-Kafirun",
                "An-Nasr", "Al-Lahab", "Al-Ikhlas", "Al-Falaq", "An-Naas"
            )
            // Ids come from list position, from JUZ_B_0 for An-Naba' to JUZ_B_36 for An-Naas, so
            // reordering the list changes which surah an id stored in old records points to.
            suratBawah.forEachIndexed { i, s -> listBaru.add(MasterDoaEntity("JUZ_B_$i", nipGuru, s, "BAWAH", "JUZ_AMMA", false)) }

            // Surat-surat Pendek Juz Amma untuk Kelas Atas
            val suratAtas = listOf(
                "An-Naba'", "An-Nazi'at", "'Abasa", "At-Takwir",
                "Al-Infitar", "Al-Mutaffifin", "Al-Insyiqaq", "Al-Buruj",
                "At-Tariq", "Al-A'la", "Al-Ghasyiyah", "Al-Fajr",
                "Al-Balad", "Asy-Syams", "Al-Lail", "Ad-Duha",
                "Al-Insyirah", "At-Tin", "Al-'Alaq", "Al-Qadr",
                "Al-Bayyinah", "Az-Zalzalah", "Al-'Adiyat", "Al-Qari'ah",
                "At-Takatsur", "Al-'Asr", "Al-Humazah", "Al-Fil",
                "Quraisy", "Al-Ma'un", "Al-Kautsar", "Al-Kafirun",
                "An-Nasr", "Al-Lahab", "Al-Ikhlas", "Al-Falaq", "An-Naas"
            )
            // The same 37 names get the JUZ_A_ prefix, so ATAS records store ids that differ from
            // BAWAH ones.
            suratAtas.forEachIndexed { i, s -> listBaru.add(MasterDoaEntity("JUZ_A_$i", nipGuru, s, "ATAS", "JUZ_AMMA", false)) }

            db.doaDao().insertAll(listBaru)
        }
    }

    private fun tampilkanBottomSheetJuzAmma(idSiswa: String, namaSiswa: String) {
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_checklist_hafalan, null)
        bottomSheet.setContentView(view)

        view.findViewById<TextView>(R.id.tv_nama_siswa_bs).text = namaSiswa
        val rvSurat = view.findViewById<RecyclerView>(R.id.rv_doa_checklist)
        val btnSimpan = view.findViewById<Button>(R.id.btn_simpan_hafalan)
        rvSurat.layoutManager = LinearLayoutManager(this)

        lifecycleScope.launch(Dispatchers.IO) {
            // Only the first returned record for this student and menu is used, whatever its date.
            val recordTerakhir = db.recordDao().getRecordBySiswaDanMenu(idSiswa, idMenu).firstOrNull()
            val stringHafalanTersimpan = recordTerakhir?.detailNilai ?: ""

            withContext(Dispatchers.Main) {
                // Parses the stored ids: "JUZ_B_0, JUZ_B_5" becomes JUZ_B_0 and JUZ_B_5. An empty
                // string splits to a single blank entry, which the filter removes, leaving nothing
                // checked.
                val listIdTersimpan = stringHafalanTersimpan.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                // Each surah is copied, so toggling changes only this dialog's list. The isSynced
                // flag is reused to mean checked.
                val mappedSurat = listSuratTarget.map { it.copy(isSynced = listIdTersimpan.contains(it.idDoa)) }.toMutableList()

                val adapterSurat = ChecklistDoaAdapter(mappedSurat) { suratDiklik, isChecked ->
                    val index = mappedSurat.indexOfFirst { it.idDoa == suratDiklik.idDoa }
                    // Updates the item in place, found by idDoa, so the save button sees the
                    // latest state.
                    if (index != -1) mappedSurat[index].isSynced = isChecked
                }
                rvSurat.adapter = adapterSurat

                // mappedSurat is read at click time, so every toggle made before saving is
                // included.
                btnSimpan.setOnClickListener {
                    simpanSemuaJuzAmma(idSiswa, mappedSurat, recordTerakhir)
                    bottomSheet.dismiss()
                }
                bottomSheet.show()
            }
        }
    }

    /**
     * Writes one record holding every checked id joined with ", ", the format the loader splits
     * and trims. The old record id is reused when one exists, so the student keeps a single record
     * for this menu. Otherwise a random UUID is created.
     */
    private fun simpanSemuaJuzAmma(idSiswa: String, mappedSurat: List<MasterDoaEntity>, recordLama: RecordPembiasaanEntity?) {
        CoroutineScope(Dispatchers.IO).launch {
            val checkedIds = mappedSurat.filter { it.isSynced }.map { it.idDoa }
            val stringBaru = checkedIds.joinToString(", ")

            // Locale.US keeps the digits of the yyyy-MM-dd date in ASCII, whatever the device
            // language.
            val tglHariIni = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
            val idRecord = recordLama?.idRecord ?: UUID.randomUUID().toString()

            val recordBaru = RecordPembiasaanEntity(
                idRecord,
                nipGuru,
                idKelas,
                idSiswa,
                tglHariIni,
                idMenu,
                stringBaru,
                false
            )

            // A list of one is passed because the DAO takes a list.
            db.recordDao().insertAll(listOf(recordBaru))
            withContext(Dispatchers.Main) {
                // The toast must be shown on the main thread, so this switches back from IO first.
                Toast.makeText(this@InputJuzAmmaActivity, "Hafalan Juz Amma berhasil disimpan!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
