/*
 * Screen for entering one daily teaching agenda entry for a class and storing it in the local Room
 * database. onCreate reads the class id and name from the launching intent, wires the back and
 * save buttons, and seeds the date field through setupDatePicker. selectedDate is shared state: it
 * is set to today first, replaced whenever the picker confirms, and read by simpanAgenda when it
 * builds the entity. simpanAgenda validates the input, inserts on a background dispatcher, then
 * closes the screen.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.prisatec.guruadmpaibanjar.data.room.AgendaEntity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputAgendaHarianBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputAgendaHarianActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputAgendaHarianBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    private var selectedDate: String = ""
    private var idKelas: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputAgendaHarianBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        // A missing extra falls back to an empty string, which is then stored unchanged as the
        // agenda's class id.
        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        val namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""
        binding.tvNamaKelas.text = "Agenda: $namaKelas"

        binding.btnBack.setOnClickListener { finish() }
        
        setupDatePicker()

        binding.btnSimpan.setOnClickListener {
            simpanAgenda()
        }
    }

    private fun setupDatePicker() {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        selectedDate = dateFormat.format(calendar.time)
        binding.etTanggal.setText(selectedDate)

        // The listener writes into the same calendar the picker reads from, so reopening the
        // picker starts on the last chosen day rather than today. The picker's month is zero-based
        // like Calendar.MONTH, so it needs no adjustment.
        val datePicker = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            selectedDate = dateFormat.format(calendar.time)
            binding.etTanggal.setText(selectedDate)
        }

        binding.etTanggal.setOnClickListener {
            DatePickerDialog(this, datePicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    private fun simpanAgenda() {
        // Without a stored NIP the method returns silently, showing no message and saving nothing.
        val nip = session.getNip() ?: return
        val materi = binding.etMateri.text.toString().trim()
        val pelajaranKe = binding.etPelajaranKe.text.toString().trim()
        // Blank or non-numeric counts become 0, so both "" and "abc" store 0. A negative entry
        // such as "-2" parses and is kept as is.
        val hadir = binding.etHadir.text.toString().toIntOrNull() ?: 0
        val sakit = binding.etSakit.text.toString().toIntOrNull() ?: 0
        val izin = binding.etIzin.text.toString().toIntOrNull() ?: 0
        val alpa = binding.etAlpa.text.toString().toIntOrNull() ?: 0
        val asesmen = binding.etAsesmen.text.toString().trim()

        // Only these two fields are required, so asesmen may be saved empty.
        if (materi.isEmpty() || pelajaranKe.isEmpty()) {
            Toast.makeText(this, "Materi dan Pelajaran Ke harus diisi", Toast.LENGTH_SHORT).show()
            return
        }

        // waktuInput records the moment of saving, which is separate from tanggal, the lesson date
        // chosen in the picker.
        val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val waktuInput = timeFormat.format(Date())

        val agenda = AgendaEntity(
            nipGuru = nip,
            idKelas = idKelas,
            materi = materi,
            pelajaranKe = pelajaranKe,
            jumlahHadir = hadir,
            sakit = sakit,
            izin = izin,
            alpa = alpa,
            asesmen = asesmen,
            tanggal = selectedDate,
            timestamp = waktuInput,
            isSynced = false
        )

        // Save to the local database off the main thread, then report back on the UI thread. One
        // tap saves once: the screen closes when it is done.
        binding.btnSimpan.isEnabled = false
        // The button is never re-enabled, because finish closes the screen once the insert
        // completes.
        CoroutineScope(Dispatchers.IO).launch {
            db.agendaDao().insertAgenda(agenda)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputAgendaHarianActivity, "Tersimpan Lokal", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}
