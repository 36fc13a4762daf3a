/*
 * Covers the meeting-notes list and input screens: adding, editing, copying and deleting a
 * NotulaEntity, checked against what notulaDao returns for the session nip. The database and the
 * screen helpers come from AdmBukuTestBase. A test that needs the current Room state opens a new
 * list screen to read it.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.data.room.NotulaEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotulaRapatTest : AdmBukuTestBase() {

    /**
     * Stores NOT-1 with date 2026-01-05, time 09:00, place Aula, agenda Rapat KKG and text Bahas
     * jadwal. Later assertions compare against these values.
     */
    private fun seedNotula() = runBlocking {
        db.notulaDao().insertNotula(NotulaEntity("NOT-1", nip, "2026-01-05", "09:00", "Aula", "Rapat KKG", "Bahas jadwal"))
    }

    private fun notes() = runBlocking { db.notulaDao().getAllNotula(nip) }

    @Test
    fun addsMinutesThatTheListShows() {
        val list = start(NotulaRapatActivity::class.java)
        list.findViewById<View>(R.id.fabTambahNotula).performClick()
        val input = next(list, InputNotulaRapatActivity::class.java)
        // Saving with agenda and notes empty is refused, so the note saved later is the only row.
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Agenda dan Catatan tidak boleh kosong!")

        val form = input.window.decorView
        text(form, R.id.etAgenda, "Rapat KKG")
        text(form, R.id.etWaktu, "09:00")
        text(form, R.id.etTempat, "Aula")
        text(form, R.id.etIsiNotula, "Bahas jadwal")
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Notula berhasil disimpan!")

        val saved = notes().single()
        // A new note gets a generated NOT- id and starts unsynced. The date is whatever the form
        // supplied, so the expected meta line is built from the saved value.
        assertTrue(saved.idNotula.startsWith("NOT-"))
        assertEquals(false, saved.isSynced)
        val meta = row(start(NotulaRapatActivity::class.java), R.id.rvNotula).findViewById<TextView>(R.id.tvMeta)
        assertEquals("${saved.tanggal} • 09:00 • Aula", meta.text.toString())
    }

    @Test
    fun editsMinutesUnderTheSameId() {
        seedNotula()
        val list = start(NotulaRapatActivity::class.java)
        row(list, R.id.rvNotula).performClick()
        val input = next(list, InputNotulaRapatActivity::class.java)
        assertEquals("Edit Notula", input.findViewById<TextView>(R.id.tvTitle).text.toString())
        val tempat = input.findViewById<TextView>(R.id.etTempat)
        // Waits until the stored note has loaded into the form before the place is changed.
        waitUntil { tempat.text.toString() == "Aula" }
        tempat.text = "Kantor"
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Notula berhasil disimpan!")
        val saved = notes().single()
        // The edit keeps id NOT-1 and still leaves a single row, so saving updated the note
        // instead of inserting a new one.
        assertEquals(listOf("NOT-1", "Kantor", "Rapat KKG"), listOf(saved.idNotula, saved.tempat, saved.agenda))
    }

    @Test
    fun copiesMinutesToTheClipboard() {
        seedNotula()
        val list = start(NotulaRapatActivity::class.java)
        row(list, R.id.rvNotula).findViewById<View>(R.id.btnCopy).performClick()
        waitToast("Notula disalin ke Papan Klip")
        val clip = (list.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text puts the note's fields in a fixed order, with a blank line before the
        // notes.
        assertEquals("NOTULA RAPAT\nAgenda: Rapat KKG\nTanggal: 2026-01-05\nWaktu: 09:00\nTempat: Aula\n\nCatatan:\nBahas jadwal",
            clip.getItemAt(0).text.toString())
    }

    @Test
    fun deletesMinutesAfterConfirming() {
        seedNotula()
        val list = start(NotulaRapatActivity::class.java)
        row(list, R.id.rvNotula).findViewById<View>(R.id.btnDelete).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list shows its empty view once the confirmed delete has finished.
        waitUntil { list.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertTrue(notes().isEmpty())
    }
}
