/*
 * Holds one stub server per test JVM and gives tests the steps a person or a slow device would
 * cause. start() must run before every other helper, because they reach the server through the
 * non-null assertion on the shared field. Most helpers end by running the main looper, where app
 * callbacks land, through await(), which polls a condition for up to 10 s of wall-clock time.
 * held() and heldDiskReads() pause the network or Room's disk executor, so a test can act in the
 * gap. crashes() swaps the process-wide uncaught-exception handler and restores it afterwards.
 */
package com.prisatec.guruadmpaibanjar

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import com.prisatec.guruadmpaibanjar.utils.SessionManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue

/**
 * Test support for every area: the stand-in server (stubs/) in-process on 127.0.0.1 with a free
 * port, ApiConfig pointed at it. Call start() in @Before: the store goes back to stubs/seed.
 */
object TestStub {
    /** seeded teachers (stubs/seed/account.json); both start inactive */
    const val NIP = "198501012010011001"
    const val PASSWORD = "guru123"
    /** no headmaster / supervisor yet: login answers is_data_complete false */
    const val NIP_INCOMPLETE = "199002022019022002"

    /**
     * Null until the first start(); later starts reuse the same server, so its port stays the same
     * for the whole run.
     */
    private var server: StubServer? = null

    fun start(): StubServer {
        // Port 0 lets the OS pick a free port; only the first call creates the server.
        val s = server ?: StubServer.start(0, File("stubs/seed")).also { server = it }
        // Runs on every call, created or reused, so each test begins from the seed data.
        s.reset()
        // App requests built after this go to the running stub.
        ApiConfig.baseUrl = s.url()
        return s
    }

    /** A test's own call to the control path, which the app never calls; answers the reply JSON. */
    fun control(name: String, body: Map<String, Any> = emptyMap()): String {
        // The name is appended after _control/ on the stub's URL, e.g. activate() posts to
        // .../_control/user.
        val c = URL(server!!.url() + "_control/" + name).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Gson writes the map as the JSON body; the default empty map sends {}.
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        // HttpURLConnection throws from inputStream on an error status, so a rejected control call
        // fails the test here.
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** Activates a teacher: status_aktif 1 at login, semester_user "1" at cek_status_user. */
    fun activate(nip: String = NIP) = control("user", mapOf("nip" to nip, "status_aktif" to 1, "semester_user" to "1"))

    /** AppDatabase.getDatabase keeps one instance per process, but each test has a fresh app folder: drop it. */
    fun closeDatabase() {
        // Closing first releases the old file; nulling the private INSTANCE field by reflection
        // makes the next getDatabase build a new instance in the current test's folder.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** The session as LoginActivity leaves it after a login at the stub, then MainActivity on [tab]. */
    fun openTab(tab: Int): MainActivity {
        // The login runs synchronously off the main looper; a missing body or data fails on the
        // !!.
        val res = ApiConfig.getApiService().login(mapOf("action" to "login", "username" to NIP, "password" to PASSWORD)).execute().body()!!
        SessionManager(RuntimeEnvironment.getApplication()).createLoginSession(res.data!!)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting by item id runs the same listener as a tap; the idle lets the fragment
        // transaction commit before the activity is returned.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Links a Google account through a tab's SignInButton (its inner button passes the tap on to
     *  its listener), hands back the account and waits for the tab's menu. */
    fun linkGoogle(main: Activity, signInButton: Int, wait: Boolean = true) {
        // The click goes to the SignInButton's first child, the inner button that passes the tap
        // on.
        main.findViewById<ViewGroup>(signInButton).getChildAt(0).performClick()
        // The sign-in intent the tab started for a result; receiveResult hands the result back
        // with that intent's request code.
        val signIn = shadowOf(main).nextStartedActivityForResult
        val account = GoogleSignInAccount.fromAccount(Account("guru.pai@gmail.com", "com.google"))
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Callers that expect another screen state pass wait = false and check for themselves.
        if (wait) await { main.findViewById<View>(R.id.layout_fitur_terkunci).visibility == View.VISIBLE }
    }

    /** Runs block while the stub answers nothing, as on a slow network: its routing waits for the
     *  same lock. The requests made meanwhile are answered once block ends. */
    fun held(block: () -> Unit) = synchronized(server!!) { block() }

    /** A person leaves the tab they are on for Beranda. */
    fun leaveTab(main: MainActivity) {
        // Switching to the home item replaces the current tab's fragment once the looper is idle.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_home
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs block and hands back what it left uncaught on other threads, such as a crash in a
     *  background coroutine; the main looper's own throw fails the test directly. */
    fun crashes(block: () -> Unit): List<Throwable> {
        // Synchronized because the handler is called on whichever thread crashed.
        val seen = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen.add(e) }
        // The previous handler comes back even when block throws, so a failing test leaves no
        // handler behind for later tests.
        try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        return seen
    }

    /** Runs block while Room's background reads wait, as on a slow disk, until [count] wait; hands
     *  them back for the test to run in the order it chooses. */
    fun heldDiskReads(count: Int, block: () -> Unit): List<Runnable> {
        // Room's tasks are queued from other threads, so the queue must be thread-safe.
        val held = LinkedBlockingQueue<Runnable>()
        // Only executeOnDiskIO is replaced; held runnables never run unless the test runs them
        // from the returned list.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held.add(runnable) }
        })
        try {
            block()
            // The queue must reach exactly count: with count 2, a third queued read makes the size
            // 3 and the wait times out after 10 s.
            await { held.size == count }
        } finally {
            // A null delegate returns ArchTaskExecutor to its default executor, even when block or
            // the wait throws.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        return held.toList()
    }

    /** Runs the main looper for ms, for callbacks that leave nothing to wait for. */
    fun idleFor(ms: Long) {
        // Wall-clock time, so threads outside the looper, such as the stub's, also get real time
        // to answer.
        val end = System.currentTimeMillis() + ms
        await { System.currentTimeMillis() >= end }
    }

    /** Runs the main looper, where ApiConfig delivers enqueue callbacks, until done() (10 s at most). */
    fun await(done: () -> Boolean) {
        // done() is checked before each pass, so a condition already true returns without running
        // the looper at all.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no reply from the stub within 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives network threads real time to post their replies to the looper.
            Thread.sleep(10)
        }
    }

    /** Picks row [position] of a pick-list field as a finger does: a tap on the field must open its
     *  list (a bare inputType="none" field opens none), then a tap on the row picks it. */
    fun tapPick(field: AutoCompleteTextView, position: Int) {
        // Waits until the adapter has a row at position, e.g. position 2 needs a count of 3.
        await { (field.adapter?.count ?: 0) > position }
        // A point in window coordinates: the middle of the field, from its top-left corner plus
        // half its width and height.
        val at = IntArray(2).also { field.getLocationInWindow(it) }
        val (x, y) = at[0] + field.width / 2f to at[1] + field.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share one down time and go through the root view, so the field receives
            // them through normal touch dispatch, as from a finger.
            field.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(field.isPopupShowing) { "a tap on the field opened no list" }
        // The list is held in AutoCompleteTextView's private mPopup field, read here by
        // reflection.
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field) as ListPopupWindow
        shadowOf(popup.listView!!).performItemClick(position)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
