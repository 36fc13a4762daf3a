/*
 * Shows the list of Quran chapters and the last-read position, reading both from the local Room
 * database first. onCreate wires the buttons and starts two background loads. Each database query
 * runs on Dispatchers.IO and switches to Main before touching views. When the local chapter table
 * is empty, the list comes from the network through a Retrofit callback, is shown at once, and is
 * then written into the database so later launches read it locally.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.DetailSuratActivity
import com.prisatec.guruadmpaibanjar.adapter.SuratAdapter
import com.prisatec.guruadmpaibanjar.data.ListSuratResponse
import com.prisatec.guruadmpaibanjar.data.Surat
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.SuratEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityQuranBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuranActivity : AppCompatActivity() {
    private lateinit var binding: ActivityQuranBinding
    private lateinit var db: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuranBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setDefaultNightMode is app-wide in AppCompat, so forcing light mode here also affects
        // other activities.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // db is lateinit and both loads below read it, so it must be assigned before they are
        // called.
        db = AppDatabase.getDatabase(this)

        binding.btnBack.setOnClickListener { finish() }

        // klik bookmark -> Pindah ke BookmarkActivity
        binding.cardBookmark.setOnClickListener {
            val intent = Intent(this, BookmarkActivity::class.java)
            startActivity(intent)
        }

        // The layout manager is set before either load assigns an adapter, so the list can render
        // as soon as data arrives.
        binding.rvSurat.layoutManager = LinearLayoutManager(this)

        loadTerakhirDibaca()
        loadDaftarSuratLokal()
    }

    /**
     * The click listener is attached only when a last-read record exists. With no history, this
     * method attaches none.
     */
    private fun loadTerakhirDibaca() {
        CoroutineScope(Dispatchers.IO).launch {
            val terakhir = db.quranDao().getTerakhirDibaca()
            withContext(Dispatchers.Main) {
                if (terakhir != null) {
                    // The label joins the chapter name and verse number with a colon, for example
                    // "Al-Fatihah : 5".
                    binding.tvLastRead.text = "${terakhir.namaSurat} : ${terakhir.nomorAyat}"
                    binding.cardLastRead.setOnClickListener {
                        val intent = Intent(this@QuranActivity, DetailSuratActivity::class.java)
                        intent.putExtra("NOMOR_SURAT", terakhir.nomorSurat)
                        intent.putExtra("NAMA_SURAT", terakhir.namaSurat)
                        intent.putExtra("SCROLL_TO_AYAT", terakhir.nomorAyat) // Metode lompat ayat
                        startActivity(intent)
                    }
                } else {
                    binding.tvLastRead.text = "Belum Ada Riwayat"
                }
            }
        }
    }

    private fun loadDaftarSuratLokal() {
        // The spinner is hidden here on the local branch, or by the callbacks in
        // fetchDaftarSuratApi on the network branch.
        binding.progressBar.visibility = View.VISIBLE
        CoroutineScope(Dispatchers.IO).launch {
            val listLokal = db.quranDao().getAllSurat()

            withContext(Dispatchers.Main) {
                if (listLokal.isNotEmpty()) {
                    binding.progressBar.visibility = View.GONE

                    // Converts stored rows into the Surat model the adapter expects, passing an
                    // empty string as the last constructor argument.
                    val modelList = listLokal.map {
                        Surat(it.nomor, it.namaArab, it.namaLatin, it.jumlahAyat, it.tempatTurun, it.arti, "")
                    }
                    binding.rvSurat.adapter = SuratAdapter(modelList)
                } else {
                    fetchDaftarSuratApi()
                }
            }
        }
    }

    fun fetchDaftarSuratApi() {
        // enqueue runs the request asynchronously, and on Android Retrofit delivers these
        // callbacks on the main thread, so views are updated directly.
        ApiConfig.quranService.getDaftarSurat().enqueue(object : Callback<ListSuratResponse> {
            override fun onResponse(call: Call<ListSuratResponse>, response: Response<ListSuratResponse>) {
                binding.progressBar.visibility = View.GONE
                // A successful status with a null body is treated like an error status and shows
                // the same toast.
                if (response.isSuccessful && response.body() != null) {
                    val listSurat = response.body()!!.data
                    binding.rvSurat.adapter = SuratAdapter(listSurat)

                    // The insert runs after the adapter is set, so the list appears without
                    // waiting for it. The next empty check in loadDaftarSuratLokal then finds
                    // rows.
                    CoroutineScope(Dispatchers.IO).launch {
                        val entities = listSurat.map {
                            SuratEntity(it.nomor, it.nama, it.namaLatin, it.arti, it.jumlahAyat, it.tempatTurun)
                        }
                        db.quranDao().insertAllSurat(entities)
                    }
                } else {
                    Toast.makeText(this@QuranActivity, "Gagal memuat API Quran", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ListSuratResponse>, t: Throwable) {
                // onFailure covers transport problems such as no connection, as distinct from the
                // HTTP error statuses handled above.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@QuranActivity, "Error Koneksi", Toast.LENGTH_SHORT).show()
            }
        })
    }
    // bantuan refresh hasil surat terakhir
    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate on first start, so the last-read query runs twice
        // then.
        loadTerakhirDibaca()
    }
}
