/*
 * Shared base for the Robolectric screen tests: it logs a teacher in before each test and closes
 * the database after it. Its helpers seed classes and students, start activities or follow the
 * intent a screen started, wait on toasts and conditions, and reach dialogs and RecyclerView rows.
 * Subclass @Before methods run after login, so any seeding they do already sees the session. Waits
 * go through TestStub.await, so asynchronous loads and saves get time to finish before the
 * assertions.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.data.room.KelasEntity
import com.prisatec.guruadmpaibanjar.data.room.SiswaEntity
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * For the class, student, timetable, assessment, agenda, BK, notula and inventaris tests: a
 * teacher's session stored with SessionManager.saveSession, and the Room singleton dropped after.
 */
abstract class ClassesTestBase {
    companion object {
        /**
         * Stored in the session and stamped on every seeded class, so a screen querying by the
         * logged-in teacher finds these classes.
         */
        const val NIP = "198001"
    }

    /**
     * A getter, not a stored field: every access resolves through AppDatabase.getDatabase instead
     * of keeping an instance across TestStub.closeDatabase.
     */
    val db: AppDatabase get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun login() {
        SessionManager(RuntimeEnvironment.getApplication()).saveSession("Guru", NIP, "SD 1", "KS", "1970")
    }

    @After
    fun closeDb() {
        TestStub.closeDatabase()
    }

    /**
     * Every seeded class gets the term "2026/2027", "Ganjil" and an unsynced flag.
     */
    fun kelas(id: String, nama: String) = db.kelasDao().insertKelas(KelasEntity(id, NIP, nama, "2026/2027", "Ganjil", false))

    fun siswa(id: String, idKelas: String, nama: String, jk: String) =
        db.siswaDao().insertSiswa(SiswaEntity(id, idKelas, nama, jk, false))

    /**
     * Only the latest toast is compared, so a message that repeats needs ShadowToast.reset first,
     * as JadwalActivityTest does.
     */
    fun waitToast(text: String) = TestStub.await { ShadowToast.getTextOfLatestToast() == text }

    /**
     * The most recently shown dialog in the process, which can belong to an earlier screen or
     * still be dismissed.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun fill(id: Int, text: String) = dialog().findViewById<EditText>(id).setText(text)

    fun click(id: Int) = dialog().findViewById<View>(id).performClick()

    /** Presses the confirm dialog's positive button; AlertDialog delivers the press through a Handler. */
    fun confirm() {
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts a screen the way startActivity would, with its starter's extras. */
    fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // setup() takes the activity through create, start and resume, so its initial loads are
        // already under way when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts the screen that [from] asked for, with the extras it sent. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity consumes the recorded intent, and the class check fails here if the
        // screen started something else.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun waitUntil(done: () -> Boolean) = TestStub.await(done)

    fun <V : View> Dialog.v(id: Int): V = findViewById(id)

    fun text(view: View, id: Int, value: String) = view.findViewById<EditText>(id).setText(value)

    /** The row at [position] once the list's adapter holds it, laid out so its views exist. */
    fun row(activity: Activity, rvId: Int, position: Int = 0): View {
        val rv = activity.findViewById<RecyclerView>(rvId)
        // Rows arrive asynchronously, so wait until the adapter actually holds the requested
        // position.
        waitUntil { (rv.adapter?.itemCount ?: 0) > position }
        // An exact 1080x4000 measure and layout make the RecyclerView bind its children; without
        // it findViewHolderForAdapterPosition finds no holder, and a row below 4000 px would find
        // none either.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
