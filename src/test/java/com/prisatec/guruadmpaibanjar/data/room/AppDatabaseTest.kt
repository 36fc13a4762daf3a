/*
 * Checks the Room DAOs of AppDatabase directly against the real schema, one test per table, with
 * no server involved. Each test writes a few rows and then checks filters, sort order,
 * replace-on-same-id, the synced flags and deletes. The database comes from the process-wide
 * getDatabase instance, and @After drops that instance, so the next test opens a new one.
 */
package com.prisatec.guruadmpaibanjar.data.room

import com.prisatec.guruadmpaibanjar.TestStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        // Without this, the next test would get the previous test's closed-over instance from the
        // singleton.
        TestStub.closeDatabase()
    }

    @Test
    fun siswa() {
        val dao = db.siswaDao()
        dao.insertAll(listOf(SiswaEntity("s1", "k1", "Budi", "L"), SiswaEntity("s2", "k1", "Ani", "P"),
            SiswaEntity("s3", "k2", "Cici", "P")))
        // Only class k1 is returned, sorted by name: Ani comes before Budi although Budi was
        // inserted first, and Cici in k2 is left out.
        assertEquals(listOf("Ani", "Budi"), dao.getSiswaByKelas("k1").map { it.namaSiswa })
        dao.markAsSynced("s1")
        // s1 has been marked synced, so only s2 and s3 are still pending.
        assertEquals(setOf("s2", "s3"), dao.getUnsyncedSiswa().map { it.idSiswa }.toSet())
        dao.insertSiswa(SiswaEntity("s1", "k1", "Budi S", "L"))
        // A second insert with id s1 replaces the row, and the expected value shows the synced
        // flag back at false.
        assertEquals(SiswaEntity("s1", "k1", "Budi S", "L", false), dao.getSiswaById("s1"))
        dao.deleteById("s2")
        dao.deleteByKelas("k2")
        // deleteByKelas("k2") removed s3, the only student in k2.
        assertNull(dao.getSiswaById("s3"))
        assertEquals(listOf("s1"), dao.getSiswaByKelas("k1").map { it.idSiswa })
    }

    @Test
    fun kelasNewestYearFirst() {
        val dao = db.kelasDao()
        dao.insertAll(listOf(KelasEntity("a", "n1", "7A", "2023/2024", "2", false),
            KelasEntity("b", "n1", "7B", "2024/2025", "1", false), KelasEntity("c", "n2", "8A", "2025/2026", "1", false)))
        // Only teacher n1's classes, newest school year first: 2024/2025 (b) before 2023/2024 (a);
        // c belongs to n2.
        assertEquals(listOf("b", "a"), dao.getAllKelas("n1").map { it.idKelas })
    }

    @Test
    fun absen() = runBlocking<Unit> {
        val dao = db.absenDao()
        dao.insertAbsenList(listOf(AbsenEntity("a1", "j1", "k1", "s1", "2025-01-02", "H"),
            AbsenEntity("a2", "j1", "k1", "s2", "2025-01-02", "S"), AbsenEntity("a3", "j1", "k1", "s1", "2025-01-09", "H")))
        assertEquals(setOf("a1", "a2"), dao.getAbsenByKelasAndTanggal("k1", "2025-01-02").map { it.idAbsen }.toSet())
        // Dates are distinct and newest first: two rows on 2025-01-02 give a single entry after
        // 2025-01-09.
        assertEquals(listOf("2025-01-09", "2025-01-02"), dao.getTanggalAbsenByKelas("k1"))
        dao.markAsSynced("a3")
        assertEquals(setOf("a1", "a2"), dao.getUnsyncedAbsen().map { it.idAbsen }.toSet())
        dao.deleteAbsenByJadwalAndTanggal("j1", "2025-01-02")
        // Deleting by schedule j1 and date 2025-01-02 removed a1 and a2, leaving a3.
        assertEquals(listOf("a3"), dao.getAllAbsenLokal().map { it.idAbsen })
    }

    @Test
    fun agenda() {
        val dao = db.agendaDao()
        val a = AgendaEntity("g1", "n1", "k1", "Wudhu", "1-2", 30, 1, 0, 1, "Lisan", "2025-01-02", "08:00")
        dao.insertAgenda(a)
        dao.insertAgenda(a.copy(idAgenda = "g2", materi = "Shalat"))
        dao.insertAgenda(a.copy(idAgenda = "g3", nipGuru = "n2"))
        dao.markAsSynced("g2")
        // g2 is synced and g3 belongs to teacher n2, so only g1 is pending for n1, equal field for
        // field to what was inserted.
        assertEquals(listOf(a), dao.getUnsyncedAgenda("n1"))
    }

    @Test
    fun bk() = runBlocking<Unit> {
        val dao = db.bkDao()
        val b = BkEntity("b1", "n1", "k1", "7A", "2025-01-02", "Budi", "k", "t", "h", "Belajar", false, 100)
        dao.insertBk(b)
        dao.insertBk(b.copy(idBk = "b2", timestamp = 200))
        // Newest timestamp first: b2 (200) comes before b1 (100).
        assertEquals(listOf("b2", "b1"), dao.getAllBk("n1").map { it.idBk })
        dao.insertBk(b.copy(hasil = "selesai"))
        // Inserting with id b1 again replaced the row, so the new hasil is read back.
        assertEquals("selesai", dao.getBkById("b1")?.hasil)
        dao.markAsSynced("b1")
        // b1 is synced, so only b2 is still pending.
        assertEquals(listOf("b2"), dao.getUnsyncedBk().map { it.idBk })
        dao.deleteBkById("b2")
        assertNull(dao.getBkById("b2"))
    }

    @Test
    fun twoBookmarksOfOneSurahBothStay() = runBlocking<Unit> {
        val dao = db.bookmarkQuranDao()
        dao.insertBookmark(BookmarkQuranEntity(nomorSurat = 1, namaSurat = "Al-Fatihah", nomorAyat = 2, teksArab = "a", teksIndonesia = "i"))
        dao.insertBookmark(BookmarkQuranEntity(nomorSurat = 1, namaSurat = "Al-Fatihah", nomorAyat = 5, teksArab = "a", teksIndonesia = "i"))
        // Two ayat of surah 1 are both kept; the second insert did not replace the first.
        assertEquals(setOf(2, 5), dao.getBookmarkedAyatInSurat(1).toSet())
        dao.deleteBookmark(1, 2)
        // Delete by surah and ayat removes only ayah 2.
        assertEquals(listOf(5), dao.getBookmarkedAyatInSurat(1))
    }

    @Test
    fun doaOfOneCategoryOnly() = runBlocking<Unit> {
        val dao = db.doaDao()
        // The ids are D-BAWAH, D-ATAS and D-SEMUA; asking for BAWAH returns only its own row, not
        // SEMUA as well.
        dao.insertAll(listOf("BAWAH", "ATAS", "SEMUA").map { MasterDoaEntity("D-$it", "nip", "Doa", it, "DOA_SEHARI_HARI", false) })
        assertEquals(listOf("D-BAWAH"), dao.getDoaByKategori("BAWAH").map { it.idDoa })
    }

    @Test
    fun dokumen() = runBlocking<Unit> {
        val dao = db.dokumenDao()
        dao.insertDokumenList(listOf(DokumenEntity("t1", "RPM", "7"), DokumenEntity("t2", "RPM", "8"),
            DokumenEntity("t3", "ATP", "7")))
        assertEquals(setOf("t1", "t2"), dao.getDokumenByJenis("RPM").map { it.idTemplate }.toSet())
        dao.markAsPrinted("t2", "http://x/t2.pdf")
        // markAsPrinted sets the printed flag and stores the URL on that template only.
        assertEquals(DokumenEntity("t2", "RPM", "8", true, "http://x/t2.pdf"),
            dao.getDokumenByJenis("RPM").single { it.isPrinted })
    }

    @Test
    fun nilai() = runBlocking<Unit> {
        val dao = db.nilaiDao()
        dao.insertNilaiList(listOf(NilaiEntity("v1", "n1", "k1", "s1", "Zakat", 80), NilaiEntity("v2", "n1", "k1", "s2", "Zakat", 70),
            NilaiEntity("v3", "n1", "k1", "s1", "Puasa", 90)))
        // Distinct materi, sorted ascending: Puasa before Zakat, although the Zakat rows were
        // inserted first.
        assertEquals(listOf("Puasa", "Zakat"), dao.getMateriByKelas("k1"))
        dao.insertNilaiList(listOf(NilaiEntity("v2", "n1", "k1", "s2", "Zakat", 75)))
        // v2 was replaced, so its 70 is now 75, beside v1's 80.
        assertEquals(setOf(80, 75), dao.getNilaiByMateri("k1", "Zakat").map { it.nilai }.toSet())
        dao.markAsSynced("v1")
        assertEquals(setOf("v2", "v3"), dao.getUnsyncedNilai().map { it.idNilai }.toSet())
        dao.deleteNilaiById("v3")
        dao.deleteNilaiByMateri("k1", "Zakat")
        // v3 was deleted by id, and v1 and v2 by class k1 and materi Zakat, so nothing is left.
        assertEquals(0, dao.getAllNilaiLokal().size)
    }

    @Test
    fun notula() = runBlocking<Unit> {
        val dao = db.notulaDao()
        val n = NotulaEntity("r1", "n1", "2025-01-02", "08:00", "Aula", "Rapat", "isi", false, 100)
        dao.insertNotula(n)
        dao.insertNotula(n.copy(idNotula = "r2", timestamp = 200))
        assertEquals(listOf("r2", "r1"), dao.getAllNotula("n1").map { it.idNotula })
        dao.markAsSynced("r2")
        // getUnsyncedNotula takes no teacher argument; r2 is synced, so only the first note
        // remains.
        assertEquals(listOf(n), dao.getUnsyncedNotula())
        dao.deleteNotulaById("r1")
        assertNull(dao.getNotulaById("r1"))
        assertEquals(true, dao.getNotulaById("r2")?.isSynced)
    }

    @Test
    fun quran() = runBlocking<Unit> {
        val dao = db.quranDao()
        dao.insertAllSurat(listOf(SuratEntity(2, "ar", "Al-Baqarah", "Sapi", 286, "Madinah"),
            SuratEntity(1, "ar", "Al-Fatihah", "Pembukaan", 7, "Mekah")))
        assertEquals(listOf(1, 2), dao.getAllSurat().map { it.nomor })
        // With no saved position, the query returns null rather than throwing.
        assertNull(dao.getTerakhirDibaca())
        dao.simpanTerakhirDibaca(TerakhirDibacaEntity(nomorSurat = 1, namaSurat = "Al-Fatihah", nomorAyat = 3))
        dao.simpanTerakhirDibaca(TerakhirDibacaEntity(nomorSurat = 2, namaSurat = "Al-Baqarah", nomorAyat = 255))
        // The second save replaced the first: one row with the entity's first field at 1 now holds
        // surah 2, ayah 255.
        assertEquals(TerakhirDibacaEntity(1, 2, "Al-Baqarah", 255), dao.getTerakhirDibaca())
    }

    @Test
    fun remidi() = runBlocking<Unit> {
        val dao = db.remidiDao()
        dao.insertRemidiList(listOf(RemidiEntity("m1", "n1", "k1", "s1", "Zakat", "Remidi", 75),
            RemidiEntity("m2", "n1", "k1", "s2", "Wudhu", "Pengayaan", 90)))
        // Distinct materi across remidi and pengayaan rows, sorted: Wudhu before Zakat.
        assertEquals(listOf("Wudhu", "Zakat"), dao.getMateriRemidiByKelas("k1"))
        assertEquals(listOf("m1"), dao.getRemidiByMateri("k1", "Zakat").map { it.idRemidi })
        dao.markAsSynced("m1")
        assertEquals(listOf("m2"), dao.getUnsyncedRemidi().map { it.idRemidi })
        dao.deleteRemidiById("m2")
        // Deleting m2 by id leaves no Wudhu rows in k1.
        assertEquals(0, dao.getRemidiByMateri("k1", "Wudhu").size)
    }
}
