/*
 * Hub screen for supervision that opens the head-master assessment and the supervisor assessment.
 * The supervisor card is locked until the boolean IS_KEPSEK_DONE is true in a SharedPreferences
 * file named after the teacher's NIP. checkSupervisiState reads that flag in onResume, so a flag
 * written while another screen was open takes effect on return. Reset asks for confirmation,
 * clears that preferences file, deletes the saved PDF and runs the same check again so the card
 * locks at once.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.prisatec.guruadmpaibanjar.databinding.ActivitySupervisiBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import java.io.File

class SupervisiActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySupervisiBinding
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupervisiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        session = SessionManager(this)

        setupActions()
    }

    override fun onResume() {
        super.onResume()
        // Dipanggil setiap kali kembali dari halaman lain
        checkSupervisiState()
    }

    private fun checkSupervisiState() {
        val nip = session.getNip() ?: ""
        // The file name includes the NIP, so each teacher on the device has a separate supervision
        // state.
        val prefs = getSharedPreferences("SUPERVISI_PREF_$nip", Context.MODE_PRIVATE)
        val isKepsekDone = prefs.getBoolean("IS_KEPSEK_DONE", false)

        if (isKepsekDone) {
            // Buka gembok Card Pengawas
            binding.cardPengawas.isEnabled = true
            binding.cardPengawas.alpha = 1f
            // Tampilkan tombol reset
            binding.btnResetSupervisi.visibility = View.VISIBLE
        } else {
            // Kunci Card Pengawas
            binding.cardPengawas.isEnabled = false
            binding.cardPengawas.alpha = 0.5f
            // Sembunyikan tombol reset
            binding.btnResetSupervisi.visibility = View.GONE
        }
    }

    private fun setupActions() {
        binding.btnBack.setOnClickListener { finish() }

        // Akses Kepsek
        binding.cardKepsek.setOnClickListener {
            startActivity(Intent(this, KepsekSupervisiActivity::class.java))
        }

        // Akses Pengawas
        binding.cardPengawas.setOnClickListener {
            startActivity(Intent(this, PengawasSupervisiActivity::class.java))
        }

        // Tombol Ulangi Penilaian
        binding.btnResetSupervisi.setOnClickListener {
            tampilkanDialogReset()
        }
    }

    private fun tampilkanDialogReset() {
        // Only the positive button resets anything; Batal just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle("Ulangi Penilaian?")
            .setMessage("Apakah Anda yakin ingin mengulang penilaian Supervisi Kepala Sekolah?\n\nFile PDF hasil penilaian sebelumnya akan dihapus dari HP ini dan Card Pengawas akan kembali dikunci.")
            .setPositiveButton("Ya, Ulangi") { _, _ ->
                resetDataSupervisi()
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    private fun resetDataSupervisi() {
        val nip = session.getNip() ?: ""

        // 1. Hapus Memori SharedPreferences
        val prefs = getSharedPreferences("SUPERVISI_PREF_$nip", Context.MODE_PRIVATE)
        // clear() removes every key in this NIP's file, not only IS_KEPSEK_DONE; apply() updates
        // memory at once, so the check at the end already reads false.
        prefs.edit().clear().apply()

        // 2. Hapus File PDF dari HP
        val nama = session.getNama()?.replace(" ", "_")
        val fileName = "Supervisi_Kepsek_$nama.pdf"
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)

        // A missing file is skipped, so the reset still finishes when no PDF was ever saved.
        if (file.exists()) {
            file.delete() // Bye bye file lama 😎
        }

        Toast.makeText(this, "Data Supervisi berhasil direset", Toast.LENGTH_SHORT).show()

        // 3. Update UI agar langsung terkunci lagi
        checkSupervisiState()
    }
}
