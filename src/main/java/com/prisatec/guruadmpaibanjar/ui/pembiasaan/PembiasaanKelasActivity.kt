/*
 * Lists the logged-in teacher's classes for one chosen habit menu and sends a tapped class on to
 * that menu's input screen. onCreate reads the menu id and name from the launching intent.
 * loadDaftarKelas then queries the classes for the session NIP on a background thread and installs
 * KelasAdapter on the main thread. Each row click calls lanjutKeFormInput, which picks the target
 * activity from the menu id and passes the menu and class details as extras.
 */
package com.prisatec.guruadmpaibanjar.ui.pembiasaan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityPembiasaanKelasBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PembiasaanKelasActivity : AppCompatActivity() {

    lateinit var binding: ActivityPembiasaanKelasBinding
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager
    /**
     * Stays 0 when the intent has no ID_MENU; no route matches 0, so clicks then only show a
     * toast.
     */
    private var idMenuTerpilih: Int = 0
    private var namaMenuTerpilih: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPembiasaanKelasBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        // Tangkap data menu yang dikirim lewat intent
        idMenuTerpilih = intent.getIntExtra("ID_MENU", 0)
        namaMenuTerpilih = intent.getStringExtra("NAMA_MENU") ?: "Pembiasaan"

        binding.tvTitleMenu.text = namaMenuTerpilih
        binding.btnBack.setOnClickListener { finish() }

        binding.rvKelasPembiasaan.layoutManager = LinearLayoutManager(this)
        loadDaftarKelas()
    }

    private fun loadDaftarKelas() {
        // Without a stored NIP nothing is queried, so the list stays empty and no message appears.
        val nip = session.getNip() ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val listKelas = db.kelasDao().getAllKelas(nip)
            // Views may only be touched on the main thread, so the result is switched back here
            // before the adapter or toast is used.
            withContext(Dispatchers.Main) {
                if (listKelas.isNotEmpty()) {
                    // The adapter is set only when classes exist; an empty result shows a toast
                    // instead and leaves the list without an adapter.
                    binding.rvKelasPembiasaan.adapter = KelasAdapter(listKelas) { kelasDiklik ->
                        lanjutKeFormInput(kelasDiklik)
                    }
                } else {
                    Toast.makeText(this@PembiasaanKelasActivity, "Belum ada data kelas", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Fungsi Routing ke Activity Input yang sesuai
    fun lanjutKeFormInput(kelas: KelasEntity) {
        // Menu ids 1 to 6 each map to one input screen; for example, id 3 opens
        // InputInfaqActivity. Any other id shows a toast and returns without navigating.
        val intentInput = when (idMenuTerpilih) {
            1 -> Intent(this, InputSholatActivity::class.java)
            2 -> Intent(this, InputSholatSunatActivity::class.java)
            3 -> Intent(this, InputInfaqActivity::class.java)
            4 -> Intent(this, InputDiniyahActivity::class.java)
            5 -> Intent(this, InputHafalanActivity::class.java)
            6 -> Intent(this, InputJuzAmmaActivity::class.java)
            else -> {
                Toast.makeText(this, "Form untuk $namaMenuTerpilih belum dibuat", Toast.LENGTH_SHORT).show()
                return
            }
        }

        // The menu id and name are passed on unchanged, and the class id and name tell the input
        // screen which class to record.
        intentInput.putExtra("ID_MENU", idMenuTerpilih)
        intentInput.putExtra("NAMA_MENU", namaMenuTerpilih)
        intentInput.putExtra("ID_KELAS", kelas.idKelas)
        intentInput.putExtra("NAMA_KELAS", kelas.namaKelas)
        startActivity(intentInput)
    }

    inner class KelasAdapter(private val listKelas: List<KelasEntity>, private val onClick: (KelasEntity) -> Unit) :
        RecyclerView.Adapter<KelasAdapter.VH>() {
        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(android.R.id.text1)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val kelas = listKelas[position]
            holder.tvNama.text = kelas.namaKelas
            // Padding, background and bottom margin are set on every bind because the stock
            // simple_list_item_1 row has none of them.
            holder.itemView.setPadding(32, 40, 32, 40)
            holder.itemView.setBackgroundResource(R.drawable.bg_outline_box)
            // The cast holds because RecyclerView.LayoutParams extends MarginLayoutParams.
            val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 16)
            holder.itemView.setOnClickListener { onClick(kelas) }
        }
        override fun getItemCount() = listKelas.size
    }
}
