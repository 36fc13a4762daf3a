/*
 * Shows one day's lesson-hour slots for the NIP held in the session, and lets the user assign a
 * class to a slot or clear it, storing the result in Room. onCreate builds the views and the day
 * tabs, then loads Monday. Each tab change stores the day in hariTerpilih and reloads.
 * loadJadwalHarian copies templateSlot and fills in the stored rows by jamKe, then installs an
 * adapter whose slot clicks open showDialogSetJadwal. That dialog saves or deletes a row, and each
 * path calls loadJadwalHarian again for the same day.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.JadwalSlotAdapter
import com.prisatec.guruadmpaibanjar.data.model.JadwalSlotUI
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.JadwalEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityJadwalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JadwalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityJadwalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    private lateinit var jadwalAdapter: JadwalSlotAdapter

    // Daftar Hari untuk Tabs
    private val daftarHari = listOf("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu")
    /**
     * Starts as the first tab's text. Later it takes whatever tab text was chosen, so the
     * daftarHari spellings are the exact day keys used for queries and saved rows.
     */
    private var hariTerpilih = "Senin"
    /**
     * Holds only the most recent load coroutine, so a new load can cancel an earlier one.
     */
    private var loadJob: Job? = null

    // Template Master Slot Jam Pelajaran
    private val templateSlot = listOf(
        JadwalSlotUI(jamKe = 1, waktuMulai = "06:31", waktuSelesai = "07:05"),
        JadwalSlotUI(jamKe = 2, waktuMulai = "07:06", waktuSelesai = "07:40"),
        JadwalSlotUI(jamKe = 3, waktuMulai = "07:41", waktuSelesai = "08:15"),
        JadwalSlotUI(jamKe = 4, waktuMulai = "08:16", waktuSelesai = "08:50"),
        JadwalSlotUI(jamKe = 5, waktuMulai = "08:51", waktuSelesai = "09:25"),
        
        JadwalSlotUI(jamKe = 0, waktuMulai = "09:26", waktuSelesai = "09:55", isIstirahat = true, namaIstirahat = "Istirahat Pertama (MBG)"),
        
        JadwalSlotUI(jamKe = 6, waktuMulai = "09:56", waktuSelesai = "10:30"),
        JadwalSlotUI(jamKe = 7, waktuMulai = "10:31", waktuSelesai = "11:05"),
        JadwalSlotUI(jamKe = 8, waktuMulai = "11:06", waktuSelesai = "11:40"),
        
        JadwalSlotUI(jamKe = 0, waktuMulai = "11:40", waktuSelesai = "12:30", isIstirahat = true, namaIstirahat = "Istirahat Kedua (Sholat Dhuhur)"),
        
        JadwalSlotUI(jamKe = 9, waktuMulai = "12:31", waktuSelesai = "13:05"),
        JadwalSlotUI(jamKe = 10, waktuMulai = "13:06", waktuSelesai = "13:40"),
        JadwalSlotUI(jamKe = 11, waktuMulai = "13:41", waktuSelesai = "14:15")
    )

    /**
     * The tab listener is attached only after the tabs are added, so the automatic selection of
     * the first tab fires no callback; the explicit load below covers the first display.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJadwalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets the app-wide default night mode, not just this screen's.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        session = SessionManager(this)
        // session and db must be ready before setupTabs, because any tab selection starts a load
        // that reads both.
        db = AppDatabase.getDatabase(this)

        setupUI()
        setupTabs()
        
        // Muat jadwal awal untuk hari Senin
        loadJadwalHarian(hariTerpilih)
    }

    private fun setupUI() {
        binding.btnBack.setOnClickListener { finish() }
        binding.rvJadwalSlot.layoutManager = LinearLayoutManager(this)

        binding.btnBack.setOnClickListener { finish() }
        
        // Tombol Rekap Excel membuka RekapJadwalHorizontalActivity
        binding.btnRekapExcel.setOnClickListener {
            // Starts RekapJadwalHorizontalActivity with no extras, leaving this screen on the back
            // stack.
            val intent = Intent(this, RekapJadwalHorizontalActivity::class.java)
            startActivity(intent)
        }

        binding.rvJadwalSlot.layoutManager = LinearLayoutManager(this)
    }

    private fun setupTabs() {
        daftarHari.forEach { hari ->
            binding.tabLayoutHari.addTab(binding.tabLayoutHari.newTab().setText(hari))
        }

        binding.tabLayoutHari.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // A null tab or tab text is ignored and leaves the current list in place.
                tab?.text?.let { hari ->
                    hariTerpilih = hari.toString()
                    loadJadwalHarian(hariTerpilih)
                }
            }
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
            // Tapping the day already shown does not reload it.
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })
    }

    private fun loadJadwalHarian(hari: String) {
        binding.progressBar.visibility = View.VISIBLE
        val nip = session.getNip() ?: return

        // Only the load of the day picked last may fill the list; it ends with the screen.
        loadJob?.cancel()
        // Runs off the main thread in lifecycleScope, so the query stops when the activity is
        // destroyed.
        loadJob = lifecycleScope.launch(Dispatchers.IO) {
            // A fresh list is built on every load; templateSlot itself is never changed, so slots
            // filled for one day don't carry over to another.
            val listSlotSiap = templateSlot.map { it.copy() }.toMutableList()

            // Ambil jadwal yang tersimpan di Room untuk hari yang dipilih
            val jadwalTersimpan = db.jadwalDao().getJadwalByHari(nip, hari)

            // Each stored row goes to the first non-break slot with the same jamKe. For example,
            // jamKe 6 lands at index 6, after the first break at index 5. Rows whose jamKe matches
            // no slot are dropped. Two rows with one jamKe end with the later row in the slot.
            jadwalTersimpan.forEach { jadwal ->
                // Cocokkan dengan slot jam pelajaran ke berapa
                val index = listSlotSiap.indexOfFirst { it.jamKe == jadwal.jamKe && !it.isIstirahat }
                if (index != -1) {
                    // Ambil nama kelas dari database Room berdasarkan idKelas
                    val kelasDb = db.kelasDao().getKelasById(jadwal.idKelas)
                    // Falls back to the raw idKelas. This is what shows entries such as "Upacara
                    // Bendera", which the dialog saves as idKelas text with no class row behind
                    // them.
                    val namaKelas = kelasDb?.namaKelas ?: jadwal.idKelas
                    
                    listSlotSiap[index] = listSlotSiap[index].copy(
                        jadwalEntity = jadwal,
                        namaKelasDisplay = namaKelas
                    )
                }
            }

            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // A new adapter is built on every load. Its click handler captures this load's
                // day, so the dialog and the save go to that day.
                jadwalAdapter = JadwalSlotAdapter(listSlotSiap) { slot ->
                    showDialogSetJadwal(slot, hari)
                }
                binding.rvJadwalSlot.adapter = jadwalAdapter
            }
        }
    }

    /**
     * Inflates the custom dialog, loads the user's classes off the main thread, then fills the
     * dropdown, pre-selects any assigned class, shows the dialog and wires its buttons.
     */
    private fun showDialogSetJadwal(slot: JadwalSlotUI, hari: String) {
        val nip = session.getNip() ?: return
        val dialogViewJadwal = LayoutInflater.from(this).inflate(R.layout.dialog_set_jadwal, null)
        val builder = AlertDialog.Builder(this).setView(dialogViewJadwal)
        val dialog = builder.create()
        // Clears the window background so only the layout's own background is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvTitleJ = dialogViewJadwal.findViewById<TextView>(R.id.tvTitleJadwal)
        val spinnerKelas = dialogViewJadwal.findViewById<AutoCompleteTextView>(R.id.spinnerKelas)
        val btnSimpan = dialogViewJadwal.findViewById<Button>(R.id.btnSimpanJadwal)
        val btnBatal = dialogViewJadwal.findViewById<Button>(R.id.btnBatalJadwal)
        val btnHapus = dialogViewJadwal.findViewById<Button>(R.id.btnHapusJadwal)

        // Builds a title such as "Senin, JP 6 (09:56-10:30)".
        tvTitleJ.text = "$hari, JP ${slot.jamKe} (${slot.waktuMulai}-${slot.waktuSelesai})"

        // The dialog is shown only after the class list has arrived, inside the main-thread block
        // below.
        CoroutineScope(Dispatchers.IO).launch {
            // Ambil daftar kelas dari database Room
            val listKelasDb = db.kelasDao().getAllKelas(nip)
            
            withContext(Dispatchers.Main) {
                // Gabungkan daftar kelas DB dengan opsi tambahan (Upacara Bendera, Pembiasaan)
                val namaKelasList = mutableListOf<String>()
                // These two fixed options come before the class names. Having no class row, they
                // are saved with their text as idKelas.
                namaKelasList.add("Upacara Bendera")
                namaKelasList.add("Pembiasaan")
                if (listKelasDb.isNotEmpty()) {
                    namaKelasList.addAll(listKelasDb.map { kelas -> kelas.namaKelas })
                }

                val spinnerAdapter = ArrayAdapter(this@JadwalActivity, android.R.layout.simple_list_item_1, namaKelasList)
                spinnerKelas.setAdapter(spinnerAdapter)

                // Prefill jika slot sudah ada jadwal
                if (slot.jadwalEntity != null) {
                    btnSimpan.text = "Update Lokal"
                    btnHapus.visibility = View.VISIBLE
                    val kelasIdEntity = slot.jadwalEntity!!.idKelas
                    // Shows the class name when the stored id matches a class, otherwise the id
                    // text itself. Passing false sets the text without filtering the dropdown.
                    val cocokKelas = listKelasDb.find { it.idKelas == kelasIdEntity }?.namaKelas ?: kelasIdEntity
                    spinnerKelas.setText(cocokKelas, false)
                } else {
                    btnSimpan.text = "Simpan Lokal"
                }

                dialog.show()

                btnSimpan.setOnClickListener {
                    // The field also accepts typed text. Input that matches no class name is saved
                    // as idKelas as it stands, and a duplicate class name resolves to its first
                    // match.
                    val teksTerpilih = spinnerKelas.text.toString().trim()
                    if (teksTerpilih.isNotEmpty()) {
                        // Cari ID Kelas dari nama yang dipilih
                        val idKelasTerpilih = listKelasDb.find { it.namaKelas == teksTerpilih }?.idKelas ?: teksTerpilih
                        simpanJadwalKeRoom(slot, idKelasTerpilih, hari, nip)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(this@JadwalActivity, "Isi atau pilih jadwal terlebih dahulu!", Toast.LENGTH_SHORT).show()
                    }
                }

                // The delete button is visible only when the slot already has a stored row, which
                // is what the !! below depends on.
                btnHapus.setOnClickListener {
                    AlertDialog.Builder(this@JadwalActivity)
                        .setTitle("Hapus Jadwal?")
                        .setMessage("Kosongkan jadwal ini dari hari $hari?")
                        .setPositiveButton("Hapus") { _, _ ->
                            hapusJadwalDariRoom(slot.jadwalEntity!!.idJadwal, hari)
                            dialog.dismiss()
                        }
                        .setNegativeButton("Batal", null)
                        .show()
                }

                btnBatal.setOnClickListener { dialog.dismiss() }
            }
        }
    }

    /**
     * An edited slot keeps its idJadwal. An empty slot gets "JAD-" followed by a random UUID. Day,
     * jamKe and times are copied from the slot and the session NIP.
     */
    private fun simpanJadwalKeRoom(slot: JadwalSlotUI, idKelasMasuk: String, hari: String, nip: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val idJadwal = slot.jadwalEntity?.idJadwal ?: "JAD-${java.util.UUID.randomUUID()}"
            val jadwalBaru = JadwalEntity(
                idJadwal,
                nip,
                idKelasMasuk,
                hari,
                slot.jamKe,
                slot.waktuMulai,
                slot.waktuSelesai,
                false
            )

            db.jadwalDao().insertJadwal(jadwalBaru)

            withContext(Dispatchers.Main) {
                Toast.makeText(this@JadwalActivity, "Jadwal tersimpan lokal", Toast.LENGTH_SHORT).show()
                // Reloads the day the dialog was opened for, not necessarily hariTerpilih.
                loadJadwalHarian(hari) // Refresh list jadwal
            }
        }
    }

    private fun hapusJadwalDariRoom(idJadwal: String, hari: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Deletes by id alone; the day is used only to reload the list afterwards.
            db.jadwalDao().deleteJadwal(idJadwal)
            withContext(Dispatchers.Main) {
                Toast.makeText(this@JadwalActivity, "Jadwal berhasil dihapus", Toast.LENGTH_SHORT).show()
                loadJadwalHarian(hari)
            }
        }
    }
}
