/*
 * Lets the user create or edit meeting minutes (notula) and stores them through Room's notulaDao.
 * onCreate wires the date and time pickers and, when an EDIT_ID extra is present, loads that
 * record on an IO coroutine and fills the fields on the main thread. Saving validates the input
 * and builds a NotulaEntity, keyed by editId or by a new "NOT-" UUID. It inserts the entity on IO,
 * then shows a toast and finishes the activity on Main.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.NotulaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputNotulaRapatBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputNotulaRapatActivity : AppCompatActivity() {

    lateinit var binding: ActivityInputNotulaRapatBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    /**
     * Null means a new record. Otherwise the saved entity reuses this idNotula, so the edit
     * targets the loaded row.
     */
    private var editId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputNotulaRapatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        setupDateAndTimePickers()

        // The pickers have already written today's date into etTanggal, so the asynchronously
        // loaded tanggal replaces that default when it arrives.
        editId = intent.getStringExtra("EDIT_ID")
        if (editId != null) {
            binding.tvTitle.text = "Edit Notula"
            loadDataToEdit(editId!!)
        }

        binding.btnSimpan.setOnClickListener { simpanNotula() }
    }

    private fun setupDateAndTimePickers() {
        // This is a single snapshot taken at setup. The dialogs always open at this date and time,
        // not at whatever the fields currently hold.
        val c = Calendar.getInstance()

        // Set nilai awal Tanggal ke teks EditText
        val y = c.get(Calendar.YEAR)
        val m = c.get(Calendar.MONTH)
        val d = c.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so MONTH 2 with day 5 is written as "-03-05" in yyyy-MM-dd
        // form.
        binding.etTanggal.setText(String.format("%04d-%02d-%02d", y, m + 1, d))

        binding.etTanggal.setOnClickListener {
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                binding.etTanggal.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth))
            }, y, m, d).show()
        }

        binding.etWaktu.setOnClickListener {
            TimePickerDialog(this, { _, hour, minute ->
                binding.etWaktu.setText(String.format("%02d:%02d", hour, minute))
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
        }
    }

    private fun loadDataToEdit(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val data = db.notulaDao().getNotulaById(id)
            withContext(Dispatchers.Main) {
                // If no row matches the id, the fields keep their defaults, yet a save still
                // writes under editId.
                data?.let {
                    binding.etAgenda.setText(it.agenda)
                    binding.etTanggal.setText(it.tanggal)
                    binding.etWaktu.setText(it.waktu)
                    binding.etTempat.setText(it.tempat)
                    binding.etIsiNotula.setText(it.isiNotula)
                }
            }
        }
    }

    private fun simpanNotula() {
        val agenda = binding.etAgenda.text.toString().trim()
        val tanggal = binding.etTanggal.text.toString().trim()
        val waktu = binding.etWaktu.text.toString().trim()
        val tempat = binding.etTempat.text.toString().trim()
        val isi = binding.etIsiNotula.text.toString().trim()

        // Only agenda and isi are required. tanggal, waktu and tempat may be saved as empty
        // strings.
        if (agenda.isEmpty() || isi.isEmpty()) {
            Toast.makeText(this, "Agenda dan Catatan tidak boleh kosong!", Toast.LENGTH_SHORT).show()
            return
        }

        // Without a NIP in the session, the save stops silently and no message is shown.
        val nip = session.getNip() ?: return
        val idFix = editId ?: "NOT-${UUID.randomUUID()}"

        // Every save, edits included, sets isSynced to false.
        val notula = NotulaEntity(
            idNotula = idFix, nipGuru = nip, tanggal = tanggal, waktu = waktu,
            tempat = tempat, agenda = agenda, isiNotula = isi, isSynced = false
        )

        // This scope is not tied to the activity lifecycle. The toast and finish run on Main only
        // after the insert returns.
        CoroutineScope(Dispatchers.IO).launch {
            db.notulaDao().insertNotula(notula)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputNotulaRapatActivity, "Notula berhasil disimpan!", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
