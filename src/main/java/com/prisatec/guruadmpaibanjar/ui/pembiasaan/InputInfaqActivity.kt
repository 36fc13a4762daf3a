/*
 * Lists the students of the class named in the launching intent and lets the user store one
 * free-text entry per student per chosen date. onCreate reads the session and intent, then loads
 * students off the main thread into SiswaInfaqAdapter. Tapping a student opens a bottom sheet
 * whose date picker reloads any saved entry and whose save button writes the record back. idKelas,
 * idMenu and nipGuru are shared by every query and write, so they must be set before any list or
 * sheet is used.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.RecordPembiasaanEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputInfaqBinding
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

class InputInfaqActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputInfaqBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Set from intent extras in onCreate. idKelas scopes both the student query and the record
     * lookups.
     */
    private var idKelas: String = ""
    private var namaKelas: String = ""
    private var idMenu: Int = 3 // ID Infaq
    /**
     * Stamped onto every record written by simpanInfaqKeDatabase.
     */
    private var nipGuru: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputInfaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)
        nipGuru = session.getNip() ?: ""

        // These must be read before muatDaftarSiswa runs, because the student query uses idKelas.
        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""

        binding.tvTitle.text = "Infaq - $namaKelas"

        binding.btnBack.setOnClickListener { finish() }

        binding.rvSiswaInfaq.layoutManager = LinearLayoutManager(this)
        muatDaftarSiswa()
    }

    /**
     * Runs the DAO query on the IO dispatcher and switches to Main only to attach the adapter,
     * because views may only be touched on the main thread.
     */
    private fun muatDaftarSiswa() {
        CoroutineScope(Dispatchers.IO).launch {
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            withContext(Dispatchers.Main) {
                binding.rvSiswaInfaq.adapter = SiswaInfaqAdapter(listSiswa) { siswaKlik ->
                    tampilkanBottomSheetInfaq(siswaKlik)
                }
            }
        }
    }

    /**
     * A new sheet, Calendar and selected date are built on every tap. The listeners capture them,
     * so each sheet keeps its own date state.
     */
    private fun tampilkanBottomSheetInfaq(siswa: SiswaEntity) {
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_input_infaq, null)
        bottomSheet.setContentView(view)

        val tvNama = view.findViewById<TextView>(R.id.tv_nama_siswa_bs)
        val layoutTanggal = view.findViewById<LinearLayout>(R.id.layout_tanggal_infaq)
        val tvTanggal = view.findViewById<TextView>(R.id.tv_tanggal_infaq_bs)
        val etNominal = view.findViewById<EditText>(R.id.et_nominal_infaq)
        val btnSimpan = view.findViewById<Button>(R.id.btn_simpan_infaq)

        tvNama.text = siswa.namaSiswa

        // The stored key uses yyyy-MM-dd with Locale.US so its digits stay plain. The label uses
        // an id-ID locale for the month abbreviation.
        val formatSql = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatIndo = SimpleDateFormat("dd MMM yyyy", Locale.Builder().setLanguage("id").setRegion("ID").build())
        val cal = Calendar.getInstance()
        // A var so that the date listener can replace it. The save listener reads it at click
        // time, so it always saves under the last picked date.
        var tanggalTerpilih = formatSql.format(cal.time)
        tvTanggal.text = formatIndo.format(cal.time)

        // Prefills the field for the initial date before the user picks any other.
        cekDataLama(siswa, etNominal, tanggalTerpilih)

        layoutTanggal.setOnClickListener {
            // DatePickerDialog months are zero-based like Calendar's, so the values pass straight
            // through. cal.set leaves the time of day unchanged.
            DatePickerDialog(this, { _, year, month, day ->
                cal.set(year, month, day)
                tanggalTerpilih = formatSql.format(cal.time)
                tvTanggal.text = formatIndo.format(cal.time)
                // Reloading replaces whatever was typed with the stored value for the new date, or
                // with an empty field.
                cekDataLama(siswa, etNominal, tanggalTerpilih)
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
        }

        btnSimpan.setOnClickListener {
            val nominal = etNominal.text.toString().trim()
            // The value is trimmed first, so input made only of spaces is rejected.
            if (nominal.isEmpty()) {
                Toast.makeText(this, "Masukkan bentuk infaq atau nominal terlebih dahulu", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Disabled so repeated taps cannot start several writes. It is never re-enabled here,
            // since success dismisses the sheet.
            btnSimpan.isEnabled = false
            simpanInfaqKeDatabase(siswa.idSiswa, tanggalTerpilih, nominal, bottomSheet)
        }

        bottomSheet.show()
    }

    // Isi kolom nominal dengan data yang sudah tersimpan untuk siswa dan tanggal ini
    private fun cekDataLama(siswa: SiswaEntity, etNominal: EditText, tanggal: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val listRecord = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggal, idMenu)
            val recordSiswa = listRecord.find { it.idSiswa == siswa.idSiswa }
            withContext(Dispatchers.Main) {
                etNominal.setText(recordSiswa?.detailNilai ?: "")
            }
        }
    }

    /**
     * Queries again instead of relying on the prefill, then reuses the matching record's id. A
     * random UUID is used only when this student has no record for that date.
     */
    private fun simpanInfaqKeDatabase(idSiswa: String, tanggal: String, nominal: String, bottomSheet: BottomSheetDialog) {
        CoroutineScope(Dispatchers.IO).launch {
            val listRecord = db.recordDao().getRecordByTanggalMenuDanKelas(idKelas, tanggal, idMenu)
            val recordLama = listRecord.find { it.idSiswa == idSiswa }
            val idRecord = recordLama?.idRecord ?: UUID.randomUUID().toString()

            val recordBaru = RecordPembiasaanEntity(
                idRecord,
                nipGuru,
                idKelas,
                idSiswa,
                tanggal,
                idMenu,
                nominal,
                false
            )

            db.recordDao().insertAll(listOf(recordBaru))
            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputInfaqActivity, "Infaq berhasil disimpan!", Toast.LENGTH_SHORT).show()
                // Dismissal happens only after insertAll returns, on the main thread.
                bottomSheet.dismiss()
            }
        }
    }

    // --- ADAPTER DAFTAR SISWA KHUSUS INFAQ ---
    inner class SiswaInfaqAdapter(
        private val listSiswa: List<SiswaEntity>,
        private val onClick: (SiswaEntity) -> Unit
    ) : RecyclerView.Adapter<SiswaInfaqAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * text1 is the single TextView inside android.R.layout.simple_list_item_1.
             */
            val tvNama: TextView = view.findViewById(android.R.id.text1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val siswa = listSiswa[position]
            holder.tvNama.text = siswa.namaSiswa
            // Padding and margin values are raw pixels. They are reapplied on every bind because
            // views are recycled.
            holder.itemView.setPadding(32, 40, 32, 40)
            holder.itemView.setBackgroundResource(R.drawable.bg_outline_box)

            // The cast holds because RecyclerView.LayoutParams extends MarginLayoutParams.
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 16)

            // The lambda captures the student bound at this position, so the click passes that
            // student to onClick.
            holder.itemView.setOnClickListener { onClick(siswa) }
        }

        override fun getItemCount(): Int = listSiswa.size
    }
}
