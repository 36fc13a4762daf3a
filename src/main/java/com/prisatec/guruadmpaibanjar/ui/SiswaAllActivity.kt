/*
 * Shows every student in the logged-in teacher's classes as one list grouped by class, with counts
 * for all students, L and P. onCreate sets up the layout, the bar insets, the database and the
 * session, then calls loadDataSemuaSiswa once. That method reads classes and their students from
 * Room on the IO dispatcher and builds a flat list where each class header comes before its
 * student rows. It then switches to the main thread to fill the counters and attach
 * SiswaAllAdapter. The list is built only from onCreate, so changes made elsewhere show only when
 * the screen is reopened.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.SiswaAllAdapter
import com.prisatec.guruadmpaibanjar.adapter.SiswaListItem
import com.prisatec.guruadmpaibanjar.data.Siswa
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.utils.SessionManager

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SiswaAllActivity : AppCompatActivity() {
    private lateinit var db: AppDatabase
    private lateinit var session: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_siswa_all)

        // This sets the night mode for the whole app process, so every screen stays in light mode,
        // not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The root view is padded by the status and navigation bar sizes so content is not drawn
        // under them; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        db = AppDatabase.getDatabase(this)
        session = SessionManager(this)

        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }

        val rv = findViewById<RecyclerView>(R.id.rv_siswa_all)
        rv.layoutManager = LinearLayoutManager(this)

        loadDataSemuaSiswa()
    }

    private fun loadDataSemuaSiswa() {
        // With no NIP in the session the method returns before the progress bar is shown, so the
        // list stays empty and the counters keep their layout text.
        val nipGuru = session.getNip() ?: return
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val rv = findViewById<RecyclerView>(R.id.rv_siswa_all)
        val tvTotal = findViewById<TextView>(R.id.tv_total_semua)
        val tvTotalL = findViewById<TextView>(R.id.tv_total_l)
        val tvTotalP = findViewById<TextView>(R.id.tv_total_p)

        progressBar.visibility = View.VISIBLE

        // Room queries run here off the main thread; the list and counters are local to this
        // coroutine, and lifecycleScope cancels it if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val combinedList = mutableListOf<SiswaListItem>()
            var hitungL = 0
            var hitungP = 0
            var hitungTotal = 0

            val daftarKelas = db.kelasDao().getAllKelas(nipGuru)

            for (kelas in daftarKelas) {
                val daftarSiswaLokal = db.siswaDao().getSiswaByKelas(kelas.idKelas)

                // A class with no students gets no header, so it does not appear in the list at
                // all.
                if (daftarSiswaLokal.isNotEmpty()) {
                    combinedList.add(SiswaListItem(isHeader = true, judulKelas = kelas.namaKelas))

                    for (siswa in daftarSiswaLokal) {
                        val siswaModel = Siswa(
                            idSiswa = siswa.idSiswa,
                            idKelas = siswa.idKelas,
                            namaSiswa = siswa.namaSiswa,
                            jk = siswa.jk
                        )

                        combinedList.add(SiswaListItem(isHeader = false, siswa = siswaModel))

                        // Any jk other than "L" in either case counts as P, blanks included: jk
                        // values "l", "P" and "" give L=1, P=2, total 3.
                        hitungTotal++
                        if (siswa.jk.equals("L", true)) hitungL++ else hitungP++
                    }
                }
            }

            // Views are changed only on the main thread, after all classes have been read.
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
                tvTotal.text = hitungTotal.toString()
                tvTotalL.text = hitungL.toString()
                tvTotalP.text = hitungP.toString()
                rv.adapter = SiswaAllAdapter(combinedList)
            }
        }
    }
}
