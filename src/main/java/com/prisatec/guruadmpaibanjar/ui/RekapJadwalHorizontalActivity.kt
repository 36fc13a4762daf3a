/*
 * Builds a read-only weekly timetable grid for the logged-in teacher, with one row per fixed
 * lesson or break slot and one column per day from Monday to Saturday. onCreate sets up the
 * database and session, then calls loadTabelJadwal. That method reads the teacher's classes and
 * each day's schedule entries on the IO dispatcher, then switches to the main thread to call
 * bangunTabelExcel. bangunTabelExcel places each entry in the cell whose day and period number
 * match it. Cell styling comes from buatSelHeader and buatSelData.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.prisatec.guruadmpaibanjar.data.model.JadwalSlotUI
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.JadwalEntity
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityRekapJadwalHorizontalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RekapJadwalHorizontalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRekapJadwalHorizontalBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * The order of this list sets the column order in both the header and the data rows, and its
     * size sets how many columns a break cell spans.
     */
    private val daftarHari = listOf("Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

    // Kerangka waktu statis
    private val templateSlot = listOf(
        JadwalSlotUI(1, "06:31", "07:05"), JadwalSlotUI(2, "07:06", "07:40"), JadwalSlotUI(3, "07:41", "08:15"),
        JadwalSlotUI(4, "08:16", "08:50"), JadwalSlotUI(5, "08:51", "09:25"),
        JadwalSlotUI(0, "09:26", "09:55", isIstirahat = true, namaIstirahat = "Istirahat 1"),
        JadwalSlotUI(6, "09:56", "10:30"), JadwalSlotUI(7, "10:31", "11:05"), JadwalSlotUI(8, "11:06", "11:40"),
        JadwalSlotUI(0, "11:40", "12:30", isIstirahat = true, namaIstirahat = "Istirahat 2 (Dhuhur)"),
        JadwalSlotUI(9, "12:31", "13:05"), JadwalSlotUI(10, "13:06", "13:40"), JadwalSlotUI(11, "13:41", "14:15")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRekapJadwalHorizontalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        // Must run after db and session are assigned, because loadTabelJadwal reads both.
        loadTabelJadwal()
    }

    private fun loadTabelJadwal() {
        // With no stored NIP the method returns before querying, so no table rows are added.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val listKelas = db.kelasDao().getAllKelas(nip) // Ambil master kelas untuk konversi ID72 -> X-A
            val listSemuaJadwal = mutableListOf<JadwalEntity>()
            // Runs one query per day, six in all, and joins the results in day order into a single
            // list for the grid lookups.
            for (hari in daftarHari) {
                listSemuaJadwal.addAll(db.jadwalDao().getJadwalByHari(nip, hari))
            }
            // View changes have to happen on the main thread, so the table is built only after
            // switching back from IO.
            withContext(Dispatchers.Main) {
                // The empty-state text is hidden even when no schedule entries were found, so the
                // grid then shows only dashes.
                binding.tvEmpty.visibility = View.GONE
                bangunTabelExcel(listSemuaJadwal, listKelas)
            }
        }
    }

    /**
     * Appends the header row and then one row per templateSlot entry to tableLayoutJadwal, which
     * gives a first column for time and six day columns.
     */
    private fun bangunTabelExcel(listJadwal: List<JadwalEntity>, listKelas: List<KelasEntity>) {
        // 1. Buat Header Baris Tabel (Waktu/JP | Senin | Selasa | Rabu | etc)
        val headerRow = TableRow(this).apply {
            setBackgroundColor(Color.parseColor("#6F42C1")) // Warna Ungu Utama
            setPadding(2, 2, 2, 2)
        }
        headerRow.addView(buatSelHeader("Waktu / JP"))
        for (hari in daftarHari) {
            headerRow.addView(buatSelHeader(hari))
        }
        binding.tableLayoutJadwal.addView(headerRow)

        // 2. Loop Slot Jam Pelajaran
        for (slot in templateSlot) {
            // Rows are striped by period number: JP 1 is white and JP 2 is light grey. Break slots
            // have jamKe 0, so they always get the grey shade.
            val dataRow = TableRow(this).apply {
                // Baris genap di background abu sangat muda, ganjil putih untuk efek zebra-striping
                setBackgroundColor(if (slot.jamKe % 2 == 0) Color.parseColor("#F8F9FA") else Color.WHITE)
                setPadding(2, 2, 2, 2)
            }

            // Kolom Pertama: Waktu & JP
            val teksWaktu = if (slot.isIstirahat) "${slot.waktuMulai} - ${slot.waktuSelesai}" else "JP ${slot.jamKe}\n${slot.waktuMulai} - ${slot.waktuSelesai}"
            // This text always contains ":", and lesson slots also contain "JP", so buatSelData
            // leaves it plain.
            dataRow.addView(buatSelData(teksWaktu, Gravity.CENTER, false))

            if (slot.isIstirahat) {
                // Jika Istirahat: Teks tebal di tengah dengan warna latar kuning menyala (span semua kolom hari)
                val selIstirahat = buatSelData(slot.namaIstirahat!!.uppercase(), Gravity.CENTER, true)
                val params = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT)
                // A span of 6 day columns plus the time column matches the seven header cells.
                params.span = daftarHari.size // Rentangkan sel sebanyak jumlah hari Senin-Sabtu
                selIstirahat.layoutParams = params
                selIstirahat.setBackgroundColor(Color.parseColor("#FFC107"))
                selIstirahat.setTextColor(Color.BLACK)
                dataRow.addView(selIstirahat)
            } else {
                // Jika Jam Normal: Masukkan kolom jadwal Senin s.d. Sabtu
                for (hari in daftarHari) {
                    // For JP 3 on Rabu, this picks the first entry with hari "Rabu" and jamKe 3.
                    // If two entries share a day and period, only the first one appears.
                    val jadwalDitemukan = listJadwal.find { it.hari == hari && it.jamKe == slot.jamKe }
                    val teksDitampilkan = if (jadwalDitemukan != null) {
                        val kelasEnt = listKelas.find { it.idKelas == jadwalDitemukan.idKelas }
                        // Shows the class name from the master list, or the raw idKelas when no
                        // class with that id exists.
                        kelasEnt?.namaKelas ?: jadwalDitemukan.idKelas
                    } else "-"
                    dataRow.addView(buatSelData(teksDitampilkan, Gravity.CENTER, false))
                }
            }
            binding.tableLayoutJadwal.addView(dataRow)
        }
    }

    /**
     * Tints the default button background with the same purple as the header row, so each cell
     * blends into the header band.
     */
    private fun buatSelHeader(teks: String): TextView {
        return TextView(this).apply {
            text = teks
            setPadding(32, 20, 32, 20)
            setTextColor(Color.WHITE)
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            setBackgroundResource(android.R.drawable.btn_default)
            background.setTint(Color.parseColor("#6F42C1"))
        }
    }

    /**
     * A cell's text is drawn bold and, outside breaks, blue only when it is not "-" and contains
     * neither "JP" nor ":". For example, "X-A" becomes bold blue, while "JP 2\n07:06 - 07:40"
     * stays dark grey. A class name that contains ":" would also stay plain.
     */
    private fun buatSelData(teks: String, gravitasi: Int, isIstirahat: Boolean): TextView {
        return TextView(this).apply {
            text = teks
            setPadding(24, 16, 24, 16)
            setTextColor(if (isIstirahat) Color.BLACK else Color.DKGRAY)
            gravity = gravitasi
            setBackgroundResource(android.R.drawable.btn_default)
            // A transparent tint keeps the button shape and padding but lets the row's stripe
            // colour show through.
            background.setTint(Color.TRANSPARENT)
            // Membuat teks kode kelas berwarna biru tebal agar mudah terbaca. Time cells ("JP n" and
            // a break's bare "hh:mm - hh:mm") stay plain.
            if (teks != "-" && !teks.contains("JP") && !teks.contains(":")) {
                setTypeface(null, Typeface.BOLD)
                if (!isIstirahat) setTextColor(Color.parseColor("#0D6EFD"))
            }
        }
    }
}
