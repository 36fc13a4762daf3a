/*
 * Shows the finance history entries of one type, taken from the intent and defaulting to "masuk",
 * fetched from a remote service with Retrofit. onCreate sets up the views and then calls
 * fetchDataRiwayat. Its callback switches between the progress bar, the list and the empty
 * message. On success the raw entries go through groupDataByMonth, which builds one mixed list of
 * month header strings and entry objects. RiwayatAdapter renders that list, choosing a header or
 * card layout by each element's runtime type, and reuses the activity's date formatters and
 * tipeKeuangan to format dates and to sign and colour amounts.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.model.DetailKeuanganResponse
import com.prisatec.guruadmpaibanjar.data.model.RiwayatKeuangan
import com.prisatec.guruadmpaibanjar.databinding.ActivityDetailKeuanganBinding
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailKeuanganActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailKeuanganBinding
    /**
     * Drives both the request filter and, in the adapter, the sign of every amount; any value
     * other than "masuk" is shown with a minus.
     */
    private var tipeKeuangan = "masuk"

    /**
     * Shared by the header and card formatters so month names come out in Indonesian.
     */
    private val localeID = Locale("id", "ID")

    // Format dari database
    private val sqlFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * Which parser applies is chosen by string length: text longer than 10 characters, like the
     * 19-character yyyy-MM-dd HH:mm:ss form, uses sqlFormatFull, while a plain 10-character date
     * uses sqlFormatShort.
     */
    private val sqlFormatShort = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    // Format untuk Header Bulan (Contoh: "Maret 2026")
    private val headerFormat = SimpleDateFormat("MMMM yyyy", localeID)

    // Format untuk Tanggal di kartu (Contoh: "26 Maret 2026")
    private val humanFormat = SimpleDateFormat("d MMMM yyyy", localeID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailKeuanganBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read before fetchDataRiwayat runs, because both the request and the later sign choice
        // use it.
        tipeKeuangan = intent.getStringExtra("TIPE_KEUANGAN") ?: "masuk"
        val judulHalaman = intent.getStringExtra("JUDUL_HALAMAN") ?: "Riwayat Keuangan"

        binding.tvTitle.text = judulHalaman
        binding.btnBack.setOnClickListener { finish() }
        binding.rvRiwayat.layoutManager = LinearLayoutManager(this)

        fetchDataRiwayat()
    }

    private fun fetchDataRiwayat() {
        // Loading state: only the spinner is visible until one of the callbacks hides it.
        binding.progressBar.visibility = View.VISIBLE
        binding.rvRiwayat.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE

        val token = "YOUR_API_KEY"

        ApiConfig.kenclengService.getDetailRiwayat(token, tipeKeuangan).enqueue(object : Callback<DetailKeuanganResponse> {
            override fun onResponse(call: Call<DetailKeuanganResponse>, response: Response<DetailKeuanganResponse>) {
                binding.progressBar.visibility = View.GONE

                // A successful HTTP reply whose status field is not "sukses" is handled the same
                // way as an HTTP error.
                if (response.isSuccessful && response.body()?.status == "sukses") {
                    val dataMentah = response.body()?.data

                    // Null data and an empty list both end in the empty message that names the
                    // type.
                    if (!dataMentah.isNullOrEmpty()) {
                        // PROSES PENGELOMPOKAN DATA (GROUPING)
                        val dataTergrup = groupDataByMonth(dataMentah)

                        binding.rvRiwayat.visibility = View.VISIBLE
                        // Masukkan data yang sudah berupa List campuran (String & Object)
                        binding.rvRiwayat.adapter = RiwayatAdapter(dataTergrup)
                    } else {
                        binding.tvEmpty.visibility = View.VISIBLE
                        binding.tvEmpty.text = "Belum ada catatan riwayat $tipeKeuangan."
                    }
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.tvEmpty.text = "Gagal memuat data dari server."
                }
            }

            // Network or conversion failures land here; the list stays hidden.
            override fun onFailure(call: Call<DetailKeuanganResponse>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                binding.tvEmpty.visibility = View.VISIBLE
                binding.tvEmpty.text = "Koneksi terputus. Periksa jaringan Anda."
            }
        })
    }

    // Magic Function: Menyisipkan String Bulan ke List
    private fun groupDataByMonth(list: List<RiwayatKeuangan>): List<Any> {
        // Walks entries in the order the server sent them and inserts a header only when the
        // month-year differs from the previous parsed entry's. Grouping is only correct if the
        // list is sorted by date; interleaved months such as March, April, March produce three
        // headers.
        val groupedList = mutableListOf<Any>()
        // Starting empty guarantees that the first parsable entry always gets a header.
        var currentMonthYear = ""

        for (item in list) {
            try {
                // A malformed date makes parse throw, which the catch below swallows.
                val dateObj = if (item.tanggal.length > 10) sqlFormatFull.parse(item.tanggal) else sqlFormatShort.parse(item.tanggal)

                if (dateObj != null) {
                    val monthYear = headerFormat.format(dateObj) // Dapet "Maret 2026"

                    // Jika bulan berubah, sisipkan Header String
                    if (monthYear != currentMonthYear) {
                        groupedList.add(monthYear)
                        currentMonthYear = monthYear
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Outside the try, so an entry with an unparsable date is still added, under whatever
            // header came before it.
            groupedList.add(item) // Sisipkan Object Kartu
        }
        return groupedList
    }

    inner class RiwayatAdapter(private val items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Definisi ViewType
        private val TYPE_HEADER = 0
        private val TYPE_ITEM = 1

        // Tentukan View mana yang dipakai berdasarkan data di posisi ini
        override fun getItemViewType(position: Int): Int {
            // Relies on groupDataByMonth putting only String headers and RiwayatKeuangan entries
            // in the list; any other type would be treated as an item and fail the cast in
            // onBindViewHolder.
            return if (items[position] is String) TYPE_HEADER else TYPE_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_bulan, parent, false)
                HeaderViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_riwayat_keuangan, parent, false)
                ItemViewHolder(view)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                // Bind Teks Header
                val headerText = items[position] as String
                holder.tvHeader.text = headerText

            } else if (holder is ItemViewHolder) {
                // Bind Kartu Keuangan
                val item = items[position] as RiwayatKeuangan
                holder.tvNama.text = item.nama

                // Format Tanggal
                try {
                    // Same length rule as groupDataByMonth; if parsing fails or returns null, the
                    // raw text is shown instead.
                    val format = if (item.tanggal.length > 10) sqlFormatFull else sqlFormatShort
                    val dateObj = format.parse(item.tanggal)
                    holder.tvTanggal.text = if (dateObj != null) humanFormat.format(dateObj) else item.tanggal
                } catch (e: Exception) {
                    holder.tvTanggal.text = item.tanggal
                }

                // Format Uang
                val formatRupiah = NumberFormat.getCurrencyInstance(localeID)
                // The two replace calls put a space after the currency symbol and drop a zero
                // cents suffix, so output like Rp1.500,00 becomes Rp 1.500.
                val jumlahFormat = formatRupiah.format(item.jumlah).replace("Rp", "Rp ").replace(",00", "")

                // The sign and colour come from the screen's type, not from the individual entry.
                if (tipeKeuangan == "masuk") {
                    holder.tvJumlah.setTextColor(Color.parseColor("#198754"))
                    holder.tvJumlah.text = "+ $jumlahFormat"
                } else {
                    holder.tvJumlah.setTextColor(Color.parseColor("#DC3545"))
                    holder.tvJumlah.text = "- $jumlahFormat"
                }
            }
        }

        /**
         * Counts header rows and entry cards together, matching the positions used in
         * getItemViewType.
         */
        override fun getItemCount(): Int = items.size

        inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvHeader: TextView = view.findViewById(R.id.tv_header_bulan)
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvNama: TextView = view.findViewById(R.id.tv_nama)
            val tvTanggal: TextView = view.findViewById(R.id.tv_tanggal)
            val tvJumlah: TextView = view.findViewById(R.id.tv_jumlah)
        }
    }
}
