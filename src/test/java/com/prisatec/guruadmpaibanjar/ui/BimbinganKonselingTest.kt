/*
 * Covers the counselling-note list and its input screen through adding, editing and deleting a
 * note, checking what was stored through bkDao. seedNote writes one note with the id BK-1
 * directly, so the edit and delete tests start from a known row. pick selects from the student
 * AutoCompleteTextView by calling its item-click listener once the adapter has loaded enough
 * entries.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.chip.ChipGroup
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.BkEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BimbinganKonselingTest : AdmBukuTestBase() {

    /**
     * runBlocking lets the DAO write run from plain test code before any screen starts.
     */
    private fun seedNote() = runBlocking {
        db.bkDao().insertBk(BkEntity("BK-1", nip, "K1", "7A", "2026-01-05", "Ahmad", "Sering terlambat", "", "", "B"))
    }

    private fun pick(ac: AutoCompleteTextView, position: Int) {
        // The adapter fills after an asynchronous load, so the wait ends only once the requested
        // position exists.
        waitUntil { (ac.adapter?.count ?: 0) > position }
        // Calling the listener directly, with a null parent and view, selects the entry without
        // opening the dropdown popup.
        ac.onItemClickListener.onItemClick(null, null, position, 0)
    }

    @Test
    fun addsANoteThatTheListShows() {
        val list = start(BimbinganKonselingActivity::class.java)
        // Waiting for the empty view confirms that the initial load finished before the add button
        // is tapped.
        waitUntil { list.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        list.findViewById<View>(R.id.fabTambahBk).performClick()
        val input = next(list, InputBimbinganKonselingActivity::class.java)
        input.findViewById<View>(R.id.btnSimpan).performClick()
        // With every field blank, the toast names the four required inputs and nothing is stored.
        waitToast("Kelas, Bidang, Nama Siswa, dan Keluhan wajib diisi!")

        TestStub.tapPick(input.findViewById(R.id.spinnerKelas), 0)
        pick(input.findViewById(R.id.acSiswa), 0)
        // Bidang position 2 is stored as the code "B", as the assertion below shows, and the list
        // displays it as "Belajar".
        TestStub.tapPick(input.findViewById(R.id.spinnerBidang), 2)
        input.findViewById<TextView>(R.id.etKeluhan).text = "Sering terlambat"
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Catatan BK disimpan!")

        val saved = runBlocking { db.bkDao().getAllBk(nip) }.single()
        assertEquals(listOf("K1", "7A", "Ahmad", "B", "Sering terlambat", false),
            listOf(saved.idKelas, saved.namaKelas, saved.namaSiswa, saved.bidang, saved.keluhan, saved.isSynced))
        // A freshly started list reads the database again, so it shows the note the input screen
        // wrote.
        val again = start(BimbinganKonselingActivity::class.java)
        assertEquals("Belajar", row(again, R.id.rvBk).findViewById<TextView>(R.id.tvBidang).text.toString())
    }

    @Test
    fun editsANoteUnderTheSameId() {
        seedNote()
        val list = start(BimbinganKonselingActivity::class.java)
        row(list, R.id.rvBk).findViewById<View>(R.id.btnEdit).performClick()
        val input = next(list, InputBimbinganKonselingActivity::class.java)
        assertEquals("Edit Catatan BK", input.findViewById<TextView>(R.id.tvTitle).text.toString())
        val keluhan = input.findViewById<TextView>(R.id.etKeluhan)
        // The form is filled from the stored note asynchronously, so wait before editing it.
        waitUntil { keluhan.text.toString() == "Sering terlambat" }
        // The one student name stored on the note comes back as a single chip.
        assertEquals(1, input.findViewById<ChipGroup>(R.id.chipGroupSiswa).childCount)
        keluhan.text = "Sering mengantuk"
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Catatan BK disimpan!")

        val saved = runBlocking { db.bkDao().getAllBk(nip) }.single()
        // single() plus the unchanged id BK-1 shows that editing overwrites the note instead of
        // inserting a second one.
        assertEquals(listOf("BK-1", "Sering mengantuk", "B", "Ahmad", "7A"),
            listOf(saved.idBk, saved.keluhan, saved.bidang, saved.namaSiswa, saved.namaKelas))
    }

    @Test
    fun deletesANoteAfterConfirming() {
        seedNote()
        val list = start(BimbinganKonselingActivity::class.java)
        row(list, R.id.rvBk).findViewById<View>(R.id.btnDelete).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list reloads after the delete and turns empty once the row is gone.
        waitUntil { list.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertTrue(runBlocking { db.bkDao().getAllBk(nip) }.isEmpty())
    }
}
