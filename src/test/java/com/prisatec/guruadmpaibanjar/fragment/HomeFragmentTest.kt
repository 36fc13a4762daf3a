/*
 * Drives MainActivity's home screen against TestStub. The test seeds cash-box entries and reads
 * today's prayer row straight from the setting service. It then checks that the home views show
 * the balance, the totals, the announcement, the prayer times and the session name. It goes on to
 * the expense card's navigation and the profile-updated broadcast. Finally it points ApiConfig at
 * a closed port and builds a second activity that must still show today's prayer times. setUp must
 * run first so TestStub is started and a session exists, and tearDown closes the database between
 * tests.
 */
package com.prisatec.guruadmpaibanjar.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prisatec.guruadmpaibanjar.MainActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.ui.DetailKeuanganActivity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import java.net.ServerSocket
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = SessionManager(app)

    @Before
    fun setUp() {
        TestStub.start()
        // The session is saved without TestStub.activate, which is why the inactive-account card
        // is expected to be visible further down.
        session.saveSession("Ahmad Fauzi", TestStub.NIP, "SDN Banjar Indah 1", "Kepsek", "1")
    }

    @After
    fun tearDown() {
        TestStub.closeDatabase()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsTheBalanceTheAnnouncementAndTodaysPrayerTimesThenTheCachedTimesOffline() {
        // Two incomes and one expense: income is 200000 + 50000 = 250000 and expense is 75000, so
        // the balance is 250000 - 75000 = 175000, shown with dot thousand separators.
        TestStub.control("kencleng", mapOf("entries" to listOf(
            mapOf("tipe" to "masuk", "nama" to "Infaq", "jumlah" to 200000, "tanggal" to "2026-03-01"),
            mapOf("tipe" to "masuk", "nama" to "Infaq", "jumlah" to 50000, "tanggal" to "2026-03-08"),
            mapOf("tipe" to "keluar", "nama" to "Iqro", "jumlah" to 75000, "tanggal" to "2026-03-09"))))
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the + 1; single throws unless exactly one row
        // carries today's day number, so the timetable is expected to hold one row per day.
        val sholat = ApiConfig.getSettingService().getJadwalSholat(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR))
            .execute().body()!!.single { it.tanggal == now.get(Calendar.DAY_OF_MONTH).toString() }

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestStub.await { home.text(R.id.tv_saldo_sekarang).contains("175.000") }
        // Only digits and dots are kept, which strips any currency prefix or label around each
        // amount before comparing.
        assertEquals(listOf("250.000", "75.000"), listOf(R.id.tv_total_pemasukan, R.id.tv_total_pengeluaran)
            .map { home.text(it).filter { c -> c.isDigit() || c == '.' } })
        TestStub.await { home.findViewById<View>(R.id.card_pengumuman).visibility == View.VISIBLE }
        assertEquals("Rapat KKG PAI", home.text(R.id.tv_pengumuman_judul))
        TestStub.await { home.text(R.id.tv_subuh) == "Subuh ${sholat.subuh}" }
        assertEquals("Isya ${sholat.isya}", home.text(R.id.tv_isya))
        assertEquals("Ahmad Fauzi", home.text(R.id.tv_nama_guru))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.card_akun_nonaktif).visibility)

        home.findViewById<View>(R.id.card_pengeluaran).performClick()
        val riwayat = shadowOf(home).nextStartedActivity
        assertEquals(DetailKeuanganActivity::class.java.name, riwayat.component!!.className)
        assertEquals("keluar", riwayat.getStringExtra("TIPE_KEUANGAN"))

        // The profile edit screen's broadcast refreshes the header.
        session.updateProfileSession("Ahmad Fauzi, S.Pd.I", "SDN Banjar Indah 1", "Kepsek", "1", "", "")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.prisatec.guruadmpaibanjar.PROFILE_UPDATED"))
        TestStub.await { home.text(R.id.tv_nama_guru) == "Ahmad Fauzi, S.Pd.I" }

        // ServerSocket(0) takes a free port and use closes it at once, so nothing listens at the
        // new base URL and every request of the second activity fails.
        ApiConfig.baseUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestStub.await { offline.text(R.id.tv_subuh) == "Subuh ${sholat.subuh}" }
        assertEquals("Maghrib ${sholat.maghrib}", offline.text(R.id.tv_maghrib))
    }
}
