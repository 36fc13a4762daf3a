/*
 * Tests the weekly timetable screen. The Senin tab's 13 slots are set, changed and cleared through
 * a slot dialog, a fast tab switch with slow reads is checked, and the horizontal week table is
 * checked. openSlot waits for a newly shown dialog, because the dialog opens only after the class
 * list loads. save types into the dialog's class field, then waits for the expected toast after
 * resetting toasts so an earlier identical message cannot satisfy the wait.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.JadwalEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JadwalActivityTest : ClassesTestBase() {

    /**
     * Reads Senin's stored rows for the teacher straight from the DAO.
     */
    private fun senin() = runBlocking { db.jadwalDao().getJadwalByHari(NIP, "Senin") }

    /** Taps the slot at [position] and waits for its dialog, which opens after the class list loads. */
    private fun openSlot(act: JadwalActivity, position: Int) {
        // The dialog shown before the tap, or null when none exists, so the wait below can tell a
        // new dialog from the old one.
        val before = runCatching { dialog() }.getOrNull()
        row(act, R.id.rvJadwalSlot, position).findViewById<View>(R.id.containerIsi).performClick()
        // Identity comparison: only a different dialog instance that is showing counts as opened.
        TestStub.await { runCatching { dialog() }.getOrNull().let { it !== before && it!!.isShowing } }
    }

    private fun save(text: String, toast: String) {
        dialog().findViewById<AutoCompleteTextView>(R.id.spinnerKelas).setText(text, false)
        // Without the reset, a second save with the same toast text would pass its wait at once.
        ShadowToast.reset()
        click(R.id.btnSimpanJadwal)
        waitToast(toast)
    }

    private fun slotText(act: JadwalActivity, position: Int) =
        row(act, R.id.rvJadwalSlot, position).findViewById<TextView>(R.id.tvNamaKelas).text.toString()

    @Test
    fun setChangeAndClearSlots() {
        kelas("KLS-1", "4A")
        val act = Robolectric.buildActivity(JadwalActivity::class.java).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.rvJadwalSlot)
        // Thirteen slots per day, with position 5 reserved for the break.
        TestStub.await { rv.adapter?.itemCount == 13 }
        assertEquals("Istirahat Pertama (MBG)", slotText(act, 5))

        openSlot(act, 0)
        // Choosing the class name "4A" stores its id KLS-1, while free text such as "Upacara
        // Bendera" is stored as typed.
        save("4A", "Jadwal tersimpan lokal")
        openSlot(act, 1)
        save("Upacara Bendera", "Jadwal tersimpan lokal")
        openSlot(act, 2)
        // An empty entry is refused and the dialog stays open, so it is dismissed by hand.
        save("", "Isi atau pilih jadwal terlebih dahulu!")
        dialog().dismiss()
        val rows = senin()
        // Slot position 0 becomes jamKe 1, starting at 06:31, and position 1 becomes jamKe 2,
        // starting at 07:06; the refused slot left no row.
        assertEquals(listOf("1 KLS-1 06:31", "2 Upacara Bendera 07:06"), rows.map { "${it.jamKe} ${it.idKelas} ${it.jamMulai}" })
        assertFalse(rows.any { it.isSynced })
        TestStub.await { slotText(act, 1) == "Upacara Bendera" }
        assertEquals("4A", slotText(act, 0))

        openSlot(act, 1)
        assertEquals(View.VISIBLE, dialog().findViewById<View>(R.id.btnHapusJadwal).visibility)
        save("Pembiasaan", "Jadwal tersimpan lokal")
        // Changing a slot keeps its idJadwal and replaces only the class.
        assertEquals(rows[1].idJadwal to "Pembiasaan", senin()[1].let { it.idJadwal to it.idKelas })

        openSlot(act, 0)
        click(R.id.btnHapusJadwal)
        confirm()
        waitToast("Jadwal berhasil dihapus")
        // Clearing slot 0 removes jamKe 1 and leaves jamKe 2.
        assertEquals(listOf(2), senin().map { it.jamKe })
    }

    @Test
    fun aQuickTabSwitchShowsTheDayPickedLast() {
        kelas("KLS-1", "4A")
        runBlocking { db.jadwalDao().insertJadwal(JadwalEntity("J1", NIP, "KLS-1", "Senin", 1, "06:31", "07:05", false)) }
        val act = Robolectric.buildActivity(JadwalActivity::class.java).setup().get()
        TestStub.await { runCatching { slotText(act, 0) }.getOrNull() == "4A" }
        // Selasa then Senin again while the disk is slow; the Senin read ends first
        val held = TestStub.heldDiskReads(2) {
            val tabs = act.findViewById<TabLayout>(R.id.tabLayoutHari)
            // Idling after each click lets that click's work be posted before the next tab is
            // tapped.
            listOf(1, 0).forEach { tabs.getTabAt(it)!!.view.performClick(); shadowOf(Looper.getMainLooper()).idle() }
        }
        // Running the held reads in reverse makes the Selasa result arrive last; the slot must
        // still show 4A, so a stale result for a day no longer selected must not replace the list.
        held.reversed().forEach { it.run(); TestStub.idleFor(300) }
        assertEquals("4A", slotText(act, 0))
    }

    @Test
    fun weekTableShowsSeninEntries() {
        kelas("KLS-1", "4A")
        runBlocking {
            db.jadwalDao().insertJadwal(JadwalEntity("JAD-1", NIP, "KLS-1", "Senin", 1, "06:31", "07:05", false))
            db.jadwalDao().insertJadwal(JadwalEntity("JAD-2", NIP, "Upacara Bendera", "Senin", 2, "07:06", "07:40", false))
        }
        val jadwal = Robolectric.buildActivity(JadwalActivity::class.java).setup().get()
        jadwal.findViewById<View>(R.id.btn_rekap_excel).performClick()
        val act = Robolectric.buildActivity(RekapJadwalHorizontalActivity::class.java, shadowOf(jadwal).nextStartedActivity).setup().get()
        val table = act.findViewById<TableLayout>(R.id.tableLayoutJadwal)
        // Fourteen rows: the header row plus one per slot.
        TestStub.await { table.childCount == 14 }

        fun cell(r: Int, c: Int) = ((table.getChildAt(r) as TableRow).getChildAt(c) as TextView).text.toString()
        assertEquals(listOf("Waktu / JP", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu"), (0..6).map { cell(0, it) })
        // Row 1 is jamKe 1: Senin holds 4A and an empty day shows "-".
        assertEquals(listOf("4A", "-"), listOf(cell(1, 1), cell(1, 2)))
        assertEquals("Upacara Bendera", cell(2, 1))
        // Row 6 is slot position 5, the break, shown as "ISTIRAHAT 1".
        assertEquals("ISTIRAHAT 1", cell(6, 1))
    }
}
