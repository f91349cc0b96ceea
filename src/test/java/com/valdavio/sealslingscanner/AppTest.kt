package com.valdavio.sealslingscanner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.valdavio.sealslingscanner.sql.DBHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.time.Duration

/** The stand-in server on a free port, api.root set to it, and what the tests wait and look for. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StandInServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer()
        System.setProperty("api.root", server.root)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.root")
    }

    /** Runs the main looper (Volley answers there) until [condition] holds. */
    fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Lets answers that are on their way arrive. */
    fun settle() {
        val end = System.currentTimeMillis() + 300
        idleUntil { System.currentTimeMillis() > end }
    }

    fun callsTo(name: String): List<JsonObject> = synchronized(server.calls) { server.calls.filter { it.first == name }.map { it.second } }

    fun storeUser(licence: String = "") = DBHelper(app).updateUser("17", "anna.berg@example.com", "secret17",
        "Anna", "Berg", "+46701234567", licence)

    /** The texts of the snackbars that the activity shows now. */
    fun snacks(activity: Activity): List<String> = texts(activity.window.decorView, com.google.android.material.R.id.snackbar_text)

    fun waitSnack(activity: Activity, text: Int) = idleUntil { activity.getString(text) in snacks(activity) }

    private fun texts(view: View, id: Int): List<String> =
        (if (view.id == id && view is TextView) listOf(view.text.toString()) else listOf()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) } else listOf())

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun clickDialog(which: Int) {
        dialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
