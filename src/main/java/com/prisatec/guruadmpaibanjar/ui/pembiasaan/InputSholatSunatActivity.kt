/*
 * An Android screen where a teacher ticks seven yes/no voluntary-prayer checks for each student of
 * one class on one date, and stores them in the local Room database. onCreate reads the class id,
 * menu id and class name from the Intent, then sets today's date. It then loads the class's
 * students together with any records for that date and menu, and picking another date reloads
 * them. Loading decodes each record's detailNilai text into booleans on SholatSunatItem objects,
 * and the adapter's checkbox listeners change those objects in place. Saving encodes the same
 * objects back into text and writes one record per student; listSiswaUI is the state the load
 * writes and the save reads.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputSholatSunatBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputSholatSunatActivity : AppCompatActivity() {
    lateinit var binding: ActivityInputSholatSunatBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    private var idKelas = ""
    /**
     * Used when the Intent carries no ID_MENU. It both filters the records that are loaded and is
     * written into every saved record, so the caller decides which menu this screen edits.
     */
    private var idMenu = 2 // ✅ DINAMIS: Default ke 2 jika ada kendala

    /**
     * Kept as yyyy-MM-dd with Locale.US so the digits stay ASCII, because this string is the date
     * key for the queries and the tanggal field that is saved.
     */
    private var tanggalTerpilih = ""
    /**
     * Each load replaces this list with a new one rather than clearing it. Its items are the same
     * objects the adapter's checkboxes write to, which is how ticks reach simpanData.
     */
    var listSiswaUI = mutableListOf<SholatSunatItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputSholatSunatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        // A missing extra leaves an empty class id, and the queries below still run with it.
        idKelas = intent.getStringExtra("ID_KELAS") ?: ""

        // ✅✅✅ DINAMIS: Tangkap ID_MENU dari Intent secara presisi ✅✅✅
        idMenu = intent.getIntExtra("ID_MENU", 2)

        val namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""
        binding.tvTitle.text = "Sholat Sunat - $namaKelas"

        binding.btnBack.setOnClickListener { finish() }

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The default is today in the same pattern the picker writes, so every query and save sees
        // one format.
        tanggalTerpilih = sdf.format(Calendar.getInstance().time)
        updateTextTanggal()

        binding.tvTanggal.setOnClickListener { showDatePicker() }
        binding.btnSimpan.setOnClickListener { simpanData() }

        binding.rvSiswaSholatSunat.layoutManager = LinearLayoutManager(this)
        loadSiswaDanRecord()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            tanggalTerpilih = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
            updateTextTanggal()
            // Reloading rebuilds the list from the database for the new date, so ticks not yet
            // saved for the previous date are dropped.
            loadSiswaDanRecord()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun updateTextTanggal() {
        // Shows Indonesian weekday and month names; if parsing yields null, the raw yyyy-MM-dd
        // text is shown instead.
        val sdfDisplay = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID"))
        val dateObj = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(tanggalTerpilih)
        binding.tvTanggal.text = dateObj?.let { sdfDisplay.format(it) } ?: tanggalTerpilih
    }

    private fun loadSiswaDanRecord() {
        // The DAO calls are made directly in this coroutine, so it runs on the IO dispatcher and
        // only the view update below moves to Main.
        CoroutineScope(Dispatchers.IO).launch {
            val listSiswaDb = db.siswaDao().getSiswaByKelas(idKelas)
            // Built afresh so the list holds only the students for the current date.
            val listBaru = mutableListOf<SholatSunatItem>()

            val listRecord = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggalTerpilih, idMenu)

            // find takes the first record whose idSiswa matches, and a student with no record for
            // the date keeps all seven flags false.
            listSiswaDb.forEach { siswa ->
                val record = listRecord.find { it.idSiswa == siswa.idSiswa }

                // ✅ STRATEGI: Parsing String DB absolut (Kunci: DH, RS, RD, RA, RM, RI, TH)
                var isDhuha = false
                var isSubuh = false
                var isDzuhur = false
                var isAshar = false
                var isMaghrib = false
                var isIsya = false
                var isTahajud = false

                if (record != null) {
                    val detail = record.detailNilai
                    // The flags are read by substring tests. For example, "DH:1, RS:0, RD:0, RA:0,
                    // RM:0, RI:0, TH:1" gives dhuha and tahajud true and the other five false, so
                    // the keys must match the ones simpanData writes.
                    isDhuha = detail.contains("DH:1")
                    isSubuh = detail.contains("RS:1")
                    isDzuhur = detail.contains("RD:1")
                    isAshar = detail.contains("RA:1")
                    isMaghrib = detail.contains("RM:1")
                    isIsya = detail.contains("RI:1")
                    isTahajud = detail.contains("TH:1")
                }

                listBaru.add(SholatSunatItem(
                    idSiswa = siswa.idSiswa,
                    namaSiswa = siswa.namaSiswa,
                    dhuha = isDhuha,
                    rwSubuh = isSubuh,
                    rwDzuhur = isDzuhur,
                    rwAshar = isAshar,
                    rwMaghrib = isMaghrib,
                    rwIsya = isIsya,
                    tahajud = isTahajud
                ))
            }

            // RecyclerView may only be touched on the main thread, so the list swap and the
            // adapter change happen here together.
            withContext(Dispatchers.Main) {
                // A new adapter is attached on the main thread after every load, over the list
                // that load built.
                listSiswaUI = listBaru
                binding.rvSiswaSholatSunat.adapter = SholatSunatAdapter(listSiswaUI)
            }
        }
    }

    private fun simpanData() {
        // Without a NIP in the session the method returns silently: nothing is saved and the
        // button stays enabled.
        val nipGuru = session.getNip() ?: return
        // Disabled so a second tap cannot start another save; it is not re-enabled because the
        // screen finishes once saving is done.
        binding.btnSimpan.isEnabled = false

        CoroutineScope(Dispatchers.IO).launch {
            // A student's record for this date and menu keeps its idRecord, so saving again
            // replaces it.
            val recordLama = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggalTerpilih, idMenu)
            // One entity per item in listSiswaUI. If this runs before the first load has finished,
            // the list is still empty and no records are built.
            val listRecordToSave = listSiswaUI.map { item ->
                val dhuha = if (item.dhuha) "1" else "0"
                val subuh = if (item.rwSubuh) "1" else "0"
                val dzuhur = if (item.rwDzuhur) "1" else "0"
                val ashar = if (item.rwAshar) "1" else "0"
                val maghrib = if (item.rwMaghrib) "1" else "0"
                val isya = if (item.rwIsya) "1" else "0"
                val tahajud = if (item.tahajud) "1" else "0"

                // ✅ FORMAT STRING ABSOLUT
                val detailValues = "DH:$dhuha, RS:$subuh, RD:$dzuhur, RA:$ashar, RM:$maghrib, RI:$isya, TH:$tahajud"

                // Reusing the stored idRecord keeps one id per student, date and menu across
                // saves; a student without a record gets a new random UUID. isSynced is set to
                // false on every save, whether the record is new or edited.
                RecordPembiasaanEntity(
                    idRecord = recordLama.find { it.idSiswa == item.idSiswa }?.idRecord ?: UUID.randomUUID().toString(),
                    nipGuru = nipGuru,
                    idKelas = idKelas,
                    idSiswa = item.idSiswa,
                    tanggal = tanggalTerpilih,
                    idMenu = idMenu, // ✅ Gunakan idMenu dinamis dari Intent
                    detailNilai = detailValues,
                    isSynced = false
                )
            }

            // All students are written in one batch after the whole list has been built.
            db.recordDao().insertAll(listRecordToSave)

            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputSholatSunatActivity, "Sholat Sunat disimpan lokal!", Toast.LENGTH_SHORT).show()
                // Closing right after the toast means the saved state is not shown again on this
                // screen.
                finish()
            }
        }
    }

    /**
     * Inner class so it can sit beside the activity. items is the same list object as listSiswaUI,
     * so checkbox edits reach the save.
     */
    inner class SholatSunatAdapter(private val items: List<SholatSunatItem>) : RecyclerView.Adapter<SholatSunatAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_input_sholat_sunat, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.tvNama.text = item.namaSiswa

            // Lepas listener lama agar holder daur ulang tidak mengubah item sebelumnya
            holder.cbDhuha.setOnCheckedChangeListener(null)
            holder.cbRwSubuh.setOnCheckedChangeListener(null)
            holder.cbRwDzuhur.setOnCheckedChangeListener(null)
            holder.cbRwAshar.setOnCheckedChangeListener(null)
            holder.cbRwMaghrib.setOnCheckedChangeListener(null)
            holder.cbRwIsya.setOnCheckedChangeListener(null)
            holder.cbTahajud.setOnCheckedChangeListener(null)

            // ✅ SINKRONISASI AWAL AGAR SAAT SCROLL TIDAK HILANG
            holder.cbDhuha.isChecked = item.dhuha
            holder.cbRwSubuh.isChecked = item.rwSubuh
            holder.cbRwDzuhur.isChecked = item.rwDzuhur
            holder.cbRwAshar.isChecked = item.rwAshar
            holder.cbRwMaghrib.isChecked = item.rwMaghrib
            holder.cbRwIsya.isChecked = item.rwIsya
            holder.cbTahajud.isChecked = item.tahajud

            // ✅ LISTENER LOGIS (Update model saat diklik)
            holder.cbDhuha.setOnCheckedChangeListener { _, isChecked -> item.dhuha = isChecked }
            holder.cbRwSubuh.setOnCheckedChangeListener { _, isChecked -> item.rwSubuh = isChecked }
            holder.cbRwDzuhur.setOnCheckedChangeListener { _, isChecked -> item.rwDzuhur = isChecked }
            holder.cbRwAshar.setOnCheckedChangeListener { _, isChecked -> item.rwAshar = isChecked }
            holder.cbRwMaghrib.setOnCheckedChangeListener { _, isChecked -> item.rwMaghrib = isChecked }
            holder.cbRwIsya.setOnCheckedChangeListener { _, isChecked -> item.rwIsya = isChecked }
            holder.cbTahajud.setOnCheckedChangeListener { _, isChecked -> item.tahajud = isChecked }
        }

        override fun getItemCount(): Int = items.size

        /**
         * The views are looked up once when a holder is created, not again on every bind.
         */
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tv_nama_siswa_sunat)
            val cbDhuha: CheckBox = view.findViewById(R.id.cb_dhuha)
            val cbRwSubuh: CheckBox = view.findViewById(R.id.cb_rw_subuh)
            val cbRwDzuhur: CheckBox = view.findViewById(R.id.cb_rw_dzuhur)
            val cbRwAshar: CheckBox = view.findViewById(R.id.cb_rw_ashar)
            val cbRwMaghrib: CheckBox = view.findViewById(R.id.cb_rw_maghrib)
            val cbRwIsya: CheckBox = view.findViewById(R.id.cb_rw_isya)
            val cbTahajud: CheckBox = view.findViewById(R.id.cb_tahajud)
        }
    }
}
