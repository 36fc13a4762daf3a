package com.prisatec.guruadmpaibanjar

import android.os.Looper
import com.google.gson.Gson
import com.prisatec.guruadmpaibanjar.data.room.AppDatabase
import com.prisatec.guruadmpaibanjar.network.ApiConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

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

    private var server: StubServer? = null

    fun start(): StubServer {
        val s = server ?: StubServer.start(0, File("stubs/seed")).also { server = it }
        s.reset()
        ApiConfig.baseUrl = s.url()
        return s
    }

    /** A test's own call to the control path, which the app never calls; answers the reply JSON. */
    fun control(name: String, body: Map<String, Any> = emptyMap()): String {
        val c = URL(server!!.url() + "_control/" + name).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }

    /** Activates a teacher: status_aktif 1 at login, semester_user "1" at cek_status_user. */
    fun activate(nip: String = NIP) = control("user", mapOf("nip" to nip, "status_aktif" to 1, "semester_user" to "1"))

    /** AppDatabase.getDatabase keeps one instance per process, but each test has a fresh app folder: drop it. */
    fun closeDatabase() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper, where ApiConfig delivers enqueue callbacks, until done() (10 s at most). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no reply from the stub within 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
