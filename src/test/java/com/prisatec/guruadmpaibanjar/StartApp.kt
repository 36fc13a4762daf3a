/*
 * Starts the stub server in-process, then finds the launcher activity from the app's manifest and
 * starts it through Robolectric as Android would, then saves a PNG of its window. The launch
 * intent both names the activity class and is passed to it, so the activity sees the same extras
 * and flags a real launch gives. The screen is drawn only after the main looper is idle, and the
 * PNG file is named after the activity's simple class name.
 */
package com.prisatec.guruadmpaibanjar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start for a person (not part of the test suite): the stand-in server in-process, then the
 * launcher activity as Android starts it, and a PNG of its screen in target/screenshots/.
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = TestStub.start()
        val app = RuntimeEnvironment.getApplication()
        // The package manager answers the manifest's launcher entry; the !! fails the run if the
        // app declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launch.component!!.className
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<android.app.Activity>, launch).setup().get()
        // Work the activity posted during setup runs here, so the screen is drawn with its first
        // data in place.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        // The decor view's laid-out size sets the bitmap size; the configured screen is 360 by 640
        // dp, which is 720 by 1280 px at xhdpi.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // Only the simple name is kept, e.g. a.b.MainActivity gives MainActivity.png.
        val out = File("target/screenshots/${name.substringAfterLast('.')}.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("stub server ${server.url()}; launcher $name; screen saved to ${out.absolutePath}")
    }
}
