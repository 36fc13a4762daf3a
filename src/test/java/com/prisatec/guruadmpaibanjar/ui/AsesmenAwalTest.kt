/*
 * Drives the initial-assessment flow end to end for the class seeded by AdmBukuTestBase. The path
 * runs from the class picker to the input screen, through one student's dialog, then a local save
 * and the horizontal recap. Budi is inserted before Ahmad, yet every list is expected to show
 * Ahmad first, so those screens do not list students in insertion order.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TableRow
import android.widget.TextView
import com.prisatec.guruadmpaibanjar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Class "7A" with Ahmad and Budi, stored through the app's own DAOs. */
abstract class AdmBukuTestBase : ClassesTestBase() {
    /**
     * Same value the session holds and the seeded class carries, so DAO queries filtered by this
     * NIP see the rows these tests create.
     */
    val nip = NIP

    @Before
    fun seed() {
        kelas("K1", "7A")
        siswa("S2", "K1", "Budi", "L")
        siswa("S1", "K1", "Ahmad", "L")
    }
}

@RunWith(RobolectricTestRunner::class)
class AsesmenAwalTest : AdmBukuTestBase() {

    @Test
    fun recordsAhmadsAssessmentAndShowsItInTheRecap() {
        val pilih = start(AsesmenAwalActivity::class.java)
        row(pilih, R.id.rv_kelas).performClick()
        val input = next(pilih, InputAsesmenAwalActivity::class.java)
        assertEquals("Asesmen Kelas 7A", input.findViewById<TextView>(R.id.tvTitle).text.toString())

        val ahmad = row(input, R.id.rvSiswaAsesmen)
        assertEquals("Ahmad", ahmad.findViewById<TextView>(R.id.tvNamaSiswa).text.toString())
        ahmad.findViewById<View>(R.id.btnInput).performClick()
        val d = dialog()
        // Saving with no status chosen is refused with a toast and leaves the dialog open, which
        // is why the same dialog d is filled in next.
        d.v<View>(R.id.btnSimpanDialog).performClick()
        waitToast("Pilih status Lancar dan Diniyah!")

        d.v<EditText>(R.id.etJilid).setText("3")
        d.v<RadioButton>(R.id.rbLancarYa).isChecked = true
        d.v<RadioButton>(R.id.rbDiniyahYa).isChecked = true
        d.v<EditText>(R.id.etNamaDiniyah).setText("MDA X")
        d.v<View>(R.id.btnSimpanDialog).performClick()
        // Traced from the input: jilid "3" gives "Iqra (3)" and Diniyah "Ya" gives "Ikut Diniyah",
        // joined with " • ".
        assertEquals("Iqra (3) • Ikut Diniyah",
            row(input, R.id.rvSiswaAsesmen).findViewById<TextView>(R.id.tvRingkasanAsesmen).text.toString())

        input.findViewById<View>(R.id.btn_simpan_lokal).performClick()
        waitToast("Berhasil disimpan ke lokal")
        assertTrue(input.isFinishing)
        // single() also proves that Budi, who was never assessed, got no row from the save.
        val saved = db.asesmenAwalDao().getUnsyncedAsesmen(nip).single()
        assertEquals(listOf("S1", "K1", "Ya", "Ya", "MDA X", false),
            listOf(saved.idSiswa, saved.idKelas, saved.isLancar, saved.isDiniyah, saved.namaDiniyah, saved.isSynced))

        pilih.findViewById<View>(R.id.btn_rekap_horizontal).performClick()
        val rekap = next(pilih, AsesmenAwalHorizontalActivity::class.java)
        val table = rekap.findViewById<android.widget.TableLayout>(R.id.tableLayoutAsesmen)
        // The table fills asynchronously; 3 children means a header row plus one row per student.
        waitUntil { table.childCount == 3 }
        fun cells(i: Int) = (table.getChildAt(i) as TableRow).let { r -> (0 until r.childCount).map { (r.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("1", "Ahmad", "Iqra", "3", "Ya", "Ya", "MDA X"), cells(1))
        // A student without an assessment shows "-" in every data column.
        assertEquals(listOf("2", "Budi", "-", "-", "-", "-", "-"), cells(2))
    }
}
