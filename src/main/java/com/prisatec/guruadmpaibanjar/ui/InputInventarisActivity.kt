/*
 * Form screen that creates or edits one inventory record for the logged-in teacher and stores it
 * in the local Room database. onCreate sets up the layout, fills both dropdowns and defaults the
 * year. When an EDIT_ID extra is present, it loads that record on an IO coroutine and copies it
 * into the fields on the main thread. Saving validates the five fields, builds an InventarisEntity
 * marked as unsynced, writes it on an IO coroutine, then shows a toast and closes. editId links
 * loading and saving, because it sets both the title and the id the saved entity gets.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.InventarisEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputInventarisBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputInventarisActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInputInventarisBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    /**
     * Null for a new item. It is set from the EDIT_ID extra and reused as the entity id, so an
     * edited record keeps its key.
     */
    private var editId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputInventarisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // Setup Dropdown Menu (Spinner)
        setupDropdowns()

        // Otomatis isi tahun hari ini sebagai default
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The default is set before loadDataToEdit runs, so in edit mode the stored year replaces
        // it when the query returns.
        binding.etTahun.setText(currentYear.toString())

        // Cek apakah ini mode EDIT atau BARU
        editId = intent.getStringExtra("EDIT_ID")
        if (editId != null) {
            binding.tvTitle.text = "Edit Inventaris"
            loadDataToEdit(editId!!)
        }

        binding.btnSimpan.setOnClickListener { simpanInventaris() }
    }

    /**
     * Both lists are fixed strings, and the chosen text itself is saved, not a position.
     */
    private fun setupDropdowns() {
        // Sumber Perolehan
        val listPerolehan = arrayOf("BOS", "Hibah", "Mandiri", "Bantuan Pemerintah", "Lainnya")
        val adapterPerolehan = ArrayAdapter(this, android.R.layout.simple_list_item_1, listPerolehan)
        binding.spinnerPerolehan.setAdapter(adapterPerolehan)

        // Kondisi Barang
        val listKondisi = arrayOf("Baik", "Rusak Ringan", "Rusak Berat")
        val adapterKondisi = ArrayAdapter(this, android.R.layout.simple_list_item_1, listKondisi)
        binding.spinnerKondisi.setAdapter(adapterKondisi)
    }

    private fun loadDataToEdit(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val item = db.inventarisDao().getInventarisById(id)
            withContext(Dispatchers.Main) {
                // If no record matches the id, the form keeps its defaults and a later save still
                // uses editId as the id.
                if (item != null) {
                    binding.etNamaBarang.setText(item.namaBarang)
                    binding.etJumlah.setText(item.jumlah.toString())
                    binding.etTahun.setText(item.tahun)
                    // Set nilai dropdown berdasarkan database
                    binding.spinnerPerolehan.setText(item.perolehan, false)
                    binding.spinnerKondisi.setText(item.kondisi, false)
                }
            }
        }
    }

    private fun simpanInventaris() {
        val namaBarang = binding.etNamaBarang.text.toString().trim()
        val jumlahStr = binding.etJumlah.text.toString().trim()
        val tahun = binding.etTahun.text.toString().trim()
        val perolehan = binding.spinnerPerolehan.text.toString().trim()
        val kondisi = binding.spinnerKondisi.text.toString().trim()

        // Each value is trimmed first, so a field holding only spaces counts as empty.
        if (namaBarang.isNotEmpty() && jumlahStr.isNotEmpty() && tahun.isNotEmpty() && perolehan.isNotEmpty() && kondisi.isNotEmpty()) {

            // Text that is not a number becomes 0. For example, "12" gives 12, while "abc", "0"
            // and "-3" all fail the check below.
            val jumlah = jumlahStr.toIntOrNull() ?: 0
            if (jumlah <= 0) {
                Toast.makeText(this, "Jumlah barang tidak valid", Toast.LENGTH_SHORT).show()
                return
            }

            // With no NIP in the session, the method returns and shows no message.
            val nip = session.getNip() ?: return
            // Siapkan ID Baru (Unik) jika data baru, atau pakai ID lama jika edit
            val idFix = editId ?: "INV-${UUID.randomUUID()}"

            val dataBaru = InventarisEntity(
                idInventaris = idFix,
                nipGuru = nip,
                namaBarang = namaBarang,
                jumlah = jumlah,
                kondisi = kondisi,
                perolehan = perolehan,
                tahun = tahun,
                isSynced = false // Ditandai belum tersinkronisasi
            )

            // The database write runs on IO. The toast and finish switch back to Main because they
            // touch the UI.
            CoroutineScope(Dispatchers.IO).launch {
                // Simpan ke Room
                db.inventarisDao().insertInventaris(dataBaru)

                withContext(Dispatchers.Main) {
                    Toast.makeText(this@InputInventarisActivity, "Data inventaris disimpan!", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        } else {
            // Shown when any of the five fields is blank after trimming.
            Toast.makeText(this, "Semua kolom harus diisi!", Toast.LENGTH_SHORT).show()
        }
    }
}
