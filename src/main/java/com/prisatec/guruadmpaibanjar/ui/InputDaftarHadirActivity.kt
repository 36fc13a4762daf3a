/*
 * Lets a teacher record attendance for one class on a chosen date. The teacher's classes are read
 * on an IO coroutine into a dropdown, and picking one loads its students into a list where every
 * student starts as "H". Radio changes are written straight into the row objects that the adapter
 * holds. Saving needs both a class and a date. It builds one record per student under the schedule
 * id "MANUAL-<classId>", calls the DAO delete for that id and date, inserts the new records and
 * then closes the screen.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AbsenEntity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputDaftarHadirBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputDaftarHadirActivity : AppCompatActivity() {

    lateinit var binding: ActivityInputDaftarHadirBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Dropdown positions index into this list, so it must keep the same order as the name list
     * built from it.
     */
    var listKelasLokal = listOf<KelasEntity>()
    lateinit var adapterSiswa: InputAbsenAdapter
    /**
     * Empty means no class has been picked yet; simpanAbsenManual refuses to save while it is
     * empty.
     */
    var selectedKelasId = ""
    /**
     * Stays empty until the date picker returns, then holds a zero-padded year-month-day string.
     */
    private var selectedTanggal = ""

    // Kelas Pembantu untuk menampung data Siswa UI
    data class AbsenManualUI(
        val idSiswa: String,
        val namaSiswa: String,
        var status: String // H, I, S, A
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputDaftarHadirBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvSiswaAbsen.layoutManager = LinearLayoutManager(this)

        // 1. Pilih Tanggal
        binding.btnPilihTanggal.setOnClickListener { showDatePicker() }

        // 2. Simpan Data
        binding.btnSimpanAbsen.setOnClickListener { simpanAbsenManual() }

        /**
         * Runs after the listeners are attached; the class list fills in asynchronously, so the
         * dropdown is empty until the query returns.
         */
        loadDropdownKelas()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // DatePickerDialog gives a zero-based month, hence month + 1: month index 0 with day 5 is
        // formatted as "-01-05" after the four-digit year.
        val dpd = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            // Format YYYY-MM-DD
            selectedTanggal = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
            binding.btnPilihTanggal.text = "Tanggal: $selectedTanggal"
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dpd.show()
    }

    private fun loadDropdownKelas() {
        // With no NIP in the session nothing is queried and the dropdown stays empty.
        val nip = session.getNip() ?: return

        CoroutineScope(Dispatchers.IO).launch {
            // Ambil semua kelas guru ini
            listKelasLokal = db.kelasDao().getAllKelas(nip)

            withContext(Dispatchers.Main) {
                // With no classes the dropdown gets no adapter, so selectedKelasId stays empty and
                // saving stays blocked.
                if (listKelasLokal.isEmpty()) {
                    Toast.makeText(this@InputDaftarHadirActivity, "Belum ada kelas.", Toast.LENGTH_SHORT).show()
                    return@withContext
                }

                val namaKelasList = listKelasLokal.map { it.namaKelas }
                val spinnerAdapter = ArrayAdapter(this@InputDaftarHadirActivity, android.R.layout.simple_list_item_1, namaKelasList)
                binding.spinnerKelasInput.setAdapter(spinnerAdapter)

                // The position maps back to listKelasLokal because namaKelasList was mapped from
                // it in the same order.
                binding.spinnerKelasInput.setOnItemClickListener { _, _, position, _ ->
                    selectedKelasId = listKelasLokal[position].idKelas
                    loadSiswaKelas(selectedKelasId)
                }
            }
        }
    }

    /**
     * Each call builds a fresh adapter with every student reset to "H", so choices made for a
     * previously picked class are dropped.
     */
    fun loadSiswaKelas(idKelas: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            val listUi = listSiswa.map { AbsenManualUI(it.idSiswa, it.namaSiswa, "H") }

            withContext(Dispatchers.Main) {
                adapterSiswa = InputAbsenAdapter(listUi)
                binding.rvSiswaAbsen.adapter = adapterSiswa
            }
        }
    }

    /**
     * The class is checked before the date, so with neither chosen only the class message is
     * shown.
     */
    private fun simpanAbsenManual() {
        if (selectedKelasId.isEmpty()) {
            Toast.makeText(this, "Pilih Kelas terlebih dahulu!", Toast.LENGTH_SHORT).show()
            return
        }
        if (selectedTanggal.isEmpty()) {
            Toast.makeText(this, "Pilih Tanggal terlebih dahulu!", Toast.LENGTH_SHORT).show()
            return
        }

        // Disabling blocks repeated taps while the write runs; the button is not re-enabled
        // because the screen finishes afterwards.
        binding.btnSimpanAbsen.isEnabled = false
        binding.btnSimpanAbsen.text = "Menyimpan..."

        // Absen manual memakai ID Jadwal "MANUAL-[ID_KELAS]"
        val dataInputan = adapterSiswa.listData
        val listEntity = ArrayList<AbsenEntity>()
        // Every manual save for a class shares this id, so together with the date it selects the
        // rows that the delete below targets.
        val idJadwalManual = "MANUAL-$selectedKelasId"

        // One record per student, each with a new random "ABS-" id, carrying the status currently
        // held in its row object.
        for (item in dataInputan) {
            listEntity.add(
                AbsenEntity(
                    "ABS-${UUID.randomUUID()}",
                    idJadwalManual, // Kunci pembeda absen manual
                    selectedKelasId,
                    item.idSiswa,
                    selectedTanggal,
                    item.status,
                    false
                )
            )
        }

        // Delete and insert run one after the other in this coroutine, so the insert only starts
        // once the delete has returned.
        CoroutineScope(Dispatchers.IO).launch {
            // Hapus dulu absen manual di tanggal itu biar tidak dobel jika diedit
            db.absenDao().deleteAbsenByJadwalAndTanggal(idJadwalManual, selectedTanggal)
            // Masukkan yang baru
            db.absenDao().insertAbsenList(listEntity)

            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputDaftarHadirActivity, "Presensi Manual Berhasil Disimpan!", Toast.LENGTH_LONG).show()
                finish() // Tutup halaman
            }
        }
    }

    // ================= ADAPTER UNTUK INPUT MANUAL =================
    inner class InputAbsenAdapter(val listData: List<AbsenManualUI>) : RecyclerView.Adapter<InputAbsenAdapter.VH>() {
        /**
         * Caches the name view and radio group so binding does not search the row again.
         */
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tv_nama_siswa)
            val rgAbsen: RadioGroup = view.findViewById(R.id.radioGroupAbsen)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // Uses the activity's layoutInflater, which the inner class can reach.
            return VH(layoutInflater.inflate(R.layout.item_input_absen_manual, parent, false))
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = listData[position]
            holder.tvNama.text = item.namaSiswa

            // The listener is cleared first so the programmatic check below does not fire a
            // listener left over from an earlier binding of this recycled holder.
            holder.rgAbsen.setOnCheckedChangeListener(null)
            when (item.status) {
                "H" -> holder.rgAbsen.check(R.id.rb_hadir)
                "I" -> holder.rgAbsen.check(R.id.rb_izin)
                "S" -> holder.rgAbsen.check(R.id.rb_sakit)
                "A" -> holder.rgAbsen.check(R.id.rb_alpa)
            }

            // Writes straight into the shared AbsenManualUI object, and simpanAbsenManual later
            // reads that object through listData.
            holder.rgAbsen.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_hadir -> item.status = "H"
                    R.id.rb_izin -> item.status = "I"
                    R.id.rb_sakit -> item.status = "S"
                    R.id.rb_alpa -> item.status = "A"
                }
            }
        }
        override fun getItemCount() = listData.size
    }
}
