/*
 * Lists and edits the students of one class kept in a local Room database, and bulk-adds them from
 * an Excel workbook. onCreate reads the class id and name from the launching intent, wires the
 * buttons, and loads the list only when an id is present. loadDataSiswa re-queries the DAO and
 * rebuilds the adapter. The save, update and delete actions and the Excel import all end by
 * calling it, so the list and total follow the database. The import parses the workbook and
 * batch-inserts on the IO dispatcher, then returns to the main thread for UI work.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager

import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.SiswaAdapter
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivitySiswaBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import java.util.ArrayList
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.poi.xssf.usermodel.XSSFWorkbook

class SiswaActivity : AppCompatActivity() {

    lateinit var binding: ActivitySiswaBinding
    private lateinit var db: AppDatabase

    /**
     * Stays null only if the intent lacks the extra. In that case onCreate finishes the screen
     * before any load. The insert paths later assert it non-null with !!.
     */
    private var idKelas: String? = null
    private var namaKelas: String? = null
    private lateinit var session: SessionManager

    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity starts. A cancelled pick, or a result without a URI, does nothing.
     */
    private val excelPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                importDariExcel(uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiswaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this)
        // Forces the light theme for the whole app process, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        idKelas = intent.getStringExtra("ID_KELAS")
        namaKelas = intent.getStringExtra("NAMA_KELAS")

        binding.tvHeader.text = "Siswa Kelas $namaKelas"
        binding.btnBack.setOnClickListener { finish() }

        // Logika Bagikan link portal web
        val portalUrl = "https://portal-guru.example/"
        val pesanKirim = "Silahkan buka Portal Admin Guru PAI melalui link berikut di Laptop/PC Anda untuk kemudahan mengelola data (Import Excel):\n\n$portalUrl"

        // Only the bare URL goes to the clipboard, not the longer message built above.
        binding.btnCopyLink.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Portal Web Guru", portalUrl)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Link disalin ke Clipboard!", Toast.LENGTH_SHORT).show()
        }

        binding.btnShareWa.setOnClickListener {
            try {
                // The message is URL-encoded so that newlines and spaces survive as the text query
                // parameter. URLEncoder turns spaces into plus signs. The catch also covers the
                // case where no installed app can handle the view intent.
                val encodedPesan = URLEncoder.encode(pesanKirim, "UTF-8")
                val waUrl = "https://api.whatsapp.com/send?text=$encodedPesan"
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(waUrl)
                }
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this, "Gagal membuka WhatsApp. Pastikan WA terinstal.", Toast.LENGTH_SHORT).show()
            }
        }

        binding.rvSiswa.layoutManager = LinearLayoutManager(this)

        // Without a class id the screen toasts and finishes. The listeners below are still
        // attached, but the activity is already closing.
        if (idKelas != null) {
            loadDataSiswa()
        } else {
            Toast.makeText(this, "Error: ID Kelas tidak ditemukan", Toast.LENGTH_SHORT).show()
            finish()
        }

        // Passing null opens the dialog in add mode.
        binding.fabAddSiswa.setOnClickListener { showDialogFormSiswa(null) }
        binding.btnDownloadFormat.setOnClickListener { downloadTemplate() }
        binding.btnImportExcel.setOnClickListener { bukaFilePicker() }
    }

    private fun loadDataSiswa() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE

        val dao = db.siswaDao()
        // The query runs synchronously on the calling thread. The mapping below keeps only the
        // four fields that Siswa takes.
        val listLokal = dao.getSiswaByKelas(idKelas!!)

        // --- PENTING: Menyamakan Tipe Data untuk Adapter ---
        val listAdapter = listLokal.map { siswaEntity ->
            Siswa(
                idSiswa = siswaEntity.idSiswa,
                idKelas = siswaEntity.idKelas,
                namaSiswa = siswaEntity.namaSiswa,
                jk = siswaEntity.jk
            )
        }

        binding.progressBar.visibility = View.GONE

        if (listAdapter.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            // Clearing the adapter removes stale rows, for example after the last student is
            // deleted.
            binding.rvSiswa.adapter = null
            binding.tvCount.text = "Total: 0 Siswa"
        } else {
            // --- LOGIKA EDIT & MANAJEMEN ---

            // Aksi Klik (Edit)
            val actionListener: (Siswa) -> Unit = { siswa ->
                showDialogFormSiswa(siswa)
            }

            // Aksi Hapus
            val deleteListener: (Siswa) -> Unit = { siswa ->
                confirmDelete(siswa)
            }

            // A fresh adapter is built on every reload rather than updating the old one. A row
            // click opens the edit dialog, and delete asks for confirmation first.
            val adapter = SiswaAdapter(listAdapter, actionListener, deleteListener)
            binding.rvSiswa.adapter = adapter
            binding.tvCount.text = "Total: ${listAdapter.size} Siswa"
        }
    }

    // --- LOGIKA DIALOG ---

    // Tanpa argumen (null) untuk tambah baru, dengan data siswa untuk edit
    private fun showDialogFormSiswa(siswaEdit: Siswa? = null) {
        // Inflated with a null parent because the AlertDialog supplies the container.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_add_siswa, null)
        val builder = AlertDialog.Builder(this).setView(view)
        val dialog = builder.create()
        // A transparent window background lets the layout's own background show instead of the
        // dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val etNama = view.findViewById<EditText>(R.id.et_nama_siswa)
        val rbLaki = view.findViewById<RadioButton>(R.id.rb_laki)
        val rbPerempuan = view.findViewById<RadioButton>(R.id.rb_perempuan)
        val btnSimpan = view.findViewById<Button>(R.id.btn_simpan_siswa)

        if (siswaEdit != null) {
            // MODE EDIT
            tvTitle.text = "Edit Data Siswa"
            btnSimpan.text = "Update Lokal"

            etNama.setText(siswaEdit.namaSiswa)
            // Any gender value other than L checks the female button.
            if (siswaEdit.jk == "L") rbLaki.isChecked = true else rbPerempuan.isChecked = true

        } else {
            // MODE TAMBAH BARU
            btnSimpan.text = "Simpan Lokal"
        }

        btnSimpan.setOnClickListener {
            val nama = etNama.text.toString().trim()
            // A form with neither button checked saves P, unless the layout checks one by default.
            val jk = if (rbLaki.isChecked) "L" else "P"

            // The name is trimmed first. A blank name keeps the dialog open and only shows a
            // toast.
            if (nama.isNotEmpty()) {
                if (siswaEdit != null) {
                    // Panggil update, kirim ID-nya dari data asli
                    updateSiswaLokal(siswaEdit.idSiswa, nama, jk, dialog)
                } else {
                    // Simpan Baru
                    simpanSiswaLokal(nama, jk, dialog)
                }
            } else {
                Toast.makeText(this, "Nama wajib diisi", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // --- OPERASI OFFLINE ROOM (CRUD) ---

    // Tambah Baru
    private fun simpanSiswaLokal(nama: String, jk: String, dialog: AlertDialog) {
        // A new id is the prefix plus a random UUID: 4 + 36 = 40 characters, for example SIS-
        // followed by a 36-character UUID.
        val uuid = "SIS-" + UUID.randomUUID().toString()
        // Arguments are positional: id, class id, name, gender, then false.
        val siswaBaru = SiswaEntity(
            uuid,
            idKelas!!,
            nama,
            jk,
            false
        )
        db.siswaDao().insertSiswa(siswaBaru)
        Toast.makeText(this, "Tersimpan di Lokal", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        loadDataSiswa()
    }

    // Update (Edit)
    private fun updateSiswaLokal(idSiswa: String, nama: String, jk: String, dialog: AlertDialog) {
        // Update reuses the existing id and goes through insertSiswa. The row is replaced only if
        // the DAO insert replaces on key conflict. The fifth field is set back to false.
        val siswaUpdate = SiswaEntity(
            idSiswa,
            idKelas!!,
            nama,
            jk,
            false
        )
        db.siswaDao().insertSiswa(siswaUpdate)
        Toast.makeText(this, "Diupdate di Lokal", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        loadDataSiswa()
    }

    // Hapus
    private fun confirmDelete(siswa: Siswa) {
        // Deletion is by student id only. Batal closes the dialog without touching the database.
        AlertDialog.Builder(this)
            .setTitle("Hapus Siswa?")
            .setMessage("Hapus ${siswa.namaSiswa} dari memori lokal?")
            .setPositiveButton("Hapus") { _, _ ->
                db.siswaDao().deleteById(siswa.idSiswa)
                Toast.makeText(this, "Siswa dihapus", Toast.LENGTH_SHORT).show()
                loadDataSiswa()
            }
            .setNegativeButton("Batal", null).show()
    }

    // --- FUNGSI EXCEL ---
    private fun downloadTemplate() {
        try {
            // A missing asset or an unwritable Downloads folder throws, and the catch shows the
            // exception message.
            val inputStream = assets.open("Template_Siswa.xlsx")
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // FileOutputStream truncates any existing file with this name, so a repeated download
            // overwrites the earlier copy.
            val outFile = File(downloadsDir, "Template_Siswa_KKGPAI.xlsx")
            // Both streams close whether the copy succeeds or fails.
            inputStream.use { FileOutputStream(outFile).use { outputStream -> inputStream.copyTo(outputStream) } }
            Toast.makeText(this, "Template berhasil disimpan di Folder Download HP Anda", Toast.LENGTH_LONG).show()
        } catch (e: Exception) { Toast.makeText(this, "Gagal copy template: ${e.message}", Toast.LENGTH_SHORT).show() }
    }

    private fun bukaFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // This MIME type limits the picker to .xlsx workbooks.
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        }
        excelPicker.launch(intent)
    }

    private fun importDariExcel(uri: Uri) {
        binding.progressBar.visibility = View.VISIBLE
        Toast.makeText(this, "Sedang membaca Excel...", Toast.LENGTH_SHORT).show()

        // Parsing a workbook and inserting rows can be slow, so both run off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The workbook reads the whole stream, which is then closed, on success or failure.
                val workbook = contentResolver.openInputStream(uri).use { inputStream -> XSSFWorkbook(inputStream) }
                // Only the first sheet is read.
                val sheet = workbook.getSheetAt(0)
                val listBaru = ArrayList<SiswaEntity>()

                // Baris pertama adalah header; kolom 0 = nama, kolom 2 = jenis kelamin
                for (row in sheet) {
                    // Row 0 is treated as the header. Iterating a POI sheet yields only rows that
                    // exist in the file, so empty gaps are skipped.
                    if (row.rowNum == 0) continue
                    val nama = row.getCell(0)?.toString() ?: ""
                    if (nama.trim().isEmpty()) continue
                    // Column 1 is ignored. A missing gender cell defaults to L, and any value
                    // containing P after uppercasing becomes P: "perempuan" gives P, while
                    // "Laki-laki" becomes "LAKI-LAKI" and gives L.
                    val jkRaw = row.getCell(2)?.toString()?.uppercase() ?: "L"
                    val jkFix = if (jkRaw.contains("P")) "P" else "L"

                    // Each row gets a fresh UUID, so importing the same file twice adds every
                    // student again.
                    listBaru.add(SiswaEntity(
                        "SIS-" + UUID.randomUUID().toString(),
                        idKelas!!,
                        nama,
                        jkFix,
                        false
                    ))
                }
                // The workbook is closed before the insert. When no usable rows are found, nothing
                // is inserted, yet the success toast still reports 0 students.
                workbook.close()
                if (listBaru.isNotEmpty()) db.siswaDao().insertAll(listBaru)

                // Views may only be touched on the main thread, so the UI updates switch back to
                // it.
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this@SiswaActivity, "Berhasil import ${listBaru.size} siswa ke lokal!", Toast.LENGTH_LONG).show()
                    loadDataSiswa()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this@SiswaActivity, "Gagal baca Excel: Format tidak sesuai", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
