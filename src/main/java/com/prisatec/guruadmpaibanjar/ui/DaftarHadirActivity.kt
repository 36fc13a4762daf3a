package com.prisatec.guruadmpaibanjar.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.AbsenAdapter
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.data.room.AbsenEntity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.ActivityDaftarHadirBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DaftarHadirActivity : AppCompatActivity() {

    lateinit var binding: ActivityDaftarHadirBinding
    lateinit var adapter: AbsenAdapter

    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase // Database Lokal

    private var idKelas = ""
    private var namaKelas = ""
    private var idJadwal = ""
    private var jamSelesai = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDaftarHadirBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // 1. Ambil Data dari Intent
        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        idJadwal = intent.getStringExtra("ID_JADWAL") ?: ""
        namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""
        jamSelesai = intent.getStringExtra("JAM_SELESAI") ?: "00:00"

        // 2. Setup UI
        binding.tvTitle.text = "Absensi $namaKelas"

        // The Indonesian locale is used for the on-screen date only. Stored dates use the separate
        // "yyyy-MM-dd" format.
        val sdf = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.forLanguageTag("id-ID"))
        binding.tvTanggal.text = sdf.format(Date())

        binding.rvSiswa.layoutManager = LinearLayoutManager(this)
        binding.btnBack.setOnClickListener { finish() }

        // Init Room Database
        db = AppDatabase.getDatabase(this)

        // 3. Load Data Lokal
        if (idKelas.isNotEmpty()) {
            loadSiswaLocal()
        }

        // 4. Klik Tombol Simpan
        binding.btnSimpanAbsen.setOnClickListener {
            simpanAbsensi()
        }
    }

    private fun loadSiswaLocal() {
        binding.progressBar.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.IO).launch {
            // 1. Ambil Data Siswa
            val siswaEntityList = db.siswaDao().getSiswaByKelas(idKelas)

            // 2. Ambil Data Absen (JIKA SUDAH PERNAH INPUT HARI INI)
            // Kita butuh tanggal hari ini untuk filter
            val tanggalHariIni = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // Uses Locale.US so the stored date keeps ASCII digits under any device locale. The
            // rows found here prefill each student's status. Only this schedule's rows count, as
            // only they are replaced on save.
            val absenEntities = db.absenDao().getAbsenByKelasAndTanggal(idKelas, tanggalHariIni).filter { it.idJadwal == idJadwal }

            // Buat peta (Map) status absen: { "ID_SISWA_X" : "Hadir", ... }
            val statusMapAwal = LinkedHashMap<String, String>()
            for (absen in absenEntities) {
                // If one student has several rows for the day, the last one read sets the status.
                statusMapAwal[absen.idSiswa] = absen.status
            }

            // 3. Convert Siswa Entity -> Object Siswa UI
            val siswaList = ArrayList<Siswa>()
            for (entity in siswaEntityList) {
                siswaList.add(Siswa(
                    idSiswa = entity.idSiswa,
                    idKelas = entity.idKelas,
                    namaSiswa = entity.namaSiswa,
                    jk = entity.jk
                ))
            }

            // Views are updated on the main thread after the Room queries finish on IO.
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE

                // Tampilkan daftar siswa
                adapter = AbsenAdapter(siswaList, statusMapAwal)
                binding.rvSiswa.adapter = adapter
                if (siswaList.isEmpty()) {
                    Toast.makeText(this@DaftarHadirActivity, "Belum ada siswa di kelas ini.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Disables the button before saving so repeated taps do not start a second save. It is never
     * re-enabled because the activity finishes once the save is done.
     */
    private fun simpanAbsensi() {
        // Before the list has loaded, or with no class to load, there is nothing to save.
        if (!::adapter.isInitialized) return
        binding.btnSimpanAbsen.isEnabled = false
        binding.btnSimpanAbsen.text = "Menyimpan ke Lokal..."

        // Uses the same Locale.US "yyyy-MM-dd" format as loadSiswaLocal, so the rows deleted and
        // inserted here are the ones that screen reads back.
        val tanggalSql = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        // 1. Kumpulkan Data ke List AbsenEntity (Untuk Room)
        val absenList = ArrayList<AbsenEntity>()

        // Ambil data map dari adapter
        val map = adapter.statusMap
        // Only students with an entry in statusMap get a row. Old rows for this schedule and date
        // are deleted before the insert, so saving again replaces them instead of duplicating
        // them.
        for (entry in map) {
            val idSiswa = entry.key
            val status = entry.value

            // Generate ID Absen unik
            val idAbsenLokal = "ABS-${UUID.randomUUID()}"

            val absenEntity = AbsenEntity(
                idAbsen = idAbsenLokal,
                idJadwal = idJadwal,
                idKelas = idKelas,
                idSiswa = idSiswa,
                tanggal = tanggalSql,
                status = status,
                isSynced = false // Tandai belum tersinkron
            )
            absenList.add(absenEntity)
        }

        // 2. Simpan ke Room (Background Thread)
        CoroutineScope(Dispatchers.IO).launch {

            // Hapus dulu data absen lama di tanggal & jadwal ini
            db.absenDao().deleteAbsenByJadwalAndTanggal(idJadwal, tanggalSql)

            // Insert List Baru
            db.absenDao().insertAbsenList(absenList)

            // Runs only after both delete and insert have returned.
            withContext(Dispatchers.Main) {
                Toast.makeText(this@DaftarHadirActivity, "Absensi berhasil disimpan di lokal!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
