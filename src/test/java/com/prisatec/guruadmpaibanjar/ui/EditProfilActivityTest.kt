/*
 * Tests the profile editor's name validation and its photo path: chooser dialog, camera or gallery
 * result, crop dialog and upload. controller starts TestStub, activates, logs in through the API
 * and stores the session before building the activity, so every screen opens for a logged-in
 * teacher. NATIVE graphics mode lets real bitmap encoding, decoding and cropping run. The upload
 * test decodes the photo stored at the session's URL to prove the crop made it square.
 */
package com.prisatec.guruadmpaibanjar.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.canhub.cropper.CropImageView
import com.prisatec.guruadmpaibanjar.R
import com.prisatec.guruadmpaibanjar.TestStub
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfilActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = SessionManager(app)

    /**
     * For tests that need only the activity and no lifecycle control.
     */
    private fun open() = controller().get()

    private fun controller(): ActivityController<EditProfilActivity> {
        TestStub.start()
        TestStub.activate()
        // The login body is read synchronously; the !! on body and data fail the test if either is
        // missing.
        val res = ApiConfig.getApiService().login(mapOf("action" to "login", "username" to TestStub.NIP, "password" to TestStub.PASSWORD)).execute().body()!!
        session.createLoginSession(res.data!!)
        return Robolectric.buildActivity(EditProfilActivity::class.java).setup()
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val activity = open()
        activity.findViewById<TextView>(R.id.et_nama_guru).text = ""
        activity.findViewById<TextView>(R.id.btn_simpan).performClick()
        assertEquals("Nama tidak boleh kosong", activity.findViewById<TextView>(R.id.et_nama_guru).error)
        // Beyond the field error, no dialog of any kind may have been shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aPhotoTakenWhileTheScreenWasRebuiltStillOpensTheCrop() {
        // The permission is granted beforehand, so choosing the camera goes straight to its intent
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val c = controller()
        c.get().findViewById<TextView>(R.id.btn_ganti_foto).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val camera = shadowOf(c.get()).nextStartedActivityForResult
        // recreate destroys and rebuilds the activity, so the result below reaches a new instance,
        // matched by the original request's intent.
        c.recreate()
        // The result Intent is empty, so the crop dialog can open only from state that survived
        // the recreate.
        shadowOf(c.get()).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<CropImageView>(R.id.cropImageView))
    }

    @Test
    fun aPickedPhotoIsCroppedSquareAndUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = open()
        activity.findViewById<TextView>(R.id.btn_ganti_foto).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(null, 1, 1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val file = File(app.cacheDir, "galeri.jpg")
        // A non-square 300x200 photo, so a square upload proves the crop changed its shape.
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val crop = ShadowDialog.getLatestDialog()
        val cropView = crop.findViewById<CropImageView>(R.id.cropImageView)
        // setImageUriAsync's loader fails here: cropper's BitmapUtils.getMaxTextureSize touches EGL,
        // and Robolectric has no EGL natives (UnsatisfiedLinkError EGLImpl._nativeClassInit). The
        // picked photo is handed to the dialog's own view directly; the crop itself runs for real.
        cropView.setImageBitmap(photo)
        // Drains the main looper so the crop view has taken the bitmap before the crop is
        // triggered.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        crop.findViewById<TextView>(R.id.btnDoCrop).performClick()

        // The upload runs asynchronously; the session's photo URL is filled only once it finishes.
        TestStub.await { !session.getFotoUrl().isNullOrEmpty() }
        val stored = URL(session.getFotoUrl()).readBytes()
        val size = BitmapFactory.decodeByteArray(stored, 0, stored.size)
        assertEquals(size.width, size.height)
    }
}
