/*
 * Shows the signed-in teacher's classes from the local Room database and lets the teacher add,
 * edit and delete them, with no network call. onCreate sets up the view binding, session and
 * database, then calls loadDataKelas. loadDataKelas reads the classes for the session's NIP, maps
 * them to Kelas for KelasAdapter, and switches between the list and the empty text. The form
 * dialog checks its input and rejects duplicate names before it writes a KelasEntity marked
 * isSynced = false. Every save or delete ends by calling loadDataKelas again, so the list matches
 * the database.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.KelasAdapter
import com.prisatec.guruadmpaibanjar.data.Kelas
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityKelasBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.util.UUID

class KelasActivity : AppCompatActivity() {

    private lateinit var binding: ActivityKelasBinding
    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase // VARIABEL DATABASE ROOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the light theme; setDefaultNightMode is global to AppCompat, so it affects every
        // activity in the process, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        binding = ActivityKelasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before loadDataKelas runs, because the NIP filter for every query comes from
        // the session.
        session = SessionManager(this)

        binding.rvKelas.layoutManager = LinearLayoutManager(this)

        binding.btnBack.setOnClickListener { finish() }

        // --- INISIALISASI DATABASE ROOM ---
        db = AppDatabase.getDatabase(this)

        // 1. Panggil fungsi untuk menampilkan data dari database lokal
        loadDataKelas()

        // 2. Tombol Tambah
        binding.fabAdd.setOnClickListener { showDialogFormKelas(null) }
    }

    /**
     * Runs synchronously: the progress bar is shown and hidden within one call, around a direct
     * DAO query.
     */
    private fun loadDataKelas() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE

        // A missing NIP is passed on to the query here, while the save paths return early when the
        // NIP is null.
        val nip = session.getNip() ?: ""

        // TARIK DATA DARI ROOM (LOKAL)
        val listKelasLocal = db.kelasDao().getAllKelas(nip)

        // Ubah format dari KelasEntity menjadi Kelas (Sesuai kebutuhan Adapter kamu)
        val listAdapter = listKelasLocal.map { Kelas(it.idKelas, it.nipGuru, it.namaKelas, it.tahunAjaran, it.semester) }

        binding.progressBar.visibility = View.GONE

        if (listAdapter.isNotEmpty()) {
            // The adapter is rebuilt on every load instead of being updated in place; tapping a
            // row opens SiswaActivity with the class id and name as extras.
            val adapter = KelasAdapter(
                listAdapter,
                onItemClick = { kelas ->
                    val intent = Intent(this, SiswaActivity::class.java)
                    intent.putExtra("ID_KELAS", kelas.idKelas)
                    intent.putExtra("NAMA_KELAS", kelas.namaKelas)
                    startActivity(intent)
                },
                onEditClick = { kelas -> showDialogFormKelas(kelas) },
                onDeleteClick = { kelas -> confirmDelete(kelas) }
            )
            binding.rvKelas.adapter = adapter
            binding.tvEmpty.visibility = View.GONE
        } else {
            // Clearing the adapter removes stale rows when the last class has just been deleted.
            binding.rvKelas.adapter = null
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }

    // --- FITUR TAMBAH & UPDATE KELAS ---
    private fun showDialogFormKelas(kelasEdit: Kelas? = null) {
        // kelasEdit null means add mode; otherwise the fields are filled from it and its idKelas
        // is kept for the update.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_kelas, null)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        // A transparent window lets the layout's own background shape show without the default
        // dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)
        val etNama = dialogView.findViewById<EditText>(R.id.et_nama_kelas)
        val etTahun = dialogView.findViewById<EditText>(R.id.et_tahun_ajaran)
        val etSemester = dialogView.findViewById<EditText>(R.id.et_semester)
        val btnSimpan = dialogView.findViewById<Button>(R.id.btn_simpan_kelas)

        if (kelasEdit != null) {
            // Kondisi EDIT
            tvTitle.text = "Edit Data Kelas"
            btnSimpan.text = "Update"
            etNama.setText(kelasEdit.namaKelas)
            etTahun.setText(kelasEdit.tahunAjaran)
            etSemester.setText(kelasEdit.semester)
        } else {
            // Kondisi TAMBAH
            tvTitle.text = "Tambah Kelas Baru"
            btnSimpan.text = "Simpan"
            // A new class gets its year and semester pre-filled from the session, and the user can
            // still edit them.
            val tahunAktif = session.getTahunAjaran()
            val semesterAktif = session.getSemester()
            etTahun.setText(tahunAktif)
            etSemester.setText(semesterAktif)
        }

        btnSimpan.setOnClickListener {
            val nama = etNama.text.toString().trim()
            val tahun = etTahun.text.toString().trim()
            val smt = etSemester.text.toString().trim()

            // Values are trimmed first, so a field holding only spaces counts as empty.
            if (nama.isNotEmpty() && tahun.isNotEmpty() && smt.isNotEmpty()) {
                // CEK DUPLIKAT NAMA KELAS
                val nip = session.getNip() ?: return@setOnClickListener
                val listKelasLokal = db.kelasDao().getAllKelas(nip)

                // The comparison ignores case, and in edit mode the class's own row is skipped.
                // Example: editing K1 "VII A" to "vii b" when K2 is "VII B" is a duplicate;
                // keeping K1 as "vii a" is not.
                val isDuplicate = listKelasLokal.any {
                    it.namaKelas.equals(nama, ignoreCase = true) && (kelasEdit == null || it.idKelas != kelasEdit.idKelas)
                }

                // Returning here leaves the dialog open so the user can change the name.
                if (isDuplicate) {
                    Toast.makeText(this, "Gagal: Kelas '$nama' sudah ada di daftar Anda!", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                if (kelasEdit != null) {
                    updateKelas(kelasEdit.idKelas, nama, tahun, smt, dialog)
                } else {
                    simpanKelasKeServer(nama, tahun, smt, dialog)
                }
            } else {
                Toast.makeText(this, "Semua data wajib diisi", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The id comes from "KLS-" plus a random UUID, so it is created without a server; isSynced =
     * false marks the row as still pending.
     */
    private fun simpanKelasKeServer(nama: String, tahun: String, smt: String, dialog: AlertDialog) {
        val nip = session.getNip() ?: return

        // 1. Generate ID Unik secara Offline
        val uuid = "KLS-" + UUID.randomUUID().toString()

        // 2. Gunakan ENTITAS ROOM (Sesuai dengan parameter insertKelas)
        val kelasBaru = KelasEntity(
            idKelas = uuid,
            nipGuru = nip,
            namaKelas = nama,
            tahunAjaran = tahun,
            semester = smt,
            isSynced = false
        )

        // 3. Langsung simpan ke ROOM
        db.kelasDao().insertKelas(kelasBaru)

        Toast.makeText(this, "Tersimpan Lokal (Menunggu Sinkron)", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        loadDataKelas()
    }

    /**
     * The whole entity is rebuilt from the form values plus the session NIP and written back with
     * the same idKelas.
     */
    private fun updateKelas(idKelas: String, nama: String, tahun: String, smt: String, dialog: AlertDialog) {
        val nip = session.getNip() ?: return

        // Update di ROOM lokal dengan menandai isSynced = false
        val kelasUpdate = KelasEntity(
            idKelas = idKelas,
            nipGuru = nip,
            namaKelas = nama,
            tahunAjaran = tahun,
            semester = smt,
            isSynced = false
        )

        // Uses insertKelas with an existing id, so the edit depends on how that DAO method treats
        // a row that is already there.
        db.kelasDao().insertKelas(kelasUpdate)

        Toast.makeText(this, "Kelas Diupdate di Lokal", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
        loadDataKelas()
    }

    /**
     * Nothing is removed unless the user confirms; Batal only closes the dialog.
     */
    private fun confirmDelete(kelas: Kelas) {
        AlertDialog.Builder(this)
            .setTitle("Hapus Kelas?")
            .setMessage("Anda yakin ingin menghapus kelas ${kelas.namaKelas}? Data siswa di dalamnya juga akan terhapus dari memori lokal.")
            .setPositiveButton("Hapus") { _, _ -> deleteKelas(kelas.idKelas) }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun deleteKelas(idKelas: String) {
        // Hapus kelas dan semua siswa yang ada di kelas tersebut dari ROOM lokal
        db.kelasDao().deleteById(idKelas)
        // Removes the class's students by its id, after removing the class row itself.
        db.siswaDao().deleteByKelas(idKelas)

        Toast.makeText(this, "Kelas dihapus dari memori lokal", Toast.LENGTH_SHORT).show()
        // Reloads the list so the deleted class disappears, and the empty text shows if it was the
        // last one.
        loadDataKelas()
    }
}
