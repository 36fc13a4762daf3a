/*
 * Tests the Quran screens against the stub server that TestStub starts: the surah list, verse
 * detail, bookmarks and the last-read marker, with Room holding what the screens cache and store.
 * serverGone points ApiConfig at a port that was just freed, so later loads must come from Room or
 * end in a toast. Screens are opened by replaying the intents earlier screens recorded, so each
 * step checks both the intent and the screen it leads to.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.DetailSuratActivity
import com.prisatec.guruadmpaibanjar.MainActivity
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuranTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Asks getDatabase on each access instead of holding one instance.
     */
    private val db get() = AppDatabase.getDatabase(app)

    @Before
    fun setUp() {
        TestStub.start()
    }

    @After
    fun tearDown() {
        TestStub.closeDatabase()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun list(a: Activity, id: Int): RecyclerView = a.findViewById(id)

    /**
     * Waits until the adapter reports n items. Using -1 when there is no adapter yet keeps n = 0
     * from passing before one is set.
     */
    private fun awaitRows(rv: RecyclerView, n: Int) = TestStub.await { (rv.adapter?.itemCount ?: -1) == n }

    /** the laid-out row at pos (scrolled into view) */
    private fun row(rv: RecyclerView, pos: Int): View {
        // findViewHolderForAdapterPosition returns null for rows that are not attached, so the
        // list is scrolled and the looper idled first.
        rv.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /**
     * Verse numbers bookmarked in surah 1, sorted so comparisons ignore insert order.
     */
    private fun bookmarked() = runBlocking { db.bookmarkQuranDao().getBookmarkedAyatInSurat(1).sorted() }

    private fun fatihah(scrollTo: Int? = null) = open(DetailSuratActivity::class.java,
        Intent(app, DetailSuratActivity::class.java).putExtra("NOMOR_SURAT", 1).putExtra("NAMA_SURAT", "Al-Fatihah")
            .apply { if (scrollTo != null) putExtra("SCROLL_TO_AYAT", scrollTo) })

    private fun serverGone() {
        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there,
        // so requests to this base URL fail to connect.
        ApiConfig.baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/"
    }

    @Test
    fun surahListComesFromTheServerOnceThenFromRoom() {
        SessionManager(app).saveSession("Ahmad Fauzi", TestStub.NIP, "SDN Banjar Indah 1", "Kepsek", "1")
        val home = open(MainActivity::class.java)
        home.findViewById<View>(R.id.btn_shortcut_quran).performClick()
        val quran = open(QuranActivity::class.java, next(home))
        val rv = list(quran, R.id.rv_surat)
        awaitRows(rv, 4)
        val first = row(rv, 0)
        assertEquals("Al-Fatihah", text(first, R.id.tv_nama_latin))
        assertEquals("Pembukaan • 7 Ayat", text(first, R.id.tv_arti_ayat))
        assertEquals("Belum Ada Riwayat", quran.findViewById<TextView>(R.id.tv_last_read).text.toString())
        // The first load writes the four surahs to Room. Waiting here ensures the cache is filled
        // before the server is taken away.
        TestStub.await { runBlocking { db.quranDao().getAllSurat() }.size == 4 }

        // With the server gone, the second screen can list the four surahs only from Room.
        serverGone()
        val again = open(QuranActivity::class.java)
        val rv2 = list(again, R.id.rv_surat)
        awaitRows(rv2, 4)
        assertEquals("An-Nas", text(row(rv2, 3), R.id.tv_nama_latin))
        row(rv2, 0).performClick()
        val detail = next(again)
        assertEquals(DetailSuratActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("NOMOR_SURAT", 0))
        assertEquals("Al-Fatihah", detail.getStringExtra("NAMA_SURAT"))
    }

    @Test
    fun noServerAndNoCacheSaysErrorKoneksi() {
        serverGone()
        open(QuranActivity::class.java)
        TestStub.await { ShadowToast.getTextOfLatestToast() == "Error Koneksi" }
    }

    @Test
    fun unknownSurahSaysGagalMemuatAyat() {
        // The stub serves no surah 99, so loading its verses fails.
        open(DetailSuratActivity::class.java, Intent(app, DetailSuratActivity::class.java).putExtra("NOMOR_SURAT", 99))
        TestStub.await { ShadowToast.getTextOfLatestToast() == "Gagal memuat ayat" }
    }

    @Test
    fun twoBookmarksAreKeptListedAndLeadBackToTheirVerse() {
        val detail = fatihah()
        val rv = list(detail, R.id.rv_ayat)
        awaitRows(rv, 7)
        assertEquals("Ayat 7", text(row(rv, 6), R.id.tv_nomor_ayat))
        row(rv, 1).findViewById<View>(R.id.btnBookmark).performClick()
        TestStub.await { bookmarked() == listOf(2) }
        row(rv, 4).findViewById<View>(R.id.btnBookmark).performClick()
        // Also waiting for two toasts ensures the second bookmark's save has finished before its
        // message is read.
        TestStub.await { bookmarked() == listOf(2, 5) && ShadowToast.shownToastCount() == 2 }
        assertEquals("Ayat disimpan ke Bookmark", ShadowToast.getTextOfLatestToast())

        val quran = open(QuranActivity::class.java)
        quran.findViewById<View>(R.id.card_bookmark).performClick()
        val toList = next(quran)
        assertEquals(BookmarkActivity::class.java.name, toList.component!!.className)
        val marks = open(BookmarkActivity::class.java, toList)
        val rvMarks = list(marks, R.id.rv_bookmark)
        awaitRows(rvMarks, 2)
        // Verse 5 is listed before verse 2 in the bookmark list.
        assertEquals("QS. Al-Fatihah : 2", text(row(rvMarks, 1), R.id.tv_surat_ayat))
        val five = row(rvMarks, 0)
        assertEquals("QS. Al-Fatihah : 5", text(five, R.id.tv_surat_ayat))
        five.performClick()

        // the verse opens in view, its bookmark read back from Room: one tap removes it
        val back = open(DetailSuratActivity::class.java, next(marks))
        val rvBack = list(back, R.id.rv_ayat)
        awaitRows(rvBack, 7)
        // Gives the detail screen time to scroll to the verse it was opened at before the visible
        // range is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val lm = rvBack.layoutManager as LinearLayoutManager
        assertTrue(lm.findFirstVisibleItemPosition() > 0 && lm.findLastVisibleItemPosition() >= 4)
        // Removing verse 5 leaves only verse 2, and a freshly opened bookmark list then shows a
        // single row.
        row(rvBack, 4).findViewById<View>(R.id.btnBookmark).performClick()
        TestStub.await { ShadowToast.getTextOfLatestToast() == "Bookmark dihapus" }
        assertEquals(listOf(2), bookmarked())
        awaitRows(list(open(BookmarkActivity::class.java), R.id.rv_bookmark), 1)
    }

    @Test
    fun lastReadVerseShowsOnTheQuranScreenAndOpensThere() {
        val detail = fatihah()
        val rv = list(detail, R.id.rv_ayat)
        awaitRows(rv, 7)
        // Position 2 is verse 3, which the star marks as last read.
        row(rv, 2).findViewById<View>(R.id.btnStar).performClick()
        TestStub.await { ShadowToast.getTextOfLatestToast() == "Ditandai sebagai terakhir dibaca" }

        val quran = open(QuranActivity::class.java)
        val label = quran.findViewById<TextView>(R.id.tv_last_read)
        TestStub.await { label.text.toString() == "Al-Fatihah : 3" }
        quran.findViewById<View>(R.id.card_last_read).performClick()
        val intent = next(quran)
        assertEquals(1, intent.getIntExtra("NOMOR_SURAT", 0))
        assertEquals("Al-Fatihah", intent.getStringExtra("NAMA_SURAT"))
        // The last-read card sends the surah number, its name and verse 3, so the detail screen
        // can open at that verse.
        assertEquals(3, intent.getIntExtra("SCROLL_TO_AYAT", 0))
    }
}
