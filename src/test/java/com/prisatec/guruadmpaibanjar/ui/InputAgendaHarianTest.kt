/*
 * Fills the daily agenda form for class 7A twice. The first save, with nothing filled in, must be
 * refused with a toast. The second supplies materi, the lesson range and attendance counts, and
 * the test checks the single unsynced row agendaDao then holds for the teacher.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.widget.TextView
import com.prisatec.guruadmpaibanjar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputAgendaHarianTest : AdmBukuTestBase() {

    @Test
    fun savesTheDaysAgendaForTheChosenClass() {
        // The extras a class list would send; the title is built from NAMA_KELAS.
        val a = start(InputAgendaHarianActivity::class.java, "ID_KELAS" to "K1", "NAMA_KELAS" to "7A")
        // The window's root view, so text() can reach the form's fields.
        val form = a.window.decorView
        assertEquals("Agenda: 7A", a.findViewById<TextView>(R.id.tv_nama_kelas).text.toString())
        a.findViewById<TextView>(R.id.btn_simpan).performClick()
        waitToast("Materi dan Pelajaran Ke harus diisi")

        text(form, R.id.et_materi, "Thaharah")
        text(form, R.id.et_pelajaran_ke, "1-2")
        text(form, R.id.et_hadir, "28")
        text(form, R.id.et_sakit, "1")
        text(form, R.id.et_alpa, "1")
        a.findViewById<TextView>(R.id.btn_simpan).performClick()
        waitToast("Tersimpan Lokal")
        assertTrue(a.isFinishing)

        val saved = db.agendaDao().getUnsyncedAgenda(nip).single()
        // Counts are stored as Int, and izin, left empty, is stored as 0.
        assertEquals(listOf("K1", "Thaharah", 28, 1, 0, 1, false),
            listOf(saved.idKelas, saved.materi, saved.jumlahHadir, saved.sakit, saved.izin, saved.alpa, saved.isSynced))
        // The date is stored exactly as et_tanggal shows it, whatever default the screen filled
        // in.
        assertEquals(a.findViewById<TextView>(R.id.et_tanggal).text.toString(), saved.tanggal)
    }
}
