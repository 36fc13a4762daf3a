/*
 * Lets a teacher mark each student in a class "Y" or "T" for one date and menu id, then stores the
 * marks as local records. onCreate reads the class and menu from the intent, sets the date to
 * yesterday and calls loadSiswaDanRecord. That method merges the class's students with any records
 * already saved for that date and menu, then installs a new list and adapter on the main thread.
 * The adapter writes each radio choice straight into the DiniyahItem objects held in listSiswaUI,
 * and simpanData reads those same objects to build entities, reusing each student's existing
 * idRecord when one exists.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputDiniyahBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputDiniyahActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputDiniyahBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    private var idKelas: String = ""
    /**
     * Falls back to 4 both here and in onCreate when the intent carries no ID_MENU extra.
     */
    private var idMenu: Int = 4
    /**
     * Kept as yyyy-MM-dd because it is both the query key for existing records and the tanggal
     * value stored; the on-screen text is derived from it by updateTextTanggal.
     */
    private var tanggalTerpilih: String = ""

    // Menggunakan model UI khusus untuk menampung data siswa dan sinkronisasi Adapter
    private var listSiswaUI = mutableListOf<DiniyahItem>()

    // Model internal khusus untuk mengatur "Ya" atau "Tidak" secara dua arah
    data class DiniyahItem(
        val idSiswa: String,
        val namaSiswa: String,
        var status: String // "Y", "T", atau kosong "" jika belum dipilih
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputDiniyahBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        idMenu = intent.getIntExtra("ID_MENU", 4) // Bawaan ID menu 4
        val namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""

        binding.tvTitle.text = "Diniyah - $namaKelas"

        binding.btnBack.setOnClickListener { finish() }

        // Atur tanggal default ke hari kemarin
        val formatSql = SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag("id-ID"))
        val cal = Calendar.getInstance()
        // Calendar.add rolls across month and year boundaries, so on the first day of a month this
        // yields the last day of the previous month.
        cal.add(Calendar.DAY_OF_MONTH, -1)
        tanggalTerpilih = formatSql.format(cal.time)
        updateTextTanggal()

        binding.tvTanggal.setOnClickListener { showDatePicker() }
        binding.btnSimpan.setOnClickListener { simpanData() }

        binding.rvSiswaDiniyah.layoutManager = LinearLayoutManager(this)
        loadSiswaDanRecord()
    }

    private fun showDatePicker() {
        val formatSql = SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag("id-ID"))
        val cal = Calendar.getInstance()
        // Seeds the dialog with the current selection; if parsing yields null, the dialog opens on
        // today instead.
        formatSql.parse(tanggalTerpilih)?.let { cal.time = it }

        DatePickerDialog(this, { _, year, month, day ->
            cal.set(year, month, day)
            tanggalTerpilih = formatSql.format(cal.time)
            updateTextTanggal()
            // Reloading rebuilds every item from the database, so any choices made for the
            // previous date that were not saved are discarded.
            loadSiswaDanRecord()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun updateTextTanggal() {
        val formatIndo = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.forLanguageTag("id-ID"))
        val formatSql = SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag("id-ID"))
        val date = formatSql.parse(tanggalTerpilih)
        // If the stored string cannot be parsed, it is shown raw rather than leaving the label
        // blank.
        binding.tvTanggal.text = date?.let { formatIndo.format(it) } ?: tanggalTerpilih
    }

    private fun loadSiswaDanRecord() {
        CoroutineScope(Dispatchers.IO).launch {
            // Ambil daftar siswa di kelas ini
            val listSiswaDb = db.siswaDao().getSiswaByKelas(idKelas)
            val listBaru = mutableListOf<DiniyahItem>()

            // Cocokkan dengan database record jika di tanggal ini sudah pernah disimpan sebelumnya
            val recordHarian = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggalTerpilih, idMenu)

            listSiswaDb.forEach { siswa ->
                val recordSiswa = recordHarian.find { it.idSiswa == siswa.idSiswa }
                listBaru.add(
                    DiniyahItem(
                        idSiswa = siswa.idSiswa,
                        namaSiswa = siswa.namaSiswa,
                        status = recordSiswa?.detailNilai ?: "" // Mengambil status Y atau T dari database lokal
                    )
                )
            }

            withContext(Dispatchers.Main) {
                // A new adapter is attached to the new list after each reload, so rows redraw
                // from the fresh statuses.
                listSiswaUI = listBaru
                binding.rvSiswaDiniyah.adapter = DiniyahAdapter(listSiswaUI)
            }
        }
    }

    private fun simpanData() {
        // Validasi tidak boleh ada siswa yang belum dipilih statusnya
        val adaYangKosong = listSiswaUI.any { it.status.isEmpty() }
        if (adaYangKosong) {
            Toast.makeText(this, "Harap lengkapi status (Ya/Tidak) untuk seluruh siswa!", Toast.LENGTH_SHORT).show()
            return
        }

        // Without a NIP in the session the save stops silently, and the button stays enabled.
        val nip = session.getNip() ?: return
        // Disabled to block repeat taps while the write runs; it is never re-enabled because the
        // activity finishes after saving.
        binding.btnSimpan.isEnabled = false

        CoroutineScope(Dispatchers.IO).launch {
            // A student's record for this date and menu keeps its idRecord, so saving again
            // replaces it.
            val recordLama = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggalTerpilih, idMenu)
            // Builds one entity per on-screen student, so students absent from listSiswaUI are
            // left untouched in the database.
            val listRecord = listSiswaUI.map {
                RecordPembiasaanEntity(
                    idRecord = recordLama.find { lama -> lama.idSiswa == it.idSiswa }?.idRecord ?: UUID.randomUUID().toString(),
                    nipGuru = nip,
                    idKelas = idKelas,
                    idSiswa = it.idSiswa,
                    tanggal = tanggalTerpilih,
                    idMenu = idMenu,
                    detailNilai = it.status, // Menyimpan "Y" atau "T"
                    isSynced = false
                )
            }
            // Every entity is written with isSynced = false, including ones that replace
            // previously saved records.
            db.recordDao().insertAll(listRecord)

            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputDiniyahActivity, "Data Diniyah berhasil disimpan lokal!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    // ================= RECYCLER VIEW ADAPTER DENGAN RADIO BUTTON =================
    inner class DiniyahAdapter(private val items: List<DiniyahItem>) :
        RecyclerView.Adapter<DiniyahAdapter.VH>() {

        /**
         * Looks up the row's views once per holder, so later binds reuse them without repeated
         * findViewById calls.
         */
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tv_nama_siswa_diniyah)
            val rgStatus: RadioGroup = view.findViewById(R.id.rg_status_diniyah)
            val rbYa: RadioButton = view.findViewById(R.id.rb_ya)
            val rbTidak: RadioButton = view.findViewById(R.id.rb_tidak)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_input_diniyah, parent, false)
            return VH(view)
        }

        /**
         * The old listener must be removed before setting the check state. Otherwise, setting
         * isChecked or calling clearCheck on a recycled row would fire the listener from the
         * previous bind and write into another student's item.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.tvNama.text = item.namaSiswa

            // Matikan listener sementara saat recycling untuk cegah bug UI
            holder.rgStatus.setOnCheckedChangeListener(null)

            // Set RadioButton state berdasarkan data status di objek
            when (item.status) {
                "Y" -> holder.rbYa.isChecked = true
                "T" -> holder.rbTidak.isChecked = true
                else -> holder.rgStatus.clearCheck()
            }

            // Listener otomatis koreksi array data memori saat user menekan Ya atau Tidak
            holder.rgStatus.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    // Writes into the item captured at bind time, which is the same object held in
                    // listSiswaUI, so simpanData sees the choice without any adapter callback. Any
                    // other checkedId, such as the value sent when the group is cleared, leaves
                    // the status unchanged.
                    R.id.rb_ya -> item.status = "Y"
                    R.id.rb_tidak -> item.status = "T"
                }
            }
        }

        /**
         * Sized from the list passed in at construction; a reload swaps in a whole new adapter
         * rather than changing this list.
         */
        override fun getItemCount(): Int = items.size
    }
}
