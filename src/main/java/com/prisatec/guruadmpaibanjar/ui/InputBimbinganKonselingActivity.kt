/*
 * Builds and saves a counselling (BK) record: one class, one or more students, a guidance field, a
 * date and free-text notes, written to the local Room database. onCreate fills the date with
 * today, loads the fixed field list, and loads the teacher's classes on the IO dispatcher for the
 * NIP held in the session. Picking a class loads its students into an autocomplete, and each
 * picked name becomes a removable chip. When an "EDIT_ID" extra is present, the stored record is
 * loaded into the form and its id is reused on save. The selected class id and name are fields
 * shared by the class picker, the edit loader and the save step.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.BkEntity
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputBimbinganKonselingBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.UUID

class InputBimbinganKonselingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputBimbinganKonselingBinding
    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase
    /**
     * Holds the "EDIT_ID" intent extra. When it is set, save passes it as idBk; when it is null,
     * save creates a new "BK-" plus random UUID id.
     */
    private var editId: String? = null

    /**
     * Filled on the IO thread. The class adapter is built by mapping this same list, so a click
     * position in the dropdown indexes it directly.
     */
    private var listKelas = listOf<KelasEntity>()


    /**
     * An empty value means no class is chosen, and save rejects it.
     */
    private var selectedKelasId = ""
    private var selectedNamaKelas = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputBimbinganKonselingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // 1. Setup Date Picker
        setupDatePicker()

        // 2. Setup Dropdown Bidang BK
        setupBidangDropdown()

        // 3. Load Kelas
        loadDropdownKelas()

        // 4. Cek Mode Edit
        editId = intent.getStringExtra("EDIT_ID")
        if (editId != null) {
            binding.tvTitle.text = "Edit Catatan BK"
            loadDataToEdit(editId!!)
        }

        binding.btnSimpan.setOnClickListener { simpanCatatanBk() }
    }

    private fun setupDatePicker() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so month index 2 is written as "03".
        binding.etTanggal.setText(String.format("%04d-%02d-%02d", year, month + 1, day))
        binding.etTanggal.setOnClickListener {
            // The picker always opens at the date captured when this method ran, not at whatever
            // text the field holds now.
            val datePicker = DatePickerDialog(this, { _, y, m, d ->
                binding.etTanggal.setText(String.format("%04d-%02d-%02d", y, m + 1, d))
            }, year, month, day)
            datePicker.show()
        }
    }

    private fun setupBidangDropdown() {
        // Teks yang dilihat guru
        val listBidang = arrayOf("Pribadi (P)", "Sosial (S)", "Belajar (B)", "Karir (K)")

        val adapterBidang = ArrayAdapter(this, android.R.layout.simple_list_item_1, listBidang)
        binding.spinnerBidang.setAdapter(adapterBidang)
    }

    private fun loadDropdownKelas() {
        // With no NIP the class list stays empty, so a new record can never pass save's class
        // check.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            listKelas = db.kelasDao().getAllKelas(nip)
            withContext(Dispatchers.Main) {
                val namaKelasList = listKelas.map { it.namaKelas }
                val adapterKelas = ArrayAdapter(this@InputBimbinganKonselingActivity, android.R.layout.simple_list_item_1, namaKelasList)
                binding.spinnerKelas.setAdapter(adapterKelas)
                // Changing class clears the chips, because they held students of the previous
                // class.
                binding.spinnerKelas.setOnItemClickListener { _, _, position, _ ->
                    selectedKelasId = listKelas[position].idKelas
                    selectedNamaKelas = listKelas[position].namaKelas
                    loadSiswaKeAutoComplete(selectedKelasId)
                    binding.chipGroupSiswa.removeAllViews()
                }
            }
        }
    }

    /**
     * Every call replaces both the adapter and the click listener, so only the latest class's
     * students are offered.
     */
    private fun loadSiswaKeAutoComplete(idKelas: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            val namaSiswaList = listSiswa.map { it.namaSiswa }
            withContext(Dispatchers.Main) {
                val adapterSiswa = ArrayAdapter(this@InputBimbinganKonselingActivity, android.R.layout.simple_list_item_1, namaSiswaList)
                binding.acSiswa.setAdapter(adapterSiswa)
                binding.acSiswa.setOnItemClickListener { _, _, position, _ ->
                    val namaDipilih = adapterSiswa.getItem(position) ?: ""
                    tambahChipSiswa(namaDipilih)
                    // Clears the typed text so the next student can be searched.
                    binding.acSiswa.setText("")
                }
            }
        }
    }

    private fun tambahChipSiswa(nama: String) {
        // The loop casts every child to Chip and returns early on an exact text match, so each
        // name appears only once.
        for (i in 0 until binding.chipGroupSiswa.childCount) {
            val chip = binding.chipGroupSiswa.getChildAt(i) as Chip
            if (chip.text.toString() == nama) return
        }
        val chip = Chip(this)
        chip.text = nama
        chip.isCloseIconVisible = true
        chip.setOnCloseIconClickListener { binding.chipGroupSiswa.removeView(chip) }
        binding.chipGroupSiswa.addView(chip)
    }

    private fun loadDataToEdit(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val item = db.bkDao().getBkById(id)
            withContext(Dispatchers.Main) {
                // If no record has this id, the form keeps its defaults. Save then still uses
                // editId as the record id.
                if (item != null) {
                    selectedKelasId = item.idKelas
                    selectedNamaKelas = item.namaKelas
                    // Passing false to setText stops the autocomplete from filtering, so no
                    // dropdown pops open.
                    binding.spinnerKelas.setText(item.namaKelas, false)
                    binding.etTanggal.setText(item.tanggal)
                    binding.etKeluhan.setText(item.keluhan)
                    binding.etTindakLanjut.setText(item.tindakLanjut)
                    binding.etHasil.setText(item.hasil)

                    // An unknown code is shown as it is. Because it has no "(", save stores it
                    // back unchanged.
                    val bidangText = when (item.bidang) {
                        "P" -> "Pribadi (P)"

                        "S" -> "Sosial (S)"
                        "B" -> "Belajar (B)"
                        "K" -> "Karir (K)"
                        else -> item.bidang
                    }
                    binding.spinnerBidang.setText(bidangText, false)

                    // Names are stored as chip texts joined with ", ", so splitting on commas and
                    // trimming gives one chip per name. Blank pieces are skipped.
                    val listNama = item.namaSiswa.split(",").map { it.trim() }
                    for (nama in listNama) {
                        if (nama.isNotEmpty()) tambahChipSiswa(nama)
                    }
                    // Loads the stored class's students so more names can be added while editing.
                    loadSiswaKeAutoComplete(selectedKelasId)
                }
            }
        }
    }

    private fun simpanCatatanBk() {
        val tanggal = binding.etTanggal.text.toString().trim()
        val keluhan = binding.etKeluhan.text.toString().trim()
        val tindakLanjut = binding.etTindakLanjut.text.toString().trim()
        val hasil = binding.etHasil.text.toString().trim()

        val bidangFull = binding.spinnerBidang.text.toString().trim()

        // For example, "Sosial (S)" becomes "S". Text with no parenthesis is kept whole.
        val bidangKode = if (bidangFull.contains("(")) {

            bidangFull.substringAfter("(").substringBefore(")")
        } else {
            bidangFull
        }

        val daftarSiswaTerpilih = mutableListOf<String>()
        for (i in 0 until binding.chipGroupSiswa.childCount) {
            val chip = binding.chipGroupSiswa.getChildAt(i) as Chip
            daftarSiswaTerpilih.add(chip.text.toString())
        }
        // Produces an empty string when there are no chips, which the check below rejects.
        val namaSiswaGabungan = daftarSiswaTerpilih.joinToString(", ")

        // Date, follow-up and result may be empty. Only class, students, field and complaint are
        // required.
        if (selectedKelasId.isEmpty() || namaSiswaGabungan.isEmpty() || bidangKode.isEmpty() || keluhan.isEmpty()) {
            Toast.makeText(this, "Kelas, Bidang, Nama Siswa, dan Keluhan wajib diisi!", Toast.LENGTH_SHORT).show()
            return
        }

        val nip = session.getNip() ?: return
        // In edit mode the same id is written again. A new record gets a fresh "BK-" UUID id.
        val idFix = editId ?: "BK-${UUID.randomUUID()}"

        val bkEntity = BkEntity(
            idBk = idFix,
            nipGuru = nip,
            idKelas = selectedKelasId,
            namaKelas = selectedNamaKelas,
            tanggal = tanggal,
            namaSiswa = namaSiswaGabungan,
            keluhan = keluhan,
            tindakLanjut = tindakLanjut,
            hasil = hasil,
            bidang = bidangKode,
            isSynced = false
        )

        // The activity finishes only after insertBk returns, and the toast and finish run on the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            db.bkDao().insertBk(bkEntity)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputBimbinganKonselingActivity, "Catatan BK disimpan!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
