/*
 * Covers adding, editing and deleting inventory items through the list and input screens, reading
 * the results back through inventarisDao. seedItem stores item INV-1 so the edit and delete tests
 * start from a known row, and items returns the teacher's full list. Saving a quantity of 0 must
 * be refused before a valid save goes through.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.InventarisEntity
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InventarisTest : AdmBukuTestBase() {

    private fun seedItem() = runBlocking {
        db.inventarisDao().insertInventaris(InventarisEntity("INV-1", nip, "Proyektor", 2, "Baik", "BOS", "2025"))
    }

    private fun items() = runBlocking { db.inventarisDao().getAllInventaris(nip) }

    @Test
    fun addsAnItemThatTheListShows() {
        val list = start(InventarisActivity::class.java)
        list.findViewById<View>(R.id.fabTambahInventaris).performClick()
        val input = next(list, InputInventarisActivity::class.java)
        val form = input.window.decorView
        text(form, R.id.etNamaBarang, "Proyektor")
        text(form, R.id.etJumlah, "0")
        // Position 1 on each spinner is stored as "Hibah" for perolehan and "Rusak Ringan" for
        // kondisi, as the assertion below shows.
        TestStub.tapPick(input.findViewById(R.id.spinnerPerolehan), 1)
        TestStub.tapPick(input.findViewById(R.id.spinnerKondisi), 1)
        input.findViewById<View>(R.id.btnSimpan).performClick()
        // A quantity of 0 is refused and nothing is stored yet.
        waitToast("Jumlah barang tidak valid")

        text(form, R.id.etJumlah, "2")
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Data inventaris disimpan!")
        val saved = items().single()
        assertEquals(listOf(2, "Rusak Ringan", "Hibah", false), listOf(saved.jumlah, saved.kondisi, saved.perolehan, saved.isSynced))

        val item = row(start(InventarisActivity::class.java), R.id.rvInventaris)
        // The year is not entered on the form, so the displayed year is compared with the current
        // one computed when the test runs.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The list formats the item: the quantity gets " Buah", the condition a "Kondisi: "
        // prefix, and the source its year in parentheses.
        assertEquals(listOf("Proyektor", "2 Buah", "Kondisi: Rusak Ringan", "Hibah ($year)"),
            listOf(R.id.tvNamaBarang, R.id.tvJumlah, R.id.tvKondisi, R.id.tvPerolehanTahun).map { item.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun editsAnItemUnderTheSameId() {
        seedItem()
        val list = start(InventarisActivity::class.java)
        row(list, R.id.rvInventaris).findViewById<View>(R.id.btnEdit).performClick()
        val input = next(list, InputInventarisActivity::class.java)
        assertEquals("Edit Inventaris", input.findViewById<TextView>(R.id.tvTitle).text.toString())
        val jumlah = input.findViewById<TextView>(R.id.etJumlah)
        // The form is filled from the stored item asynchronously, so wait before changing the
        // quantity.
        waitUntil { jumlah.text.toString() == "2" }
        jumlah.text = "3"
        input.findViewById<View>(R.id.btnSimpan).performClick()
        waitToast("Data inventaris disimpan!")
        val saved = items().single()
        // The id and year stay the same and only the quantity changes, so the edit updated the
        // item in place.
        assertEquals(listOf("INV-1", 3, "2025"), listOf(saved.idInventaris, saved.jumlah, saved.tahun))
    }

    @Test
    fun deletesAnItemAfterConfirming() {
        seedItem()
        val list = start(InventarisActivity::class.java)
        row(list, R.id.rvInventaris).findViewById<View>(R.id.btnDelete).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmed delete the list reloads and shows its empty view.
        waitUntil { list.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertTrue(items().isEmpty())
    }
}
