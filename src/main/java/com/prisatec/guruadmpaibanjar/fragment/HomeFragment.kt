package com.prisatec.guruadmpaibanjar.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.adapter.JadwalHomeAdapter
import com.prisatec.guruadmpaibanjar.data.DataSholat
import com.prisatec.guruadmpaibanjar.data.PengumumanResponse
import com.prisatec.guruadmpaibanjar.data.model.JadwalHomeUI
import com.prisatec.guruadmpaibanjar.data.model.KeuanganResponse
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.databinding.FragmentHomeBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.DaftarHadirActivity
import com.prisatec.guruadmpaibanjar.ui.DetailKeuanganActivity
import com.prisatec.guruadmpaibanjar.ui.QuranActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Home tab: the teacher's header, today's lessons (each opens its attendance roll), the
 * money-box summary, the latest announcement and today's prayer times.
 */
class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    private lateinit var session: SessionManager
    private val localeID = Locale("id", "ID")

    private val profilReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (_binding != null) setupHeader()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        session = SessionManager(requireContext())
        binding.rvJadwalHariIni.layoutManager = LinearLayoutManager(requireContext())

        binding.cardPemasukan.setOnClickListener { bukaRiwayat("masuk", "Riwayat Pemasukan") }
        binding.cardPengeluaran.setOnClickListener { bukaRiwayat("keluar", "Riwayat Pengeluaran") }
        binding.btnShortcutQuran.setOnClickListener { startActivity(Intent(requireContext(), QuranActivity::class.java)) }

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(profilReceiver, IntentFilter("com.prisatec.guruadmpaibanjar.PROFILE_UPDATED"))

        loadRingkasanKeuangan()
        loadPengumuman()
        loadJadwalSholat()
    }

    override fun onResume() {
        super.onResume()
        setupHeader()
        // Reloaded on every return, so a roll saved in DaftarHadirActivity shows as taken.
        loadJadwalHariIni()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(profilReceiver)
        super.onDestroyView()
        _binding = null
    }

    private fun setupHeader() {
        binding.tvNamaGuru.text = session.getNama()
        binding.tvHariIni.text = SimpleDateFormat("EEEE, dd MMMM yyyy", localeID).format(Date())

        val status = session.getStatusAktif()
        val nonaktif = status == "0" || status.equals("Tidak", true) || status.equals("false", true)
        binding.cardAkunNonaktif.visibility = if (nonaktif) View.VISIBLE else View.GONE

        Glide.with(this)
            .load(session.getFotoUrl())
            .circleCrop()
            .placeholder(R.drawable.ic_person)
            .error(R.drawable.ic_person)
            .into(binding.imgProfileHome)
    }

    private fun loadJadwalHariIni() {
        val nip = session.getNip() ?: return
        val context = requireContext().applicationContext
        // The same day names JadwalActivity stores ("Senin" … "Minggu").
        val hari = SimpleDateFormat("EEEE", localeID).format(Date())
        val tanggal = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.getDatabase(context)
            val listJadwal = db.jadwalDao().getJadwalByHari(nip, hari).map { jadwal ->
                JadwalHomeUI(
                    idJadwal = jadwal.idJadwal,
                    idKelas = jadwal.idKelas,
                    namaKelas = db.kelasDao().getKelasById(jadwal.idKelas)?.namaKelas ?: jadwal.idKelas,
                    jamKeDisplay = jadwal.jamKe.toString(),
                    jamMulai = jadwal.jamMulai,
                    jamSelesai = jadwal.jamSelesai,
                    sudahAbsen = db.absenDao().checkSudahAbsen(jadwal.idJadwal, tanggal) > 0
                )
            }
            withContext(Dispatchers.Main) {
                val b = _binding ?: return@withContext
                b.tvEmptyJadwal.visibility = if (listJadwal.isEmpty()) View.VISIBLE else View.GONE
                b.rvJadwalHariIni.adapter = JadwalHomeAdapter(listJadwal) { bukaDaftarHadir(it) }
            }
        }
    }

    private fun bukaDaftarHadir(item: JadwalHomeUI) {
        val intent = Intent(requireContext(), DaftarHadirActivity::class.java)
        intent.putExtra("ID_JADWAL", item.idJadwal)
        intent.putExtra("ID_KELAS", item.idKelas)
        intent.putExtra("NAMA_KELAS", item.namaKelas)
        intent.putExtra("JAM_SELESAI", item.jamSelesai)
        startActivity(intent)
    }

    private fun bukaRiwayat(tipe: String, judul: String) {
        val intent = Intent(requireContext(), DetailKeuanganActivity::class.java)
        intent.putExtra("TIPE_KEUANGAN", tipe)
        intent.putExtra("JUDUL_HALAMAN", judul)
        startActivity(intent)
    }

    private fun rupiah(jumlah: Long): String =
        NumberFormat.getCurrencyInstance(localeID).format(jumlah).replace("Rp", "Rp ").replace(",00", "")

    private fun loadRingkasanKeuangan() {
        ApiConfig.kenclengService.getRingkasan("YOUR_API_KEY").enqueue(object : Callback<KeuanganResponse> {
            override fun onResponse(call: Call<KeuanganResponse>, response: Response<KeuanganResponse>) {
                val b = _binding ?: return
                val data = response.body()?.takeIf { it.status == "sukses" }?.data ?: return
                b.tvSaldoSekarang.text = rupiah(data.saldo)
                b.tvTotalPemasukan.text = rupiah(data.pemasukan)
                b.tvTotalPengeluaran.text = rupiah(data.pengeluaran)
            }

            override fun onFailure(call: Call<KeuanganResponse>, t: Throwable) {
                Log.e("HomeFragment", "Ringkasan keuangan gagal dimuat", t)
            }
        })
    }

    private fun loadPengumuman() {
        ApiConfig.getSettingService().getPengumuman().enqueue(object : Callback<PengumumanResponse> {
            override fun onResponse(call: Call<PengumumanResponse>, response: Response<PengumumanResponse>) {
                val b = _binding ?: return
                val pengumuman = response.body()?.takeIf { it.status == "sukses" }?.data?.firstOrNull()
                if (pengumuman == null) {
                    b.cardPengumuman.visibility = View.GONE
                    return
                }
                b.cardPengumuman.visibility = View.VISIBLE
                b.tvPengumumanJudul.text = pengumuman.judul
                b.tvPengumumanIsi.text = pengumuman.isi
            }

            override fun onFailure(call: Call<PengumumanResponse>, t: Throwable) {
                _binding?.cardPengumuman?.visibility = View.GONE
            }
        })
    }

    /**
     * Reads today's times from the jadwal_solat_cache table; when today is not cached, the month is
     * fetched from the server and replaces the cache.
     */
    private fun loadJadwalSholat() {
        val context = requireContext().applicationContext
        val now = Calendar.getInstance()
        val bulan = now.get(Calendar.MONTH) + 1
        val tahun = now.get(Calendar.YEAR)
        val tgl = now.get(Calendar.DAY_OF_MONTH).toString()

        CoroutineScope(Dispatchers.IO).launch {
            val dao = AppDatabase.getDatabase(context).jadwalDao()
            var hariIni = dao.getJadwalHariIni(tgl, bulan.toString(), tahun.toString())
            if (hariIni == null) {
                try {
                    val response = ApiConfig.getSettingService().getJadwalSholat(bulan, tahun).execute()
                    val sebulan = response.body()
                    if (response.isSuccessful && !sebulan.isNullOrEmpty()) {
                        dao.clearAll()
                        dao.insertAll(sebulan)
                        hariIni = dao.getJadwalHariIni(tgl, bulan.toString(), tahun.toString())
                    }
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Jadwal sholat gagal dimuat", e)
                }
            }
            withContext(Dispatchers.Main) {
                if (_binding != null) hariIni?.let { tampilkanJadwalSholat(it) }
            }
        }
    }

    private fun tampilkanJadwalSholat(jadwal: DataSholat) {
        binding.tvTanggalSholat.text =
            "Jadwal Sholat, ${jadwal.tglHijriyah} ${jadwal.blnHijriyah} ${jadwal.thnHijriyah} H"
        binding.tvSubuh.text = "Subuh ${jadwal.subuh}"
        binding.tvDzuhur.text = "Dzuhur ${jadwal.dzuhur}"
        binding.tvAshar.text = "Ashar ${jadwal.ashar}"
        binding.tvMaghrib.text = "Maghrib ${jadwal.maghrib}"
        binding.tvIsya.text = "Isya ${jadwal.isya}"
    }
}
