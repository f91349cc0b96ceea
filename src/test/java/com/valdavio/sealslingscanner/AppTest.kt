package com.valdavio.sealslingscanner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.valdavio.sealslingscanner.sql.DBHelper
import com.valdavio.sealslingscanner.sql.UnitModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.lang.ref.WeakReference
import java.time.Duration

/** The stand-in server on a free port, api.root set to it, and what the tests wait and look for. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        const val PROJECT = "Harbour Tunnel"
    }


    lateinit var server: StandInServer
    /** Callbacks of snackbars that wait in Material's queue, which holds them only weakly. */
    private val queuedSnackbars = HashSet<Any>()
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StandInServer()
        System.setProperty("api.root", server.root)
    }

    /**
     * Lets this test's snackbars time out: Material's SnackbarManager is one for the whole JVM, and a
     * snackbar still showing when a test ends would hold back the next test's.
     */
    @After
    fun letSnackbarsEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.root")
    }

    /**
     * Runs the main looper (Volley answers there) until [condition] holds. Its clock goes no faster
     * than real time, so a snackbar stays for its whole length while the test waits and looks.
     */
    fun idleUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            keepQueuedSnackbar()
            Thread.sleep(10)
        }
    }

    /**
     * A snackbar shown while another is up waits as SnackbarManager's next one, held only weakly, and a
     * GC before its turn would drop it: the test keeps it.
     */
    private fun keepQueuedSnackbar() {
        val managerClass = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val manager = managerClass.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val next = managerClass.getDeclaredField("nextSnackbar").apply { isAccessible = true }.get(manager) ?: return
        val callback = next.javaClass.getDeclaredField("callback").apply { isAccessible = true }.get(next) as WeakReference<*>
        callback.get()?.let { queuedSnackbars.add(it) }
    }

    /** Lets answers that are on their way arrive. */
    fun settle() {
        val end = System.currentTimeMillis() + 300
        idleUntil { System.currentTimeMillis() > end }
    }

    fun callsTo(name: String): List<JsonObject> = synchronized(server.calls) { server.calls.filter { it.first == name }.map { it.second } }

    fun storeUser(licence: String = "") = DBHelper(app).updateUser("17", "anna.berg@example.com", "secret17",
        "Anna", "Berg", "+46701234567", licence)

    /** A unit as the scan screen stores it, in the stand-in's first project. */
    fun unit(serial: String, type: String = "BX-OI3", section: Int? = null, address: Int? = null, input1: Int? = null,
             output1: Int? = null, note: String = "", scanname: String = "Anna Berg", remarkdone: Int = 0) =
        UnitModel(PROJECT, "2026-12-01 10:00:00", type, serial, "Nordic Fire Systems", section, address, input1,
            null, null, null, 0, 0, 0, 0, output1, null, null, null, "", "", "", note, "A-100", 0, scanname, remarkdone)

    /** The texts of the snackbars that the activity shows now. */
    fun snacks(activity: Activity): List<String> = texts(activity.window.decorView, com.google.android.material.R.id.snackbar_text)

    fun waitSnack(activity: Activity, text: Int) = idleUntil { activity.getString(text) in snacks(activity) }

    private fun texts(view: View, id: Int): List<String> =
        (if (view.id == id && view is TextView) listOf(view.text.toString()) else listOf()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) } else listOf())

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    fun clickDialog(which: Int) {
        dialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
