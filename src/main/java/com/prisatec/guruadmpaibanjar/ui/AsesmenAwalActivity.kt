/*
 * Lets the teacher pick a class to start an initial assessment, and offers a button that opens the
 * horizontal recap screen. onCreate forces light mode and opens the database and session. It then
 * calls loadKelasLokal, which reads the classes for the session's NIP on an IO coroutine and maps
 * them to Kelas. Back on the main thread, it either binds the list or shows a toast.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.KelasAdapter
import com.prisatec.guruadmpaibanjar.data.Kelas
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.ActivityAsesmenAwalBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsesmenAwalActivity : AppCompatActivity() {

    lateinit var binding: ActivityAsesmenAwalBinding
    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAsesmenAwalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This sets the default night mode for the whole app process, not only this screen, so
        // screens opened later also stay in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        db = AppDatabase.getDatabase(this) // Init DB
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        binding.btnRekapHorizontal.setOnClickListener {
            startActivity(Intent(this, AsesmenAwalHorizontalActivity::class.java))
        }

        binding.rvKelas.layoutManager = LinearLayoutManager(this)
        loadKelasLokal()
    }

    private fun loadKelasLokal() {
        // Without a stored NIP the method returns before the spinner appears, so the screen stays
        // empty and no toast is shown.
        val nip = session.getNip() ?: return
        binding.progressBar.visibility = View.VISIBLE

        // AMBIL DARI ROOM
        CoroutineScope(Dispatchers.IO).launch {
            val listKelas = db.kelasDao().getAllKelas(nip).map {
                Kelas(it.idKelas, it.nipGuru, it.namaKelas, it.tahunAjaran, it.semester)
            }

            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                if (listKelas.isNotEmpty()) {
                    // Tapping a class opens InputAsesmenAwalActivity with its id and name, and the
                    // edit and delete callbacks do nothing. this@AsesmenAwalActivity is needed
                    // because a plain this inside the coroutine refers to the coroutine scope, not
                    // the activity.
                    val adapter = KelasAdapter(
                        listKelas = listKelas,
                        onEditClick = {},
                        onDeleteClick = {},
                        onItemClick = { kelas ->
                            val intent = Intent(this@AsesmenAwalActivity, InputAsesmenAwalActivity::class.java)
                            intent.putExtra("ID_KELAS", kelas.idKelas)
                            intent.putExtra("NAMA_KELAS", kelas.namaKelas)
                            startActivity(intent)
                        }
                    )
                    binding.rvKelas.adapter = adapter
                } else {
                    // An empty result leaves the RecyclerView with no adapter and tells the
                    // teacher to create a class in Master Kelas first.
                    Toast.makeText(this@AsesmenAwalActivity, "Silakan buat Kelas di Master Kelas terlebih dahulu.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
