/*
 * Shows the signed-in teacher's classes from the local Room database and opens the per-student
 * analysis screen for the class that is tapped. onCreate sets up the layout, session and database
 * before it calls loadDataKelas, because the loader needs all three. The loader turns each stored
 * row into the Kelas model the adapter takes, then shows either the list or the empty message.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.KelasAdapter
import com.prisatec.guruadmpaibanjar.data.Kelas
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.ActivityAnalisisKelasBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager

class AnalisisKelasActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAnalisisKelasBinding
    private lateinit var session: SessionManager
    private lateinit var db: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnalisisKelasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        session = SessionManager(this)
        db = AppDatabase.getDatabase(this) // Init DB

        binding.rvKelas.layoutManager = LinearLayoutManager(this)
        binding.btnBack.setOnClickListener { finish() }

        loadDataKelas()
    }

    /**
     * Runs synchronously on the calling thread, so the progress bar is shown and hidden within the
     * same call. If there is no stored NIP, an empty string is used and the query still runs.
     */
    private fun loadDataKelas() {
        binding.progressBar.visibility = View.VISIBLE
        val nip = session.getNip() ?: ""

        // AMBIL DARI ROOM
        val listKelasLocal = db.kelasDao().getAllKelas(nip)

        // Mapping
        val listAdapter = listKelasLocal.map {
            // The adapter is given Kelas objects, so each stored row is rebuilt field by field in
            // this constructor order.
            Kelas(it.idKelas, it.nipGuru, it.namaKelas, it.tahunAjaran, it.semester)
        }

        binding.progressBar.visibility = View.GONE

        if (listAdapter.isNotEmpty()) {
            // Edit and delete do nothing on this screen. Only a tap does anything: it opens
            // AnalisisSiswaActivity and passes the class id and name under the ID_KELAS and
            // NAMA_KELAS keys.
            val adapter = KelasAdapter(
                listKelas = listAdapter,
                onEditClick = {},
                onDeleteClick = {},
                onItemClick = { kelas ->
                    // Klik -> Masuk Analisis Siswa
                    val intent = Intent(this, AnalisisSiswaActivity::class.java)
                    intent.putExtra("ID_KELAS", kelas.idKelas)
                    intent.putExtra("NAMA_KELAS", kelas.namaKelas)
                    startActivity(intent)
                }
            )
            binding.rvKelas.adapter = adapter
            binding.tvEmpty.visibility = View.GONE
        } else {
            // With an empty list no adapter is set, so the RecyclerView stays blank behind the
            // message.
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }
}
