/*
 * Checks the screen that lists every student grouped under one header row per class, plus its
 * three totals. Class 6C has no students, so it must get no header. Within 4A the names come in
 * name order. The totals count Cici's lowercase "p" as a girl: 3 in all, 1 L and 2 P.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SiswaAllActivityTest : ClassesTestBase() {

    @Test
    fun listsStudentsUnderTheirClassesWithTotals() {
        kelas("KLS-1", "4A"); kelas("KLS-2", "5B"); kelas("KLS-3", "6C")
        siswa("SIS-1", "KLS-1", "Budi", "L"); siswa("SIS-2", "KLS-1", "Ani", "P"); siswa("SIS-3", "KLS-2", "Cici", "p")
        val act = Robolectric.buildActivity(SiswaAllActivity::class.java).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.rv_siswa_all)
        // The adapter is attached after the data loads, so the rows are read only once it is set.
        TestStub.await { rv.adapter != null }

        val shown = (0 until rv.adapter!!.itemCount).map { i ->
            val v = row(act, R.id.rv_siswa_all, i)
            (v.findViewById<TextView>(R.id.tv_header_kelas) ?: v.findViewById(R.id.tv_nama_siswa)).text.toString()
        }
        assertEquals(listOf("Data 4A", "Ani", "Budi", "Data 5B", "Cici"), shown)
        val totals = listOf(R.id.tv_total_semua, R.id.tv_total_l, R.id.tv_total_p).map { act.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("3", "1", "2"), totals)
    }
}
