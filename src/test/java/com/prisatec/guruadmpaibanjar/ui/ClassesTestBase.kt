package com.prisatec.guruadmpaibanjar.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A teacher's session stored with SessionManager.saveSession, and the Room singleton dropped after. */
abstract class ClassesTestBase {
    companion object {
        const val NIP = "198001"
    }

    val db: AppDatabase get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun login() {
        SessionManager(RuntimeEnvironment.getApplication()).saveSession("Guru", NIP, "SD 1", "KS", "1970")
    }

    @After
    fun closeDb() {
        TestStub.closeDatabase()
    }

    fun kelas(id: String, nama: String) = db.kelasDao().insertKelas(KelasEntity(id, NIP, nama, "2026/2027", "Ganjil", false))

    fun siswa(id: String, idKelas: String, nama: String, jk: String) =
        db.siswaDao().insertSiswa(SiswaEntity(id, idKelas, nama, jk, false))

    fun waitToast(text: String) = TestStub.await { ShadowToast.getTextOfLatestToast() == text }

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun fill(id: Int, text: String) = dialog().findViewById<EditText>(id).setText(text)

    fun click(id: Int) = dialog().findViewById<View>(id).performClick()

    /** Presses the confirm dialog's positive button; AlertDialog delivers the press through a Handler. */
    fun confirm() {
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun row(activity: Activity, rvId: Int, position: Int): View {
        val rv = activity.findViewById<RecyclerView>(rvId)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
