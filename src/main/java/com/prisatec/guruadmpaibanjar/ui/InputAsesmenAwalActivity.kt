/*
 * Lets a teacher fill in one assessment record per student of a single class and write them all to
 * the local Room database at once. onCreate reads the class id and name from the intent, then
 * loadSiswaUntukAsesmen fetches the students and any stored assessments on the IO dispatcher and
 * builds the adapter on the main thread. The adapter keeps a map of records keyed by student id,
 * which is the only working state: the input dialog writes into it and rebinds the row.
 * simpanAsesmenLokal takes every value in that map, inserts the list and closes the screen, and
 * does nothing until the adapter exists.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.AsesmenAwalEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInputAsesmenAwalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputAsesmenAwalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInputAsesmenAwalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Becomes an empty string when the intent carries no class id, so both queries then filter on
     * an empty id.
     */
    private var idKelas: String = ""
    private var namaKelas: String = ""
    /**
     * Stays null while loading and when the class has no students, which makes the save button a
     * no-op.
     */
    private var asesmenAdapter: AsesmenSiswaAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInputAsesmenAwalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        idKelas = intent.getStringExtra("ID_KELAS") ?: ""
        namaKelas = intent.getStringExtra("NAMA_KELAS") ?: ""

        binding.tvTitle.text = "Asesmen Kelas $namaKelas"

        binding.btnBack.setOnClickListener { finish() }
        binding.rvSiswaAsesmen.layoutManager = LinearLayoutManager(this)

        loadSiswaUntukAsesmen()

        binding.btnSimpanLokal.setOnClickListener { simpanAsesmenLokal() }
    }

    private fun loadSiswaUntukAsesmen() {
        binding.progressBar.visibility = View.VISIBLE
        // Both queries run off the main thread, and every view change is posted back through
        // withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            val listSiswa = db.siswaDao().getSiswaByKelas(idKelas)
            // Existing assessments keyed by student id
            val dataAsesmenLama = db.asesmenAwalDao().getAsesmenByKelas(idKelas).associateBy { it.idSiswa }.toMutableMap()

            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (listSiswa.isNotEmpty()) {
                    // The adapter gets its own HashMap copy to mutate. Students without an entry
                    // show as not filled in. If two stored records share an idSiswa, associateBy
                    // keeps the later one.
                    asesmenAdapter = AsesmenSiswaAdapter(listSiswa, HashMap(dataAsesmenLama))
                    binding.rvSiswaAsesmen.adapter = asesmenAdapter
                } else {
                    Toast.makeText(this@InputAsesmenAwalActivity, "Data siswa kosong.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun simpanAsesmenLokal() {
        // Returns before touching the button, so a tap during loading changes nothing.
        val adapter = asesmenAdapter ?: return

        binding.btnSimpanLokal.isEnabled = false
        binding.btnSimpanLokal.text = "Menyimpan..."

        // Holds stored records that were loaded plus any entered or edited in the dialog.
        // Untouched stored records are written back unchanged.
        val dataYangDisimpan = adapter.getAllDataAsesmen()

        // An empty map means no student has a record yet, so the button is restored for another
        // try.
        if (dataYangDisimpan.isEmpty()) {
            Toast.makeText(this, "Belum ada data yang diisi.", Toast.LENGTH_SHORT).show()
            binding.btnSimpanLokal.isEnabled = true
            binding.btnSimpanLokal.text = "Simpan Data Asesmen"
            return
        }

        // The button stays disabled on this path because the activity finishes once the insert
        // returns.
        CoroutineScope(Dispatchers.IO).launch {
            db.asesmenAwalDao().insertAsesmenList(dataYangDisimpan)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@InputAsesmenAwalActivity, "Berhasil disimpan ke lokal", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    inner class AsesmenSiswaAdapter(
        private val listSiswa: List<SiswaEntity>,
        private val dataAsesmenMap: HashMap<String, AsesmenAwalEntity>
    ) : RecyclerView.Adapter<AsesmenSiswaAdapter.ViewHolder>() {

        /**
         * Order follows the HashMap, not the student list, and the result is a snapshot taken at
         * the call.
         */
        fun getAllDataAsesmen(): List<AsesmenAwalEntity> = dataAsesmenMap.values.toList()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tvNamaSiswa)
            val tvRingkasan: TextView = view.findViewById(R.id.tvRingkasanAsesmen)
            val btnInput: Button = view.findViewById(R.id.btnInput)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_asesmen_siswa, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val siswa = listSiswa[position]
            holder.tvNama.text = siswa.namaSiswa

            // Whether the map has an entry for this student decides the summary text, its colour
            // and the button label.
            val dataAsesmen = dataAsesmenMap[siswa.idSiswa]

            if (dataAsesmen != null) {
                // Only the exact value "Ya" counts as joining; any other stored value shows the
                // negative label.
                val statusDiniyah = if (dataAsesmen.isDiniyah == "Ya") "Ikut Diniyah" else "Tidak Ikut Diniyah"
                holder.tvRingkasan.text = "${dataAsesmen.metodeBacaan} (${dataAsesmen.jilidHalaman}) • $statusDiniyah"
                holder.tvRingkasan.setTextColor(Color.parseColor("#198754"))
                holder.btnInput.text = "Edit Data"
            } else {
                holder.tvRingkasan.text = "Belum diisi"
                holder.tvRingkasan.setTextColor(Color.parseColor("#DC3545"))
                holder.btnInput.text = "Input Data"
            }

            holder.btnInput.setOnClickListener {
                // dataAsesmen is captured at bind time. After a save, notifyItemChanged rebinds
                // the row, so the next click passes the new record.
                tampilkanDialogInput(siswa, position, dataAsesmen)
            }
        }

        override fun getItemCount(): Int = listSiswa.size

        /**
         * Builds a fresh dialog on each click, prefilled from dataLama when the student already
         * has a record.
         */
        private fun tampilkanDialogInput(siswa: SiswaEntity, position: Int, dataLama: AsesmenAwalEntity?) {
            val dialogView = LayoutInflater.from(this@InputAsesmenAwalActivity).inflate(R.layout.dialog_input_asesmen, null)

            val builder = AlertDialog.Builder(this@InputAsesmenAwalActivity)
                .setView(dialogView)

            val dialog = builder.create()
            // The window is made transparent so only the inflated layout's own background shows.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            val tvNamaSiswaDialog = dialogView.findViewById<TextView>(R.id.tvNamaSiswaDialog)
            val spinnerMetode = dialogView.findViewById<Spinner>(R.id.spinnerMetode)
            val etJilid = dialogView.findViewById<TextInputEditText>(R.id.etJilid)
            val rgLancar = dialogView.findViewById<RadioGroup>(R.id.rgLancar)
            val rbLancarYa = dialogView.findViewById<RadioButton>(R.id.rbLancarYa)
            val rbLancarTidak = dialogView.findViewById<RadioButton>(R.id.rbLancarTidak)
            val rgDiniyah = dialogView.findViewById<RadioGroup>(R.id.rgDiniyah)
            val rbDiniyahYa = dialogView.findViewById<RadioButton>(R.id.rbDiniyahYa)
            val rbDiniyahTidak = dialogView.findViewById<RadioButton>(R.id.rbDiniyahTidak)
            val layoutNamaDiniyah = dialogView.findViewById<TextInputLayout>(R.id.layoutNamaDiniyah)
            val etNamaDiniyah = dialogView.findViewById<TextInputEditText>(R.id.etNamaDiniyah)
            val btnSimpanDialog = dialogView.findViewById<Button>(R.id.btnSimpanDialog)
            val btnBatal = dialogView.findViewById<Button>(R.id.btnBatal)

            tvNamaSiswaDialog.text = siswa.namaSiswa

            val metodeList = arrayOf("Iqra", "Qiroati", "Ummi", "Al-Quran", "Lainnya")
            val spinnerAdapter = ArrayAdapter(this@InputAsesmenAwalActivity, android.R.layout.simple_spinner_dropdown_item, metodeList)
            spinnerMetode.adapter = spinnerAdapter

            // Registered before the prefill below, so checking rbDiniyahYa there also runs it.
            // Switching to the other choice hides the name field and clears its text.
            rgDiniyah.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rbDiniyahYa) {
                    layoutNamaDiniyah.visibility = View.VISIBLE
                } else {
                    layoutNamaDiniyah.visibility = View.GONE
                    etNamaDiniyah.text?.clear()
                }
            }

            if (dataLama != null) {
                // A stored method missing from metodeList gives -1. The spinner then stays on the
                // first item, and saving would store that item instead.
                val indexMetode = metodeList.indexOf(dataLama.metodeBacaan)
                if (indexMetode >= 0) spinnerMetode.setSelection(indexMetode)

                etJilid.setText(dataLama.jilidHalaman)

                // Any value other than "Ya" prefills the negative button, so both groups always
                // have a selection for an existing record.
                if (dataLama.isLancar == "Ya") rbLancarYa.isChecked = true else rbLancarTidak.isChecked = true

                if (dataLama.isDiniyah == "Ya") {
                    rbDiniyahYa.isChecked = true
                    etNamaDiniyah.setText(dataLama.namaDiniyah)
                    layoutNamaDiniyah.visibility = View.VISIBLE
                } else {
                    rbDiniyahTidak.isChecked = true
                }
            }

            btnBatal.setOnClickListener { dialog.dismiss() }

            btnSimpanDialog.setOnClickListener {
                // -1 means no button is checked. A student without a record starts with both
                // groups empty, so both must be chosen.
                if (rgLancar.checkedRadioButtonId == -1 || rgDiniyah.checkedRadioButtonId == -1) {
                    Toast.makeText(this@InputAsesmenAwalActivity, "Pilih status Lancar dan Diniyah!", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                val isLancar = if (rbLancarYa.isChecked) "Ya" else "Tidak"
                val isDiniyah = if (rbDiniyahYa.isChecked) "Ya" else "Tidak"
                // When the negative choice is selected, the listener has already cleared this
                // field, so an empty name is stored.
                val namaDiniyahText = etNamaDiniyah.text.toString().trim()

                if (isDiniyah == "Ya" && namaDiniyahText.isEmpty()) {
                    Toast.makeText(this@InputAsesmenAwalActivity, "Nama sekolah agama wajib diisi!", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // A missing NIP is stored as an empty string.
                val nip = session.getNip() ?: ""
                // Editing reuses the stored id so the same record is rewritten. New records get
                // "ASM-" followed by a random UUID.
                val idAsesmen = dataLama?.idAsesmen ?: "ASM-${UUID.randomUUID()}"

                // Every save from the dialog marks the record as not synced, including edits of
                // records that were synced before.
                val asesmenBaru = AsesmenAwalEntity(
                    idAsesmen = idAsesmen,
                    nipGuru = nip,
                    idKelas = idKelas,
                    idSiswa = siswa.idSiswa,
                    metodeBacaan = spinnerMetode.selectedItem.toString(),
                    jilidHalaman = etJilid.text.toString().trim(),
                    isLancar = isLancar,
                    isDiniyah = isDiniyah,
                    namaDiniyah = namaDiniyahText,
                    isSynced = false
                )

                // The change lives only in memory until the save button is pressed; leaving
                // through btnBack discards it.
                dataAsesmenMap[siswa.idSiswa] = asesmenBaru
                // Rebinds only this row, which refreshes its summary and the data its button will
                // pass.
                notifyItemChanged(position)
                dialog.dismiss()
            }

            dialog.show()
        }
    }
}
