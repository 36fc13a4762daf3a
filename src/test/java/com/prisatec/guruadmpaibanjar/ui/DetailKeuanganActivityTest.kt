/*
 * Checks the income and expense history screen against four entries configured with
 * TestStub.control under "kencleng". The tests cover filtering by tipe, newest-first order,
 * grouping under month headers, and the message shown when nothing answers. riwayat starts the
 * screen with the two extras it reads. rows lays the list out and turns each child into either a
 * header string or "name|date|amount".
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetailKeuanganActivityTest {

    @Before
    fun setUp() {
        TestStub.start()
        // Three "masuk" entries and one "keluar", deliberately out of date order and one with a
        // time of day, so sorting, filtering and date parsing are all exercised.
        TestStub.control("kencleng", mapOf("entries" to listOf(
            mapOf("tipe" to "masuk", "nama" to "Infaq 4A", "jumlah" to 150000, "tanggal" to "2026-02-20"),
            mapOf("tipe" to "keluar", "nama" to "Beli Iqro", "jumlah" to 60000, "tanggal" to "2026-03-10"),
            mapOf("tipe" to "masuk", "nama" to "Infaq 5B", "jumlah" to 85000, "tanggal" to "2026-03-26 10:15:00"),
            mapOf("tipe" to "masuk", "nama" to "Infaq 6A", "jumlah" to 40000, "tanggal" to "2026-03-06"))))
    }

    /** Each row of the history list as text: a month header, or "name|date|amount". */
    private fun riwayat(tipe: String, judul: String): DetailKeuanganActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailKeuanganActivity::class.java)
            .putExtra("TIPE_KEUANGAN", tipe).putExtra("JUDUL_HALAMAN", judul)
        return Robolectric.buildActivity(DetailKeuanganActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: DetailKeuanganActivity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv_riwayat)
        // The adapter is set only after the response arrives.
        TestStub.await { rv.adapter != null }
        // AT_MOST lets the list take just the height its rows need; laying out at that measured
        // height then binds every row as a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1000, rv.measuredHeight)
        return (0 until rv.childCount).map { i ->
            val v = rv.getChildAt(i)
            // Only header rows contain tv_header_bulan, so a null result falls through to the item
            // format.
            v.findViewById<TextView>(R.id.tv_header_bulan)?.text?.toString()
                ?: listOf(R.id.tv_nama, R.id.tv_tanggal, R.id.tv_jumlah).joinToString("|") {
                    // Formatted amounts may contain a non-breaking space, which is replaced so the
                    // expected strings can use plain spaces.
                    v.findViewById<TextView>(it).text.toString().replace('\u00a0', ' ')
                }
        }
    }

    @Test
    fun pemasukanShowsTheIncomeNewestFirstUnderMonthHeaders() {
        val activity = riwayat("masuk", "Riwayat Pemasukan")
        assertEquals("Riwayat Pemasukan", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        // Traced: the March incomes on the 26th and 6th come newest first, and 10 March is absent
        // because it is "keluar". February follows, and "2026-03-26 10:15:00" still shows as the
        // date alone.
        assertEquals(listOf("Maret 2026", "Infaq 5B|26 Maret 2026|+ Rp 85.000", "Infaq 6A|6 Maret 2026|+ Rp 40.000",
            "Februari 2026", "Infaq 4A|20 Februari 2026|+ Rp 150.000"), rows(activity))
    }

    @Test
    fun pengeluaranShowsOnlyTheExpenses() {
        assertEquals(listOf("Maret 2026", "Beli Iqro|10 Maret 2026|- Rp 60.000"), rows(riwayat("keluar", "Riwayat Pengeluaran")))
    }

    @Test
    fun noServerShowsTheConnectionMessage() {
        // Port 0 picks a free port, and use closes the socket at once, so nothing listens on that
        // URL and the request fails to connect.
        ApiConfig.baseUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        val activity = riwayat("masuk", "Riwayat Pemasukan")
        val empty = activity.findViewById<TextView>(R.id.tv_empty)
        TestStub.await { empty.visibility == View.VISIBLE }
        assertEquals("Koneksi terputus. Periksa jaringan Anda.", empty.text.toString())
    }
}
