/*
 * Shows the logged-in user's meeting minutes from the Room database, where each entry can be
 * opened for editing, copied to the clipboard as formatted text, or deleted after confirmation.
 * The list is reloaded on every onResume, so coming back from the input screen refreshes it.
 * Loading runs the query on the IO dispatcher, then switches to Main to swap the adapter or show
 * the empty label. Deletion also runs on IO and then calls loadNotula, which rebuilds the whole
 * list.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.NotulaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityNotulaRapatBinding
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotulaRapatActivity : AppCompatActivity() {
    lateinit var binding: ActivityNotulaRapatBinding
    lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotulaRapatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        binding.btnBack.setOnClickListener { finish() }

        binding.fabTambahNotula.setOnClickListener {
            startActivity(Intent(this, InputNotulaRapatActivity::class.java))
        }

        binding.rvNotula.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        loadNotula()
    }

    fun loadNotula() {
        // If the session holds no NIP, nothing is queried, and the list keeps whatever it showed
        // before.
        val nip = session.getNip() ?: return
        // The query runs off the main thread, and its results are applied on Main because views
        // may only be changed there.
        CoroutineScope(Dispatchers.IO).launch {
            val listNotula = db.notulaDao().getAllNotula(nip)
            withContext(Dispatchers.Main) {
                if (listNotula.isEmpty()) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    // Setting the adapter to null clears rows left from an earlier load, for
                    // example after the last note is deleted.
                    binding.rvNotula.adapter = null
                } else {
                    binding.tvEmpty.visibility = View.GONE
                    // Each load builds a new adapter around the fresh list rather than changing
                    // the old one, since the list it holds is read-only.
                    binding.rvNotula.adapter = NotulaAdapter(listNotula)
                }
            }
        }
    }

    /**
     * Declared inner so its listeners can call the activity's startActivity, getSystemService and
     * loadNotula.
     */
    inner class NotulaAdapter(private val notulaList: List<NotulaEntity>) : RecyclerView.Adapter<NotulaAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val tvAgenda: TextView = view.findViewById(R.id.tvAgenda)
            val tvMeta: TextView = view.findViewById(R.id.tvMeta)
            val tvExcerpt: TextView = view.findViewById(R.id.tvExcerpt)
            val btnCopy: ImageButton = view.findViewById(R.id.btnCopy)
            val btnDelete: ImageButton = view.findViewById(R.id.btnDelete)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notula, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val notula = notulaList[position]

            holder.tvAgenda.text = notula.agenda
            // Joins date, time and place with bullet separators on one line, e.g. "tanggal • waktu
            // • tempat".
            holder.tvMeta.text = "${notula.tanggal} • ${notula.waktu} • ${notula.tempat}"
            holder.tvExcerpt.text = notula.isiNotula

            holder.itemView.setOnClickListener {
                val intent = Intent(this@NotulaRapatActivity, InputNotulaRapatActivity::class.java)
                // This opens the same screen as the add button, told apart here only by the
                // EDIT_ID extra carrying this note's id.
                intent.putExtra("EDIT_ID", notula.idNotula)
                startActivity(intent)
            }

            holder.btnCopy.setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is a heading, four labelled fields, a blank line, then the note
                // body under "Catatan:".
                val textToCopy = "NOTULA RAPAT\nAgenda: ${notula.agenda}\nTanggal: ${notula.tanggal}\nWaktu: ${notula.waktu}\nTempat: ${notula.tempat}\n\nCatatan:\n${notula.isiNotula}"
                val clip = ClipData.newPlainText("Notula", textToCopy)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this@NotulaRapatActivity, "Notula disalin ke Papan Klip", Toast.LENGTH_SHORT).show()
            }

            holder.btnDelete.setOnClickListener {
                AlertDialog.Builder(this@NotulaRapatActivity)
                    .setTitle("Hapus Notula?")
                    .setMessage("Catatan ini akan dihapus secara permanen.")
                    .setPositiveButton("Hapus") { _, _ ->
                        CoroutineScope(Dispatchers.IO).launch {
                            // The row is removed by id, and afterwards loadNotula re-queries
                            // everything instead of removing just this position from the adapter.
                            db.notulaDao().deleteNotulaById(notula.idNotula)
                            withContext(Dispatchers.Main) {
                                loadNotula()
                            }
                        }
                    }
                    .setNegativeButton("Batal", null)
                    .show()
            }
        }

        /**
         * The count comes from the list passed in at construction, which stays the same until a
         * new adapter replaces this one.
         */
        override fun getItemCount() = notulaList.size
    }
}
