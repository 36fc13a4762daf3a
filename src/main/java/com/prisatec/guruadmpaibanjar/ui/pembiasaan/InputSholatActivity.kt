/*
 * Lets a teacher tick, for each student of one class on one chosen date, which of the five daily
 * prayers were done, and stores the ticks in the local Room database. onCreate reads the class,
 * menu and class name from the intent, sets the date to today and loads the students with any
 * records already saved for that date on an IO coroutine. The SholatItem rows feed the adapter's
 * checkboxes. The checkbox listeners write into those same items, so simpanData saves whatever
 * listSiswaUI holds at the moment Save is tapped. Picking a new date reloads the list and drops
 * any ticks not yet saved.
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
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputSholatBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputSholatActivity : AppCompatActivity() {

    lateinit var binding: ActivityInputSholatBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Stays empty when the intent has no ID_KELAS, and that empty value is still passed as the
     * class filter to both the student query and the record query.
     */
    private var idKelas: String = ""
    private var idMenu: Int = 1
    /**
     * Held as yyyy-MM-dd. The same string is the query key and the stored tanggal, so the friendly
     * date text is built separately in updateTextTanggal.
     */
    private var tanggalTerpilih: String = ""

    /**
     * Replaced as a whole on each load. The adapter gets this same list object, so checkbox edits
     * made through it are what simpanData reads.
     */
    var listSiswaUI = mutableListOf<SholatItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputSholatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        idMenu = intent.getIntExtra("ID_MENU", 1)
        binding.tvTitle.text = "Sholat Fardlu - ${intent.getStringExtra("NAMA_KELAS") ?: ""}"

        binding.btnBack.setOnClickListener { finish() }

        // Locale.US keeps the digits and format stable whatever the device locale is.
        val sdfSql = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        tanggalTerpilih = sdfSql.format(Calendar.getInstance().time)
        updateTextTanggal()

        binding.tvTanggal.setOnClickListener { showDatePicker() }
        binding.btnSimpan.setOnClickListener { simpanData() }

        binding.rvSiswaSholat.layoutManager = LinearLayoutManager(this)
        loadSiswaDanRecord()
    }

    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        // The picker always opens on today, because cal is created fresh here and not from
        // tanggalTerpilih. The zero-based month it returns goes straight into Calendar.set.
        DatePickerDialog(this, { _, year, month, day ->
            cal.set(year, month, day)
            tanggalTerpilih = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
            updateTextTanggal()
            loadSiswaDanRecord()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun updateTextTanggal() {
        // Gives Indonesian day and month names for the label, while tanggalTerpilih itself stays
        // in SQL form.
        val sdfIndo = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale("id", "ID"))
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(tanggalTerpilih)
        // If parsing fails and returns null, the raw yyyy-MM-dd string is shown.
        binding.tvTanggal.text = if (date != null) sdfIndo.format(date) else tanggalTerpilih
    }

    private fun loadSiswaDanRecord() {
        CoroutineScope(Dispatchers.IO).launch {
            val daftarSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            val listBaru = mutableListOf<SholatItem>()

            // The day's records are fetched once and then matched to each student in memory by
            // idSiswa.
            val recordHarian = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggalTerpilih, idMenu)

            for (siswa in daftarSiswa) {
                val record = recordHarian.find { it.idSiswa == siswa.idSiswa }
                // A student with no record gets an empty string, so all five boxes start
                // unchecked.
                val detail = record?.detailNilai ?: ""

                // Decodes the string simpanData writes. For example, "S:1, D:0, A:1, M:0, I:0"
                // gives subuh and ashar true and the other three false.
                listBaru.add(SholatItem(
                    idSiswa = siswa.idSiswa,
                    namaSiswa = siswa.namaSiswa,
                    subuh = detail.contains("S:1"),
                    dzuhur = detail.contains("D:1"),
                    ashar = detail.contains("A:1"),
                    maghrib = detail.contains("M:1"),
                    isya = detail.contains("I:1")
                ))
            }
            withContext(Dispatchers.Main) {
                // The adapter must be attached on the main thread; a new adapter is set over the
                // new list each time the date changes.
                listSiswaUI = listBaru
                binding.rvSiswaSholat.adapter = SholatAdapter(listSiswaUI)
            }
        }
    }

    private fun simpanData() {
        // Without a NIP in the session the method returns without saving and without any message.
        val nipGuruLogin = session.getNip() ?: return
        // Disabled so a second tap cannot start a second save. It is not re-enabled here, because
        // the activity finishes once the save is done.
        binding.btnSimpan.isEnabled = false
        CoroutineScope(Dispatchers.IO).launch {
            // A student's record for this date and menu keeps its idRecord, so saving again
            // replaces it.
            val recordLama = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggalTerpilih, idMenu)
            val recordsToSave = listSiswaUI.map { siswa ->
                val nilai = "S:${if (siswa.subuh) "1" else "0"}, D:${if (siswa.dzuhur) "1" else "0"}, A:${if (siswa.ashar) "1" else "0"}, M:${if (siswa.maghrib) "1" else "0"}, I:${if (siswa.isya) "1" else "0"}"
                RecordPembiasaanEntity(
                    idRecord = recordLama.find { it.idSiswa == siswa.idSiswa }?.idRecord ?: UUID.randomUUID().toString(),
                    nipGuru = nipGuruLogin,
                    idKelas = idKelas,
                    idSiswa = siswa.idSiswa,
                    tanggal = tanggalTerpilih,
                    idMenu = idMenu,
                    detailNilai = nilai,
                    isSynced = false
                )
            }

            // Writes one row for every student in the list in a single call, including students
            // with nothing ticked.
            db.recordDao().insertAll(recordsToSave)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputSholatActivity, "Berhasil disimpan lokal!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    /**
     * Binds the mutable SholatItem objects directly, without copies, so a checkbox change updates
     * the item held in listSiswaUI.
     */
    inner class SholatAdapter(private val items: List<SholatItem>) : RecyclerView.Adapter<SholatAdapter.VH>() {
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tv_nama_siswa)
            val cbSubuh: CheckBox = view.findViewById(R.id.cb_subuh)
            val cbDzuhur: CheckBox = view.findViewById(R.id.cb_dzuhur)
            val cbAshar: CheckBox = view.findViewById(R.id.cb_ashar)
            val cbMaghrib: CheckBox = view.findViewById(R.id.cb_maghrib)
            val cbIsya: CheckBox = view.findViewById(R.id.cb_isya)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_input_sholat, parent, false))
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // This item reference is captured by the listeners below, so a recycled holder always
            // writes to the item it was last bound to.
            val item = items[position]
            holder.tvNama.text = item.namaSiswa

            // Hindari trigger listener saat inisiasi
            holder.cbSubuh.setOnCheckedChangeListener(null); holder.cbDzuhur.setOnCheckedChangeListener(null)
            holder.cbAshar.setOnCheckedChangeListener(null); holder.cbMaghrib.setOnCheckedChangeListener(null); holder.cbIsya.setOnCheckedChangeListener(null)
            holder.cbSubuh.isChecked = item.subuh; holder.cbDzuhur.isChecked = item.dzuhur
            holder.cbAshar.isChecked = item.ashar; holder.cbMaghrib.isChecked = item.maghrib; holder.cbIsya.isChecked = item.isya

            // Each listener only updates its item's field. Nothing is saved until Save is tapped.
            holder.cbSubuh.setOnCheckedChangeListener { _, isChecked -> item.subuh = isChecked }
            holder.cbDzuhur.setOnCheckedChangeListener { _, isChecked -> item.dzuhur = isChecked }
            holder.cbAshar.setOnCheckedChangeListener { _, isChecked -> item.ashar = isChecked }
            holder.cbMaghrib.setOnCheckedChangeListener { _, isChecked -> item.maghrib = isChecked }
            holder.cbIsya.setOnCheckedChangeListener { _, isChecked -> item.isya = isChecked }
        }

        override fun getItemCount() = items.size
    }
}
