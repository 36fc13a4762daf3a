/*
 * Drives KelasActivity under Robolectric through adding, renaming, deleting and opening a class,
 * and checks the toasts, the list and the rows the Room DAOs return. The database and the form
 * helpers are inherited from ClassesTestBase. In the first test each step builds on the one
 * before, so the row positions it clicks depend on the inserts made earlier.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.view.View
import com.prisatec.guruadmpaibanjar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KelasActivityTest : ClassesTestBase() {

    /**
     * Opens the add form with the floating button, types the name and saves. It asserts nothing,
     * so each caller checks the toast the outcome produced.
     */
    private fun add(act: KelasActivity, nama: String) {
        act.findViewById<View>(R.id.fab_add).performClick()
        fill(R.id.et_nama_kelas, nama)
        click(R.id.btn_simpan_kelas)
    }

    @Test
    fun addRenameAndDeleteClasses() {
        val act = Robolectric.buildActivity(KelasActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.tv_empty).visibility)

        // A name of only a space is refused, so nothing is inserted and the list later starts with
        // 4A.
        add(act, " ")
        assertEquals("Semua data wajib diisi", ShadowToast.getTextOfLatestToast())
        add(act, "4A")
        assertEquals("Tersimpan Lokal (Menunggu Sinkron)", ShadowToast.getTextOfLatestToast())
        add(act, "5B")
        // 4a differs from 4A only in case, yet it is refused as a duplicate, so just two rows
        // exist.
        add(act, "4a")
        assertEquals("Gagal: Kelas '4a' sudah ada di daftar Anda!", ShadowToast.getTextOfLatestToast())
        val rows = db.kelasDao().getAllKelas(NIP)
        assertEquals(listOf("4A", "5B"), rows.map { it.namaKelas })
        assertEquals(listOf("2026/2027 Ganjil"), rows.map { "${it.tahunAjaran} ${it.semester}" }.distinct())
        assertFalse(rows.any { it.isSynced })

        // rename 5B through its card's edit button
        row(act, R.id.rv_kelas, 1).findViewById<View>(R.id.btn_edit).performClick()
        fill(R.id.et_nama_kelas, "5C")
        click(R.id.btn_simpan_kelas)
        assertEquals("Kelas Diupdate di Lokal", ShadowToast.getTextOfLatestToast())
        // Index 1 is the renamed class. Matching its idKelas shows the edit updated the existing
        // row instead of adding one.
        val renamed = db.kelasDao().getAllKelas(NIP)[1]
        assertEquals(rows[1].idKelas to "5C", renamed.idKelas to renamed.namaKelas)

        // delete 4A with its students
        siswa("SIS-1", rows[0].idKelas, "Ani", "P")
        siswa("SIS-2", rows[0].idKelas, "Budi", "L")
        row(act, R.id.rv_kelas, 0).findViewById<View>(R.id.btn_delete).performClick()
        confirm()
        assertEquals("Kelas dihapus dari memori lokal", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("5C"), db.kelasDao().getAllKelas(NIP).map { it.namaKelas })
        // The two students seeded for 4A are gone as well, so deleting a class also removes its
        // students.
        assertEquals(0, db.siswaDao().getSiswaByKelas(rows[0].idKelas).size)
    }

    @Test
    fun cardOpensItsStudents() {
        kelas("KLS-1", "4A")
        val act = Robolectric.buildActivity(KelasActivity::class.java).setup().get()
        row(act, R.id.rv_kelas, 0).performClick()
        // Robolectric only records the start. The test reads the intent's target and extras
        // instead of launching SiswaActivity.
        val started = shadowOf(act).nextStartedActivity
        assertEquals(SiswaActivity::class.java.name, started.component!!.className)
        assertEquals("KLS-1" to "4A", started.getStringExtra("ID_KELAS") to started.getStringExtra("NAMA_KELAS"))
    }
}
