/*
 * These tests drive the student screen for one class through Robolectric: adding, editing and
 * deleting students in its dialog, importing them from a spreadsheet, and saving the blank
 * template. Before each test, open() inserts class KLS-1 named 4A and starts the screen with that
 * id and name as extras. Every check therefore reads only KLS-1's students. Assertions look at
 * both the screen (header, count, toasts) and the rows getSiswaByKelas returns. A change that
 * updates the list but not storage, or storage but not the list, fails.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import com.prisatec.guruadmpaibanjar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SiswaActivityTest : ClassesTestBase() {

    /**
     * open() rebuilds this before every test, so no test sees another test's screen.
     */
    private lateinit var act: SiswaActivity

    /** Opens the class the way KelasActivity's card does. */
    @Before
    fun open() {
        // The class is inserted before the activity is built. The extras then carry the same id
        // and name, which the header must show as "Siswa Kelas 4A".
        kelas("KLS-1", "4A")
        val intent = Intent(RuntimeEnvironment.getApplication(), SiswaActivity::class.java)
            .putExtra("ID_KELAS", "KLS-1").putExtra("NAMA_KELAS", "4A")
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found immediately.
        act = Robolectric.buildActivity(SiswaActivity::class.java, intent).setup().get()
    }

    private fun text(id: Int) = act.findViewById<TextView>(id).text.toString()

    private fun students() = db.siswaDao().getSiswaByKelas("KLS-1")

    @Test
    fun addEditDeleteStudents() {
        assertEquals("Siswa Kelas 4A" to "Total: 0 Siswa", text(R.id.tv_header) to text(R.id.tv_count))
        // Each pair is a name and whether the male radio button is checked. Both go through the
        // same add dialog, and each save must report a local save.
        for ((nama, laki) in listOf("Budi" to true, "Ani" to false)) {
            act.findViewById<View>(R.id.fab_add_siswa).performClick()
            fill(R.id.et_nama_siswa, nama)
            dialog().findViewById<RadioButton>(R.id.rb_laki).isChecked = laki
            click(R.id.btn_simpan_siswa)
            assertEquals("Tersimpan di Lokal", ShadowToast.getTextOfLatestToast())
        }
        assertEquals("Total: 2 Siswa", text(R.id.tv_count))
        // Budi was added first, yet Ani comes first. The test therefore relies on getSiswaByKelas
        // returning students ordered by name. It also expects rb_laki to be stored as L and the
        // other choice as P.
        assertEquals(listOf("Ani P", "Budi L"), students().map { "${it.namaSiswa} ${it.jk}" })

        // Row 0 is Ani because of that name order. Her edit dialog must come up with rb_perempuan
        // already checked from her stored P.
        row(act, R.id.rv_siswa, 0).findViewById<View>(R.id.btn_edit_siswa).performClick()
        assertEquals(true, dialog().findViewById<RadioButton>(R.id.rb_perempuan).isChecked)
        fill(R.id.et_nama_siswa, "Ani Rahma")
        click(R.id.btn_simpan_siswa)
        assertEquals("Diupdate di Lokal", ShadowToast.getTextOfLatestToast())
        // "Ani Rahma" still sorts before "Budi", so index 0 is still her after the rename.
        val ani = students()[0]
        assertEquals("Ani Rahma P", "${ani.namaSiswa} ${ani.jk}")

        // Row 1 is Budi. Confirming his delete must leave only Ani's id in the class.
        row(act, R.id.rv_siswa, 1).findViewById<View>(R.id.btn_delete_siswa).performClick()
        confirm()
        assertEquals("Siswa dihapus", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(ani.idSiswa), students().map { it.idSiswa })
        // ani was read before the delete, so this checks the edited record itself: a local edit
        // must leave it marked as not synced.
        assertFalse(ani.isSynced)
        assertEquals("Total: 1 Siswa", text(R.id.tv_count))
    }

    /** Picks [file] in the document picker the screen starts. */
    private fun importFile(file: File) {
        act.findViewById<View>(R.id.btnImportExcel).performClick()
        // The import button must start a picker for a result with ACTION_GET_CONTENT. Its intent
        // is then answered with a file Uri, as a picker would answer.
        val picker = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun importsStudentsFromExcel() {
        val xlsx = File(act.cacheDir, "siswa.xlsx")
        XSSFWorkbook().use { wb ->
            val sheet = wb.createSheet()
            // Row 0 is a header. Two full rows follow, then a row whose only cell is blank, then a
            // row with a name but no NISN or gender.
            listOf(listOf("Nama", "NISN", "JK"), listOf("Dewi", "1", "Perempuan"), listOf("Eko", "2", "L"),
                listOf(" "), listOf("Fajar")).forEachIndexed { i, cells ->
                val r = sheet.createRow(i)
                cells.forEachIndexed { c, v -> r.createCell(c).setCellValue(v) }
            }
            xlsx.outputStream().use { wb.write(it) }
        }
        importFile(xlsx)
        // The test waits for the toast rather than reading it immediately, then checks storage.
        waitToast("Berhasil import 3 siswa ke lokal!")
        // Traced: the header and the blank row are skipped, giving 3 students. "Perempuan" is
        // stored as P, "L" stays L, and Fajar, with no gender cell, is stored as L.
        assertEquals(listOf("Dewi P", "Eko L", "Fajar L"), students().map { "${it.namaSiswa} ${it.jk}" })
        assertEquals("Total: 3 Siswa", text(R.id.tv_count))

        // A plain text file is not a workbook. Importing it must fail with the format message and
        // leave the 3 students already stored untouched.
        val txt = File(act.cacheDir, "siswa.txt").apply { writeText("Dewi,P") }
        importFile(txt)
        waitToast("Gagal baca Excel: Format tidak sesuai")
        assertEquals(3, students().size)
    }

    @Test
    fun templateDownloadsAndReadsBack() {
        act.findViewById<View>(R.id.btnDownloadFormat).performClick()
        assertEquals("Template berhasil disimpan di Folder Download HP Anda", ShadowToast.getTextOfLatestToast())
        // The template goes to the public Downloads folder under a fixed name. Reading it back
        // with POI checks the header row that an import expects.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Template_Siswa_KKGPAI.xlsx")
        val header = XSSFWorkbook(file).use { wb -> wb.getSheetAt(0).getRow(0).map { it.toString() } }
        assertEquals(listOf("Nama Siswa", "NISN", "Jenis Kelamin (L/P)"), header)
    }
}
