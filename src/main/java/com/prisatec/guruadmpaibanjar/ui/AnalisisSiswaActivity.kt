/*
 * Lets a teacher grade each student of a class on one material. The header form sets the question
 * counts and the score per multiple-choice item, and the class roster is then loaded from Room
 * into a list. Tapping a student looks up any earlier grading for the same class, student and
 * material, and opens a bottom sheet with one row per question, prefilled from that record's JSON
 * detail. Saving adds up the rows by type, serializes the per-question scores with Gson and writes
 * an AnalisisEntity. The configuration must be applied before a student is opened, because the
 * sheet reads those fields.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.SiswaPilihAdapter
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.data.room.AnalisisEntity
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.ActivityAnalisisSiswaBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class AnalisisSiswaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAnalisisSiswaBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    /**
     * Taken from the ID_KELAS intent extra, or an empty string when it is missing; used as a key
     * for both the roster and the analysis lookups.
     */
    private var idKelas: String = ""
    private var namaMateri: String = ""
    /**
     * Set by terapkanKonfigurasi; non-numeric input becomes 0, and then the matching loop in the
     * sheet runs zero times because 1..0 is empty.
     */
    private var jmlPg = 0; private var jmlJasing = 0; private var jmlEsai = 0
    /**
     * Points given for each PG switch that is on; for example 2.5 with 4 switches on gives skorPg
     * 10.0.
     */
    private var skorPerPg = 0.0
    private var listSiswaLocal: List<Siswa> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnalisisSiswaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)
        idKelas = intent.getStringExtra("ID_KELAS") ?: ""

        binding.rvSiswa.layoutManager = LinearLayoutManager(this)

        binding.btnBack.setOnClickListener { finish() }

        binding.btnTerapkan.setOnClickListener { terapkanKonfigurasi() }
    }

    /**
     * All fields are read into the properties before validation, so they are overwritten even when
     * the method returns early.
     */
    private fun terapkanKonfigurasi() {
        namaMateri = binding.etMateri.text.toString().trim()
        jmlPg = binding.etJmlPg.text.toString().toIntOrNull() ?: 0
        jmlJasing = binding.etJmlJasing.text.toString().toIntOrNull() ?: 0
        jmlEsai = binding.etJmlEsai.text.toString().toIntOrNull() ?: 0
        skorPerPg = binding.etSkorPg.text.toString().toDoubleOrNull() ?: 0.0

        // The material name is part of the lookup and save key, so an empty one stops before the
        // list is shown.
        if (namaMateri.isEmpty()) {
            Toast.makeText(this, "Nama materi wajib diisi", Toast.LENGTH_SHORT).show()
            return
        }

        binding.rvSiswa.visibility = View.VISIBLE
        loadDaftarSiswa()
    }

    private fun loadDaftarSiswa() {
        CoroutineScope(Dispatchers.IO).launch {
            // Ambil SiswaEntity dari DB lalu map ke Siswa model
            val entities = db.siswaDao().getSiswaByKelas(idKelas)
            // Assigned on the IO thread and read afterwards on Main inside withContext, after the
            // mapping has finished.
            listSiswaLocal = entities.map { entity ->
                Siswa(
                    idSiswa = entity.idSiswa,
                    idKelas = entity.idKelas,
                    namaSiswa = entity.namaSiswa,
                    jk = entity.jk
                )
            }

            // Pindah ke thread Main untuk menampilkan ke layar
            withContext(Dispatchers.Main) {
                // On an empty result only a toast is shown, and the adapter is not replaced.
                if (listSiswaLocal.isNotEmpty()) {
                    val adapter = SiswaPilihAdapter(listSiswaLocal) { siswa ->
                        cekDatabaseSebelumTampil(siswa)
                    }
                    binding.rvSiswa.adapter = adapter
                } else {
                    Toast.makeText(this@AnalisisSiswaActivity, "Tidak ada siswa di kelas ini.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Each tap queries the database again with the current namaMateri, so the sheet reflects the
     * last save for that material.
     */
    private fun cekDatabaseSebelumTampil(siswa: Siswa) {
        CoroutineScope(Dispatchers.IO).launch {
            // Cari apakah sudah pernah dinilai sebelumnya
            val existingData = db.analisisDao().getAnalisisSiswa(idKelas, siswa.idSiswa, namaMateri)

            withContext(Dispatchers.Main) {
                tampilkanBottomSheetPenilaian(siswa, existingData)
            }
        }
    }

    private fun tampilkanBottomSheetPenilaian(siswa: Siswa, existingData: AnalisisEntity?) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_analisis, null)
        bottomSheetDialog.setContentView(view)

        // Tampilkan bottom sheet langsung dalam keadaan terbuka penuh
        bottomSheetDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // The sheet's container is found by Material's design_bottom_sheet id; if it is not
            // found, the sheet opens in its default state.
            val bottomSheet = d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        val tvNama = view.findViewById<TextView>(R.id.tv_nama_siswa_bs)
        val container = view.findViewById<LinearLayout>(R.id.container_soal)
        val btnSimpan = view.findViewById<Button>(R.id.btn_simpan_nilai_bs)

        tvNama.text = siswa.namaSiswa

        // Parsing JSON lama (jika update)
        var jsonDetail = JSONArray()
        // An earlier record supplies detailJawaban for the prefill, and the button shows its old
        // total.
        if (existingData != null) {
            jsonDetail = JSONArray(existingData.detailJawaban)
            btnSimpan.text = "Update Nilai (Lama: ${existingData.nilaiAkhir})"
        }

        // GENERATE SOAL DI UI
        // PILIHAN GANDA (Switch)
        for (i in 1..jmlPg) {
            // A PG switch is turned on when the stored score is above 0; the stored value itself
            // is not reused, so the save handler recomputes it from skorPerPg.
            val itemPg = layoutInflater.inflate(R.layout.item_soal_pg, null)
            itemPg.findViewById<TextView>(R.id.tv_nomor_soal).text = "PG No. $i"
            // The save handler splits this tag on the underscore to recover the type and the
            // number.
            itemPg.tag = "PG_$i" // Tandai untuk diHitung nanti

            // Cek skor lama
            if (getSkorLama(jsonDetail, "PG", i) > 0) itemPg.findViewById<SwitchMaterial>(R.id.switch_benar_salah).isChecked = true
            container.addView(itemPg)
        }

        // JASING
        for (i in 1..jmlJasing) {
            // Jasing and Esai use the same layout and differ only by tag. An old score is restored
            // only when it is above 0, so a saved 0 shows as an empty field, which still reads
            // back as 0.
            val itemJasing = layoutInflater.inflate(R.layout.item_soal_esai, null)
            itemJasing.findViewById<TextView>(R.id.tv_nomor_soal).text = "Jasing No. $i"
            itemJasing.tag = "Jasing_$i"
            val skorLama = getSkorLama(jsonDetail, "Jasing", i)
            if (skorLama > 0) itemJasing.findViewById<EditText>(R.id.et_nilai_soal).setText(skorLama.toString())
            container.addView(itemJasing)
        }

        // ESAI
        for (i in 1..jmlEsai) {
            val itemEsai = layoutInflater.inflate(R.layout.item_soal_esai, null)
            itemEsai.findViewById<TextView>(R.id.tv_nomor_soal).text = "Esai No. $i"
            itemEsai.tag = "Esai_$i"
            val skorLama = getSkorLama(jsonDetail, "Esai", i)
            if (skorLama > 0) itemEsai.findViewById<EditText>(R.id.et_nilai_soal).setText(skorLama.toString())
            container.addView(itemEsai)
        }

        // PROSES SIMPAN (HITUNG NILAI)
        btnSimpan.setOnClickListener {
            // The totals restart on each click, so pressing again recomputes everything from the
            // current views.
            var skorPg = 0.0; var skorJasing = 0.0; var skorEsai = 0.0
            val listDetail = mutableListOf<Map<String, Any>>()

            // Loop semua view di dalam container untuk menghitung
            for (i in 0 until container.childCount) {
                val soalView = container.getChildAt(i)
                val tag = soalView.tag.toString() // contoh: "PG_1"
                // Destructuring takes the first two parts, so "Esai_3" gives tipe "Esai" and nomor
                // "3".
                val (tipe, nomor) = tag.split("_")

                var skorSoalIni = 0.0

                if (tipe == "PG") {
                    val switch = soalView.findViewById<SwitchMaterial>(R.id.switch_benar_salah)
                    if (switch.isChecked) { skorSoalIni = 1 * skorPerPg }
                    skorPg += skorSoalIni
                } else {
                    val etNilai = soalView.findViewById<EditText>(R.id.et_nilai_soal)
                    val inputStr = etNilai.text.toString()
                    // Blank or non-numeric input counts as 0.0; the value is not limited to any
                    // range.
                    skorSoalIni = inputStr.toDoubleOrNull() ?: 0.0

                    if (tipe == "Jasing") skorJasing += skorSoalIni
                    if (tipe == "Esai") skorEsai += skorSoalIni
                }

                // Masukkan detail per nomor ke JSON
                listDetail.add(mapOf("jenis" to tipe, "no" to nomor.toInt(), "skor" to skorSoalIni))
            }

            // Worked example: 3 PG switches on at 2.0 gives 6.0, Jasing 4 and 5 gives 9.0, Esai 10
            // gives 10.0, so the total is 25.0.
            val totalKhir = skorPg + skorJasing + skorEsai
            // A JSON array of jenis, no and skor objects in container order; these are the keys
            // getSkorLama reads back.
            val jsonString = Gson().toJson(listDetail)

            // SIMPAN KE ROOM
            val idGuru = session.getNip() ?: ""
            // Reusing existingData's id keeps one key per regraded student and material; otherwise
            // a new id is built from "ANL-" plus a random UUID. isSynced is false on every save,
            // including updates.
            val analisis = AnalisisEntity(
                idAnalisis = existingData?.idAnalisis ?: "ANL-${UUID.randomUUID()}",
                nipGuru = idGuru,
                idKelas = idKelas,
                idSiswa = siswa.idSiswa,
                materi = namaMateri,
                skorPg = skorPg,
                skorJasing = skorJasing,
                skorEsai = skorEsai,
                nilaiAkhir = totalKhir,
                detailJawaban = jsonString,
                isSynced = false
            )

            // The insert runs on IO, and the dialog closes on Main only after it returns.
            CoroutineScope(Dispatchers.IO).launch {
                db.analisisDao().insertAnalisis(analisis)
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@AnalisisSiswaActivity, "Tersimpan: Total $totalKhir", Toast.LENGTH_SHORT).show()
                    bottomSheetDialog.dismiss()
                }
            }
        }

        // The dialog is shown only after every question row and listener is in place.
        bottomSheetDialog.show()
    }

    // Fungsi Helper Baca Data Lama
    private fun getSkorLama(json: JSONArray, tipe: String, nomor: Int): Double {
        // A linear scan that returns the first entry matching both type and number, or 0.0 when
        // none matches, which also covers the empty array for a student with no earlier record.
        for (i in 0 until json.length()) {
            val obj = json.getJSONObject(i)
            if (obj.getString("jenis") == tipe && obj.getInt("no") == nomor) {
                return obj.getDouble("skor")
            }
        }
        return 0.0
    }
}
