/*
 * Shows the verses of one surah: the surah number and name come from the intent, the surah detail
 * is fetched with an asynchronous Retrofit call, and each verse is then flagged as bookmarked or
 * last read from Room on an IO coroutine before the list goes to AyatAdapter on the main thread.
 * Adapter clicks call toggleBookmark and setTerakhirDibaca, which write to Room on IO and confirm
 * with a toast. nomorSurat and namaSurat are set once in onCreate, before loadAyat, and every
 * later write reuses them. An optional SCROLL_TO_AYAT extra scrolls the list to one verse once the
 * adapter is attached.
 */
package com.prisatec.guruadmpaibanjar

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.AyatAdapter
import com.prisatec.guruadmpaibanjar.data.Ayat
import com.prisatec.guruadmpaibanjar.data.DetailSuratResponse
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.BookmarkQuranEntity
import com.prisatec.guruadmpaibanjar.data.room.TerakhirDibacaEntity
import com.prisatec.guruadmpaibanjar.databinding.ActivityDetailSuratBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailSuratActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailSuratBinding
    private lateinit var db: AppDatabase

    /**
     * Holds the surah shown on this screen, which is also the surah number saved with every
     * bookmark and last-read write.
     */
    private var nomorSurat: Int = 1
    private var namaSurat: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailSuratBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applies app-wide, not only to this screen, and forces the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        db = AppDatabase.getDatabase(this)

        // A missing NOMOR_SURAT extra falls back to surah 1.
        nomorSurat = intent.getIntExtra("NOMOR_SURAT", 1)
        namaSurat = intent.getStringExtra("NAMA_SURAT") ?: ""
        binding.tvHeaderTitle.text = namaSurat

        binding.btnBack.setOnClickListener { finish() }
        binding.rvAyat.layoutManager = LinearLayoutManager(this)

        loadAyat(nomorSurat)
    }

    private fun loadAyat(nomor: Int) {
        binding.progressBar.visibility = View.VISIBLE
        val client = ApiConfig.getQuranService().getDetailSurat(nomor)
        client.enqueue(object : Callback<DetailSuratResponse> {
            override fun onResponse(call: Call<DetailSuratResponse>, response: Response<DetailSuratResponse>) {
                // A null body is handled the same as a non-2xx response, so the forced unwrap
                // below cannot fail.
                if (response.isSuccessful && response.body() != null) {
                    val dataList = response.body()!!.data

                    // Room queries must stay off the main thread; the flags are set on the Ayat
                    // objects before the adapter exists, so the first bind already shows them.
                    CoroutineScope(Dispatchers.IO).launch {
                        // 1. Ambil data bookmark dari Room
                        val bookmarks = db.bookmarkQuranDao().getBookmarkedAyatInSurat(nomor)
                        // 2. Ambil data terakhir dibaca
                        val lastRead = db.quranDao().getTerakhirDibaca()

                        // 3. Suntikkan status ke setiap data ayat
                        for (ayat in dataList.ayat) {
                            // bookmarks holds the verse numbers bookmarked in this surah; a flag
                            // is only ever set to true here, never cleared.
                            if (bookmarks.contains(ayat.nomorAyat)) ayat.isBookmarked = true
                            // Both surah and verse must match, so a last read at surah 2 verse 5
                            // does not mark verse 5 of surah 3.
                            if (lastRead != null && lastRead.nomorSurat == nomor && lastRead.nomorAyat == ayat.nomorAyat) {
                                ayat.isLastRead = true
                            }
                        }

                        // View and adapter changes must happen on the main thread.
                        withContext(Dispatchers.Main) {
                            binding.progressBar.visibility = View.GONE

                            // Adapter dengan dua aksi klik: bookmark dan terakhir dibaca
                            val adapter = AyatAdapter(
                                listAyat = dataList.ayat,
                                onBookmarkClick = { ayat, pos -> toggleBookmark(ayat) },
                                onLastReadClick = { ayat, pos -> setTerakhirDibaca(ayat) }
                            )
                            // The position argument from both click lambdas is ignored; the
                            // handlers work from the Ayat object alone.
                            binding.rvAyat.adapter = adapter

                            // ==========================================
                            // 4. LOGIKA AUTO-SCROLL
                            // ==========================================
                            val scrollToAyat = intent.getIntExtra("SCROLL_TO_AYAT", -1)
                            // -1 is the default meaning no scroll was requested.
                            if (scrollToAyat != -1) {
                                // Looks up by verse number rather than using it as an index: if
                                // the list holds verses from 1 in order, verse 7 sits at index 6;
                                // an unknown verse number gives -1 and no scroll.
                                val index = dataList.ayat.indexOfFirst { it.nomorAyat == scrollToAyat }
                                if (index != -1) {
                                    // Beri jeda sedikit sebelum menggulir
                                    binding.rvAyat.postDelayed({
                                        val layoutManager = binding.rvAyat.layoutManager as LinearLayoutManager
                                        // Offset 0 puts the target verse's top edge at the top of
                                        // the list.
                                        layoutManager.scrollToPositionWithOffset(index, 0) // 0 agar berada tepat di atas
                                    }, 200)
                                }
                            }
                        }
                    }
                } else {
                    // Reached on a non-success status or an empty body; no adapter is set, so the
                    // list stays blank.
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this@DetailSuratActivity, "Gagal memuat ayat", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<DetailSuratResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@DetailSuratActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // === 1. LOGIKA TANDAI TERAKHIR DIBACA ===
    private fun setTerakhirDibaca(ayat: Ayat) {
        // Every save uses id 1, so all last-read writes share one key regardless of surah.
        CoroutineScope(Dispatchers.IO).launch {
            // ID konstan = 1
            val lastRead = TerakhirDibacaEntity(
                id = 1,
                nomorSurat = nomorSurat,
                namaSurat = namaSurat,
                nomorAyat = ayat.nomorAyat
            )
            db.quranDao().simpanTerakhirDibaca(lastRead)

            withContext(Dispatchers.Main) {
                Toast.makeText(this@DetailSuratActivity, "Ditandai sebagai terakhir dibaca", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // === 2. LOGIKA SIMPAN/HAPUS BOOKMARK ===
    private fun toggleBookmark(ayat: Ayat) {
        CoroutineScope(Dispatchers.IO).launch {
            // The branch follows the Ayat's current isBookmarked flag: true inserts a full copy of
            // the verse text, false deletes.
            if (ayat.isBookmarked) {
                val bookmark = BookmarkQuranEntity(
                    nomorSurat = nomorSurat,
                    namaSurat = namaSurat,
                    nomorAyat = ayat.nomorAyat,
                    teksArab = ayat.teksArab,
                    teksIndonesia = ayat.teksIndonesia
                )
                db.bookmarkQuranDao().insertBookmark(bookmark)
                withContext(Dispatchers.Main) { Toast.makeText(this@DetailSuratActivity, "Ayat disimpan ke Bookmark", Toast.LENGTH_SHORT).show() }
            } else {
                // Deletion is keyed by surah number plus verse number, not by any entity id.
                db.bookmarkQuranDao().deleteBookmark(nomorSurat, ayat.nomorAyat)
                withContext(Dispatchers.Main) { Toast.makeText(this@DetailSuratActivity, "Bookmark dihapus", Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
