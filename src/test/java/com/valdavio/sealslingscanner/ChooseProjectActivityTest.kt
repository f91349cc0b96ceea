/*
 * Drives the project chooser under Robolectric against the server that AppTest starts, covering
 * the project list, starting a scan and logging out. Every test stores a user with a licence
 * before the activity starts. Each test then clicks buttons and dialog buttons and runs the main
 * looper until the server's answer has been handled. Checks look at the calls the server recorded,
 * the activity's views and started intents, and the rows in the local database. Tests of a missing
 * answer stop the server and wait for the error snackbar.
 */
package com.valdavio.sealslingscanner

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import com.valdavio.sealslingscanner.sql.DBHelper
import com.valdavio.sealslingscanner.volley.ServiceVolley
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ChooseProjectActivityTest : AppTest() {
    /**
     * This is a getter, so each use creates a new DBHelper over the application's database.
     */
    private val db get() = DBHelper(app)

    private fun start(): ChooseProjectActivity {
        // The stored user's email is what the getProject call sends as poster_email, as
        // projectListFillsDropDown checks.
        storeUser("LIC-17-0001")
        return Robolectric.buildActivity(ChooseProjectActivity::class.java).setup().get()
    }

    private fun ChooseProjectActivity.field() = findViewById<AutoCompleteTextView>(R.id.projectTextView)

    /** Picks the project from the field's drop-down, as a tap on it does. */
    private fun ChooseProjectActivity.pick(project: String) {
        // The field has an adapter only once the project list has arrived, so picking waits for
        // it.
        idleUntil { field().adapter != null }
        val field = field()
        field.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // This selects the row whose item equals the project; first throws NoSuchElementException
        // when the list lacks it, which fails the test.
        field.listSelection = (0 until field.adapter.count).first { field.adapter.getItem(it) == project }
        shadowOf(Looper.getMainLooper()).idle()
        // performCompletion takes the selected drop-down row as the field's choice, as a tap on
        // the row would.
        field.performCompletion()
    }

    private fun ChooseProjectActivity.click(id: Int) = findViewById<Button>(id).performClick()

    @Test
    fun projectListFillsDropDown() {
        val activity = start()
        idleUntil { activity.field().adapter != null }
        val adapter = activity.field().adapter
        assertEquals(listOf("Harbour Tunnel", "North Station"), (0 until adapter.count).map { adapter.getItem(it) })
        assertEquals("anna.berg@example.com", callsTo("getProject").single()["poster_email"].asString)
        assertTrue(activity.findViewById<Button>(R.id.btnBeginScan).isShown && activity.findViewById<Button>(R.id.btnLogout).isShown)
    }

    @Test
    fun noAnswerToProjectListShowsSnackbar() {
        // The server is stopped before the activity starts, so the project list request fails and
        // ServiceVolley hands the activity null.
        server.stop()
        val activity = start()
        waitSnack(activity, R.string.error_nointernetrestart)
        assertNull(activity.field().adapter)
    }

    @Test
    fun beginScanWithoutProjectToasts() {
        val activity = start()
        activity.click(R.id.btnBeginScan)
        assertEquals(activity.getString(R.string.choose_please_contract), ShadowToast.getTextOfLatestToast())
        // With no project chosen, the only result is the toast; no activity starts.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun beginScanDownloadsProjectAndOpensScanScreen() {
        // another device saved a scan of the project earlier
        val scan = JSONObject(mapOf("ID" to "5", "UNIT" to "BX-OI3", "SERIAL" to "778899", "PROJECT" to PROJECT,
            "MANUFACTURER" to "Nordic Fire Systems", "SECTION" to "3", "ADDRESS" to "12", "INPUT1" to "4",
            "OUTPUT1" to "null", "NOTE" to "check cable", "ARTNR" to "A-7", "SCANNAME" to "Per Lind",
            "DT" to "2026-12-01 10:00:00", "REMARKDONE" to 1))
        var saved = false
        // The scan is saved through the app's own Volley client, whose host is replaced by
        // api.root, so the project download later returns a row that no local scan holds.
        ServiceVolley().post("https://example.invalid/v1/slingScanner/live/savescan",
            JSONObject().put("data", JSONArray().put(scan)).put("project", PROJECT)) { saved = it != null }
        idleUntil { saved }

        val activity = start()
        activity.pick(PROJECT)
        activity.click(R.id.btnBeginScan)
        // With nothing unsent, Begin scan asks whether to download the project.
        assertEquals(activity.getString(R.string.dialog_dlproject_text), dialogMessage())
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, opened.component!!.className)
        assertEquals(PROJECT, opened.getStringExtra("PROJECT"))
        assertEquals("Nordic Fire Systems", opened.getStringExtra("MANUFACTURER"))
        assertEquals("OPEN", opened.getStringExtra("OPENNEW"))
        val stored = db.getAllUnits(PROJECT).single()
        assertEquals(listOf("778899", "BX-OI3", "Per Lind", "check cable", "A-7"),
            listOf(stored.serial, stored.unit, stored.scanname, stored.note, stored.artnr))
        // Numbers sent as strings arrive as Ints, the string "null" for OUTPUT1 arrives as null,
        // and REMARKDONE 1 stays 1.
        assertEquals(listOf(3, 12, 4, null, 1), listOf(stored.section, stored.address, stored.input1, stored.output1, stored.remarkdone))
        // Downloaded rows are stored as sent, so nothing waits to be uploaded afterwards.
        assertFalse(db.existUnsent())
    }

    @Test
    fun beginScanWithoutAnswerEndsLoading() {
        val activity = start()
        activity.pick(PROJECT)
        server.stop()
        activity.click(R.id.btnBeginScan)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitSnack(activity, R.string.error_nointernetrestart)
        // When the download fails, the loading state ends: the progress bar is gone and the field
        // and both buttons are enabled again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pBar).visibility)
        assertTrue(listOf(R.id.btnBeginScan, R.id.btnLogout, R.id.projectTextView).all { activity.findViewById<View>(it).isEnabled })
    }

    @Test
    fun beginScanSendsUnsentScansFirst() {
        val activity = start()
        // With one argument, saveUnit stores the unit as unsent, so Begin scan asks to send it
        // before going on.
        db.saveUnit(unit("100200", section = 2, address = 5))
        activity.pick(PROJECT)
        activity.click(R.id.btnBeginScan)
        assertEquals(activity.getString(R.string.dialog_sendunsentdata_text), dialogMessage())
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // The test waits for both outcomes: the scan screen has started and no unsent unit
        // remains.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null && !db.existUnsent() }

        val sent = callsTo("savescan").single()
        assertEquals(PROJECT, sent["project"].asString)
        assertEquals("100200", sent["data"].asJsonArray[0].asJsonObject["SERIAL"].asString)
        assertEquals(ScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun logoutWithNothingUnsentDeletesAtOnce() {
        val activity = start()
        // The second argument true stores the unit as already sent, so logout has nothing to
        // upload and deletes at once.
        db.saveUnit(unit("100200"), true)
        activity.click(R.id.btnLogout)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        assertTrue(db.login.isEmpty())
        assertTrue(db.getAllUnits().isEmpty())
        assertTrue(callsTo("savescan").isEmpty())
    }

    @Test
    fun logoutSendsUnsentScansThenDeletes() {
        val activity = start()
        db.saveUnit(unit("100200"))
        // One unit is unsent and one is stored as sent, yet the single savescan call carries both
        // serials, in the order they were saved.
        db.saveUnit(unit("100300"), true)
        activity.click(R.id.btnLogout)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil { activity.isFinishing }
        val sent = callsTo("savescan").single()["data"].asJsonArray.map { it.asJsonObject["SERIAL"].asString }
        assertEquals(listOf("100200", "100300"), sent)
        assertTrue(db.login.isEmpty())
        assertTrue(db.getAllUnits().isEmpty())
    }

    @Test
    fun logoutWithoutAnswerKeepsEverything() {
        val activity = start()
        db.saveUnit(unit("100200"))
        // The server is stopped after the activity starts, so only the logout upload goes
        // unanswered.
        server.stop()
        activity.click(R.id.btnLogout)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitSnack(activity, R.string.error_nointernet)
        assertFalse(activity.isFinishing)
        // Without an answer, logout deletes nothing: the user and the unsent unit both stay.
        assertEquals(1, db.login.size)
        assertTrue(db.existUnsent())
    }
}
