/*
 * Shows the inventory items stored for the logged-in user, identified by the NIP from
 * SessionManager, and lets the user add, edit or delete them. Each time the screen resumes,
 * loadInventaris queries Room on the IO dispatcher, then switches to Main to show either the empty
 * message or a fresh InventarisAdapter. The adapter sends edit requests to InputInventarisActivity
 * with the item id. Deletes happen after a confirmation dialog and then rerun loadInventaris, so
 * the list always reflects the database after each change.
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
import com.prisatec.guruadmpaibanjar.data.room.InventarisEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityInventarisBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InventarisActivity : AppCompatActivity() {

    lateinit var binding: ActivityInventarisBinding
    lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInventarisBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both db and session are shared with loadInventaris and the inner adapter, so they must
        // be set before onResume first runs.
        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        // Listeners
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Starts the input screen without an EDIT_ID extra; the new item shows up on return
        // because onResume reloads the list.
        binding.fabTambahInventaris.setOnClickListener {
            startActivity(Intent(this, InputInventarisActivity::class.java))
        }

        // Setup RecyclerView
        binding.rvInventaris.layoutManager = LinearLayoutManager(this)
    }

    /**
     * This also runs right after onCreate, so the first load and every refresh after returning
     * from the input screen come from here.
     */
    override fun onResume() {
        super.onResume()
        loadInventaris()
    }

    /**
     * If there is no NIP, nothing is queried and the current list stays as it is.
     */
    fun loadInventaris() {
        val nip = session.getNip()

        if (nip != null) {

            CoroutineScope(Dispatchers.IO).launch {

                val listData = db.inventarisDao().getAllInventaris(nip)

                // Views may only be touched on the main thread, so results are handed back to Main
                // before any binding changes.
                withContext(Dispatchers.Main){

                    if (listData.isEmpty()) {

                        binding.tvEmpty.visibility = View.VISIBLE
                        // Removing the adapter clears rows left from an earlier load, for example
                        // after the last item was deleted.
                        binding.rvInventaris.adapter = null

                    } else {

                        binding.tvEmpty.visibility = View.GONE
                        // A new adapter is built on each load around that snapshot of the list,
                        // rather than updating the old one.
                        binding.rvInventaris.adapter = InventarisAdapter(listData)

                    }

                }

            }

        }
    }

    // --- Adapter RecyclerView ---
    inner class InventarisAdapter(private val inventarisList: List<InventarisEntity>) :
        RecyclerView.Adapter<InventarisAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvNamaBarang: TextView = view.findViewById(R.id.tvNamaBarang)
            val tvJumlah: TextView = view.findViewById(R.id.tvJumlah)
            val tvKondisi: TextView = view.findViewById(R.id.tvKondisi)
            val tvPerolehanTahun: TextView = view.findViewById(R.id.tvPerolehanTahun)
            val btnEdit: ImageButton = view.findViewById(R.id.btnEdit)
            val btnDelete: ImageButton = view.findViewById(R.id.btnDelete)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inventaris, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = inventarisList[position]

            holder.tvNamaBarang.text = item.namaBarang
            // For example, jumlah 3 is shown as "3 Buah".
            holder.tvJumlah.text = "${item.jumlah} Buah"
            holder.tvKondisi.text = "Kondisi: ${item.kondisi}"
            // Menampilkan gabungan perolehan dan tahun
            holder.tvPerolehanTahun.text = "${item.perolehan} (${item.tahun})"

            // --- Klik Edit (Buka Halaman Edit) ---
            holder.btnEdit.setOnClickListener {
                val intent = Intent(this@InventarisActivity, InputInventarisActivity::class.java)
                // The item's idInventaris goes under the key EDIT_ID, which tells the input screen
                // which record to open.
                intent.putExtra("EDIT_ID", item.idInventaris)
                startActivity(intent)
            }

            // Klik item juga memicu edit
            holder.itemView.setOnClickListener {
                // A tap on the row runs the same listener as the edit button.
                holder.btnEdit.performClick()
            }

            // --- Klik Delete ---
            holder.btnDelete.setOnClickListener {
                AlertDialog.Builder(this@InventarisActivity)
                    .setTitle("Hapus Data?")
                    .setMessage("Barang ini akan dihapus dari daftar inventaris.")
                    .setPositiveButton("Hapus") { _, _ ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // After the delete finishes, loadInventaris queries the table again
                            // and replaces the adapter, so the removed row disappears.
                            db.inventarisDao().deleteInventarisById(item.idInventaris)
                            withContext(Dispatchers.Main) {
                                loadInventaris()
                            }
                        }
                    }
                    .setNegativeButton("Batal", null)
                    .show()
            }
        }

        /**
         * The size comes from the snapshot list this adapter was built with.
         */
        override fun getItemCount() = inventarisList.size
    }
}
