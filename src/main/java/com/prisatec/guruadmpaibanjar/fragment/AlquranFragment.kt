/*
 * Shows the list of surahs in a RecyclerView, reading it first from the local Room database and
 * calling the remote Quran API only when the local table comes back empty. The API result is shown
 * at once and then written to the database on an IO coroutine, so later openings take the local
 * path. A separate query fills the last-read label, and it runs again on every resume. Each
 * background job switches to the main thread and checks the nullable binding before touching
 * views, since the view may be gone by then.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisatec.guruadmpaibanjar.adapter.SuratAdapter
import com.prisatec.guruadmpaibanjar.data.ListSuratResponse
import com.prisatec.guruadmpaibanjar.data.Surat
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.SuratEntity
import com.prisatec.guruadmpaibanjar.databinding.FragmentAlquranBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlquranFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that can run after the view is
     * destroyed tests this field rather than the non-null accessor below.
     */
    private var _binding: FragmentAlquranBinding? = null
    /**
     * Throws if read while no view exists, so use it only inside the view lifecycle or after a
     * null check.
     */
    private val binding get() = _binding!!
    private lateinit var db: AppDatabase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlquranBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // INISIALISASI DATABASE WAJIB DI SINI
        db = AppDatabase.getDatabase(requireContext())

        binding.rvSurat.layoutManager = LinearLayoutManager(requireContext())

        loadTerakhirDibaca()
        loadDaftarSuratLokal()
    }

    private fun loadTerakhirDibaca() {
        CoroutineScope(Dispatchers.IO).launch {
            val last = db.quranDao().getTerakhirDibaca()
            withContext(Dispatchers.Main) {
                if (_binding == null) return@withContext
                if (last != null) {
                    // Shows the surah name, a colon, then the verse number. For example, a row
                    // with name "Al-Fatihah" and verse 7 gives "Al-Fatihah : 7".
                    binding.tvLastRead.text = "${last.namaSurat} : ${last.nomorAyat}"
                } else {
                    binding.tvLastRead.text = "Belum Ada Riwayat"
                }
            }
        }
    }

    private fun loadDaftarSuratLokal() {
        // The spinner stays visible until a local list is shown or the API call finishes, whether
        // it succeeds or fails.
        binding.progressBar.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.IO).launch {
            val localSurat = db.quranDao().getAllSurat()

            withContext(Dispatchers.Main) {
                if (_binding == null) return@withContext // PROTEKSI CRASH

                if (localSurat.isNotEmpty()) {
                    binding.progressBar.visibility = View.GONE

                    // Entities are mapped to the API model so one adapter serves both sources. The
                    // description is not stored locally, so it is set to empty.
                    val suratModelList = localSurat.map { entity ->
                        Surat(
                            nomor = entity.nomor,
                            nama = entity.namaArab,
                            namaLatin = entity.namaLatin,
                            jumlahAyat = entity.jumlahAyat,
                            tempatTurun = entity.tempatTurun,
                            arti = entity.arti,
                            deskripsi = ""
                        )
                    }
                    binding.rvSurat.adapter = SuratAdapter(suratModelList)
                } else {
                    // An empty table means no fetched list has been saved yet. The progress bar
                    // stays visible during the network call.
                    fetchDaftarSuratApi()
                }
            }
        }
    }

    private fun fetchDaftarSuratApi() {
        ApiConfig.getQuranService().getDaftarSurat().enqueue(object : Callback<ListSuratResponse> {
            override fun onResponse(call: Call<ListSuratResponse>, response: Response<ListSuratResponse>) {
                // The callback may arrive after the view was destroyed. Returning here keeps the
                // non-null accessor from throwing.
                if (_binding == null) return
                binding.progressBar.visibility = View.GONE

                if (response.isSuccessful && response.body() != null) {
                    val apiList = response.body()!!.data
                    binding.rvSurat.adapter = SuratAdapter(apiList)

                    // The list is already on screen, so the database write runs in the background
                    // and only affects later loads.
                    CoroutineScope(Dispatchers.IO).launch {
                        val entities = apiList.map { surat ->
                            SuratEntity(
                                nomor = surat.nomor,
                                namaArab = surat.nama,
                                namaLatin = surat.namaLatin,
                                arti = surat.arti,
                                jumlahAyat = surat.jumlahAyat,
                                tempatTurun = surat.tempatTurun
                            )
                        }
                        db.quranDao().insertAllSurat(entities)
                    }
                } else {
                    Toast.makeText(requireContext(), "Gagal memuat API Quran", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ListSuratResponse>, t: Throwable) {
                if (_binding == null) return
                binding.progressBar.visibility = View.GONE
                Toast.makeText(requireContext(), "Error Koneksi", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this repeats the query already started in onViewCreated. On later
        // resumes it refreshes the label with the latest stored entry.
        if (_binding != null) {
            loadTerakhirDibaca()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, pending background callbacks see null and skip their view updates.
        _binding = null // Bersihkan memori
    }
}
