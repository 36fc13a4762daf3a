/*
 * Shows the logged-in teacher's counseling (BK) records in a list, loaded from the Room database
 * by the session's NIP. The list reloads on every resume, so records added or edited in the input
 * screen appear on return. Each row can open that record for editing. Each row can also delete the
 * record after a confirmation dialog, then reload the list. The inner adapter uses the activity's
 * binding, database and loader, so it only works inside this activity.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.BkEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityBimbinganKonselingBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BimbinganKonselingActivity : AppCompatActivity() {

    lateinit var binding: ActivityBimbinganKonselingBinding
    /**
     * Also used by the adapter's delete handler, not just the loader.
     */
    lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBimbinganKonselingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }
        binding.fabTambahBk.setOnClickListener {
            startActivity(Intent(this, InputBimbinganKonselingActivity::class.java))
        }

        // Only the layout manager is set here; the adapter is attached later by loadDataBk.
        binding.rvBk.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Runs on first display and again after returning from the input screen, so the list always
     * reflects the database.
     */
    override fun onResume() {
        super.onResume()
        loadDataBk()
    }

    private fun loadDataBk() {
        // With no stored NIP the method returns silently and the list keeps whatever it showed
        // before.
        val nip = session.getNip() ?: return // Ambil NIP
        // The query runs on the IO dispatcher, and view changes switch back to Main because views
        // may only be touched on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Panggil DAO dengan NIP
            val listData = db.bkDao().getAllBk(nip)

            withContext(Dispatchers.Main) {
                if (listData.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    // Clearing the adapter removes rows from an earlier load, for example after
                    // the last record is deleted.
                    binding.rvBk.adapter = null
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    // A fresh adapter is built on each load instead of updating the old one.
                    binding.rvBk.adapter = BkAdapter(listData)
                }
            }
        }
    }

    /**
     * Declared inner so rows can reach the activity's db, startActivity and loadDataBk.
     */
    inner class BkAdapter(private val bkList: List<BkEntity>) : RecyclerView.Adapter<BkAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvKelas: TextView = view.findViewById(R.id.tvKelas)
            val tvBidang: TextView = view.findViewById(R.id.tvBidang)
            val tvTanggal: TextView = view.findViewById(R.id.tvTanggal)
            val tvNamaSiswa: TextView = view.findViewById(R.id.tvNamaSiswa)
            val tvKeluhan: TextView = view.findViewById(R.id.tvKeluhan)
            val btnEdit: ImageButton = view.findViewById(R.id.btnEdit)
            val btnDelete: ImageButton = view.findViewById(R.id.btnDelete)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bk, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = bkList[position]
            holder.tvKelas.text = item.namaKelas
            holder.tvTanggal.text = item.tanggal
            holder.tvNamaSiswa.text = item.namaSiswa
            holder.tvKeluhan.text = item.keluhan

            // Turns the stored one-letter field code into a label; any other value is shown as
            // stored, so "X" shows "X".
            val labelBidang = when(item.bidang) {
                "P" -> "Pribadi"
                "S" -> "Sosial"
                "B" -> "Belajar"
                "K" -> "Karir"
                else -> item.bidang
            }
            holder.tvBidang.text = labelBidang

            holder.btnEdit.setOnClickListener {
                val intent = Intent(this@BimbinganKonselingActivity, InputBimbinganKonselingActivity::class.java)
                // The add button in onCreate opens the same screen without this extra, so the
                // record id is what marks this launch as an edit.
                intent.putExtra("EDIT_ID", item.idBk)
                startActivity(intent)
            }

            // Tapping anywhere on the row acts like the edit button.
            holder.itemView.setOnClickListener { holder.btnEdit.performClick() }

            holder.btnDelete.setOnClickListener {
                AlertDialog.Builder(this@BimbinganKonselingActivity)
                    .setTitle("Hapus Data?")
                    .setMessage("Catatan BK ini akan dihapus.")
                    .setPositiveButton("Hapus") { _, _ ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // Deletes by id off the main thread, then reloads on Main so the list
                            // is rebuilt from the database, including the empty state.
                            db.bkDao().deleteBkById(item.idBk)
                            withContext(Dispatchers.Main) { loadDataBk() }
                        }
                    }
                    .setNegativeButton("Batal", null)
                    .show()
            }
        }

        /**
         * Fixed size, because the list is never changed after the adapter is built.
         */
        override fun getItemCount(): Int = bkList.size
    }
}
