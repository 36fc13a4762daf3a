/*
 * Walks through one student's question-by-question scoring in AnalisisSiswaActivity, reached from
 * the first class row of AnalisisKelasActivity, using AdmBukuTestBase's helpers and database. The
 * form must be applied with a material name before a student's dialog shows one input row per
 * question. Saving writes one analisis row, and reopening the same student and material loads that
 * row back and updates it in place.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prisatec.guruadmpaibanjar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AnalisisSiswaTest : AdmBukuTestBase() {

    @Test
    fun scoresAhmadPerQuestionAndReopensWithTheSavedTotal() {
        val kelas = start(AnalisisKelasActivity::class.java)
        row(kelas, R.id.rv_kelas).performClick()
        val a = next(kelas, AnalisisSiswaActivity::class.java)

        a.findViewById<Button>(R.id.btn_terapkan).performClick()
        waitToast("Nama materi wajib diisi")

        val form = a.window.decorView
        text(form, R.id.et_materi, "Bab 1")
        // Two multiple-choice questions, one jasing and one essay give the four rows awaited
        // below; each correct multiple-choice answer scores 2.5.
        text(form, R.id.et_jml_pg, "2")
        text(form, R.id.et_jml_jasing, "1")
        text(form, R.id.et_jml_esai, "1")
        text(form, R.id.et_skor_pg, "2.5")
        a.findViewById<Button>(R.id.btn_terapkan).performClick()
        row(a, R.id.rv_siswa).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<LinearLayout>(R.id.container_soal)?.childCount == 4 }
        val soal = dialog().v<LinearLayout>(R.id.container_soal)
        soal.getChildAt(0).findViewById<SwitchMaterial>(R.id.switch_benar_salah).isChecked = true
        soal.getChildAt(2).findViewById<EditText>(R.id.et_nilai_soal).setText("8")
        soal.getChildAt(3).findViewById<EditText>(R.id.et_nilai_soal).setText("15")
        dialog().v<Button>(R.id.btn_simpan_nilai_bs).performClick()
        // Only the first multiple-choice answer is marked correct, so the total is 2.5 + 0 + 8 +
        // 15 = 25.5.
        waitToast("Tersimpan: Total 25.5")

        val saved = db.analisisDao().getAnalisisSiswa("K1", "S1", "Bab 1")!!
        assertEquals(listOf(2.5, 8.0, 15.0, 25.5, false, nip),
            listOf(saved.skorPg, saved.skorJasing, saved.skorEsai, saved.nilaiAkhir, saved.isSynced, saved.nipGuru))

        val first = dialog()
        row(a, R.id.rv_siswa).performClick()
        waitUntil { dialog() !== first }
        assertEquals("Update Nilai (Lama: 25.5)", dialog().v<Button>(R.id.btn_simpan_nilai_bs).text.toString())
        val lagi = dialog().v<LinearLayout>(R.id.container_soal)
        assertTrue(lagi.getChildAt(0).findViewById<SwitchMaterial>(R.id.switch_benar_salah).isChecked)
        assertEquals("15.0", lagi.getChildAt(3).findViewById<EditText>(R.id.et_nilai_soal).text.toString())
        dialog().v<Button>(R.id.btn_simpan_nilai_bs).performClick()
        waitToast("Tersimpan: Total 25.5")
        // Saving again updates the same row instead of adding a second one.
        assertEquals(saved.idAnalisis, db.analisisDao().getAllAnalisis(nip).single().idAnalisis)

        // a lone decimal point counts as no score, as an empty field does
        lagi.getChildAt(3).findViewById<EditText>(R.id.et_nilai_soal).setText(".")
        // With the essay counted as zero, the total becomes 2.5 + 8 = 10.5.
        dialog().v<Button>(R.id.btn_simpan_nilai_bs).performClick()
        waitToast("Tersimpan: Total 10.5")
    }
}
