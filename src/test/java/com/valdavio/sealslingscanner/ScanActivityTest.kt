/*
 * Drives ScanActivity under Robolectric through its scan, save, edit, remove, replace, send,
 * search and back flows. Each test checks what the screen shows, what DBHelper stores and which
 * requests reach the server. start() seeds units and a user, launches the activity with project
 * extras and waits for the getUnits call; the other helpers expect an activity from it. Scans
 * never reach a camera: scan() catches the started CaptureActivity intent and answers it with a
 * code string. Row helpers read the RecyclerView by adapter position, which works only while every
 * row is laid out.
 */
package com.valdavio.sealslingscanner

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.client.android.Intents
import com.valdavio.sealslingscanner.helpers.UnitListAdapter
import com.valdavio.sealslingscanner.helpers.getTodayDate
import com.valdavio.sealslingscanner.sql.DBHelper
import com.valdavio.sealslingscanner.sql.UnitModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A tall screen, so that every row of the list is laid out. */
@Config(qualifiers = "h2000dp")
class ScanActivityTest : AppTest() {
    /**
     * A getter, so each use constructs a new DBHelper on the app context rather than holding one
     * across the test.
     */
    private val db get() = DBHelper(app)

    /** The scan screen as the project chooser opens it, once the unit types have come. */
    private fun start(vararg units: UnitModel, sent: Boolean = true): ScanActivity {
        // Stored before the activity is built, so it is already in place when onCreate runs.
        storeUser("LIC-17-0001")
        // saveUnit's returned row id is written back into sqlid, so a test can later compare it
        // with the stored row. The sent flag decides whether existUnsent sees these seeded units.
        units.forEach { it.sqlid = db.saveUnit(it, sent) }
        val intent = Intent(app, ScanActivity::class.java).putExtra("PROJECT", PROJECT)
            .putExtra("MANUFACTURER", "Nordic Fire Systems").putExtra("OPENNEW", "OPEN")
        // setup() takes the activity through creation to a visible, resumed state before any
        // assertion.
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        // The units arrive from the server off the main thread. Waiting until the getUnits request
        // is recorded, then settling, lets the activity handle the reply before the test looks at
        // the screen.
        idleUntil { callsTo("getUnits").isNotEmpty() }
        settle()
        return activity
    }

    /**
     * Typed as TextView so that one helper serves labels, buttons, text fields and switches, which
     * all extend TextView.
     */
    private fun ScanActivity.text(id: Int) = findViewById<TextView>(id)

    /**
     * Values are given as text, so numbers are entered as strings, as a user would type them.
     */
    private fun ScanActivity.set(vararg fields: Pair<Int, String>) = fields.forEach { (id, value) -> text(id).text = value }

    private fun ScanActivity.click(id: Int) {
        text(id).performClick()
        // Settling after each click lets the click's posted work run before the next step.
        settle()
    }

    /**
     * Only VISIBLE counts as open; GONE and INVISIBLE both read as closed.
     */
    private fun ScanActivity.formShown() = findViewById<View>(R.id.scan_layout_frame_inputs).visibility == View.VISIBLE

    /** The camera is a device: the scanner's answer comes back as zxing's CaptureActivity gives it. */
    private fun ScanActivity.scan(code: String, button: Int = R.id.btn_scan) {
        click(button)
        val asked = shadowOf(this).nextStartedActivityForResult
        // The click must have started zxing's CaptureActivity for a result, or this assertion
        // fails before any code is fed back.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", asked.intent.component!!.className)
        // Delivers RESULT_OK with the code under Intents.Scan.RESULT to the same request. The
        // button parameter lets btn_replace reuse this path.
        shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        settle()
    }

    /** The list's row views, in adapter order. */
    private fun ScanActivity.rowViews(): List<View> {
        val list = findViewById<RecyclerView>(R.id.scan_unitlist)
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // would then throw; the h2000dp qualifier keeps every row on screen.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The serials of the list's rows, as shown. */
    private fun ScanActivity.rows() = rowViews().map { it.findViewById<TextView>(R.id.unitlist_unitserial).text.toString() }

    private fun ScanActivity.tap(serial: String) {
        // first throws if no shown row has this serial, so tapping an absent unit fails the test.
        rowViews().first { it.findViewById<TextView>(R.id.unitlist_unitserial).text == serial }.performClick()
        settle()
    }

    /**
     * single fails on zero or several matches, so every lookup also asserts that the serial is
     * stored exactly once in PROJECT.
     */
    private fun stored(serial: String) = db.getAllUnits(PROJECT).single { it.serial == serial }

    /** Scans a new unit, which opens with Save, and saves it at section 5, address 1. */
    private fun ScanActivity.scanNew(serial: String) {
        // A BX-OI3 code with article C-1. The serial sits in the fourth field, as the stored
        // values in the save test show.
        scan("BX-OI3|C-1|x|$serial|")
        // A Save label, not Update, marks the form as holding a new unit.
        assertEquals(getString(R.string.layout_scan_btn_save), text(R.id.scan_btn_save).text)
        set(R.id.scan_input_section to "5", R.id.scan_input_address to "1")
        click(R.id.scan_btn_save)
    }

    @Test
    fun openShowsProjectUnitsAndMenu() {
        // 100400 is built field by field with other values and is saved too, yet must not appear
        // among the rows below.
        val activity = start(unit("100200"), unit("100300"), UnitModel("North Station", "", "BX-OI3", "100400",
            "Alarmtech", null, null, null, null, null, null, 0, 0, 0, 0, null, null, null, null, "", "", "", "", "", 0, "Anna Berg", 0))
        assertEquals(PROJECT, activity.text(R.id.scan_layout_project).text)
        assertEquals("Nordic Fire Systems", activity.text(R.id.scan_layout_manufacturer).text)
        assertEquals(getTodayDate(), activity.text(R.id.scan_layout_scandate).text)
        assertEquals(setOf("100200", "100300"), activity.rows().toSet())
        assertFalse(activity.formShown())
        // Hidden here; debugRowOnDeveloperDevice sets ANDROID_ID before start() and sees this row.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.dbgRow1).visibility)

        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        assertEquals("Version: 1.5.3", menu.findItem(R.id.menu_version).title)
        assertTrue(menu.findItem(R.id.scan_search).actionView is SearchView)
        assertTrue(menu.findItem(R.id.visa_egna_switch).actionView!!.findViewById<View>(R.id.ownSwitch) is Switch)
    }

    @Test
    fun scanShowsTheTypesFieldsAndSaveStoresAndListsUnits() {
        val activity = start()
        activity.scan("BX-OI3|A-100|x|555001|2026|")
        assertTrue(activity.formShown())
        assertEquals("555001", activity.text(R.id.scan_layout_serial).text)
        assertEquals(activity.getString(R.string.layout_scan_btn_save), activity.text(R.id.scan_btn_save).text)
        val shown = listOf(R.id.scan_layout_inputs_sektion, R.id.scan_layout_inputs_input1, R.id.scan_layout_inputs_input3,
            R.id.scan_layout_inputs_output2, R.id.scan_layout_inputs_output3).map { activity.findViewById<View>(it).visibility }
        // For BX-OI3 the form shows section, input1 and output2 and hides input3 and output3, so
        // the visible fields follow the scanned unit type.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE), shown)
        activity.set(R.id.scan_input_section to "3", R.id.scan_input_address to "12", R.id.scan_input_input1 to "4")
        activity.click(R.id.scan_btn_save)

        assertFalse(activity.formShown())
        val unit = stored("555001")
        // Field text becomes Int columns ("3" to 3, "12" to 12, "4" to 4). The scanname is taken
        // from the stored user, not typed.
        assertEquals(listOf<Any?>("BX-OI3", "A-100", 3, 12, 4, "Anna Berg"),
            listOf(unit.unit, unit.artnr, unit.section, unit.address, unit.input1, unit.scanname))
        assertEquals(listOf("555001"), activity.rows())

        activity.scan("BX-REL4|A-300|x|555002|")
        // BX-REL4 has no section row, and the save below still succeeds with only output3 filled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.scan_layout_inputs_sektion).visibility)
        activity.set(R.id.scan_input_output3 to "7")
        activity.click(R.id.scan_btn_save)
        assertEquals(7, stored("555002").output3)
        assertEquals(setOf("555001", "555002"), activity.rows().toSet())
    }

    @Test
    fun scanAndSaveRefusals() {
        // This stored unit sits at section 3, address 12, with input1 4 and output1 6; the
        // refusals below clash with these values.
        val activity = start(unit("100200", section = 3, address = 12, input1 = 4, output1 = 6))
        activity.scan("NOPE|A-1|x|555001|")
        // An unknown type toasts the whole scanned text followed by the error. The too-short code
        // two lines down gets the same toast.
        assertEquals("NOPE " + activity.getString(R.string.error_do_not_exist_in_app), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.formShown())
        activity.scan("BX-OI3|A-1")
        assertEquals("BX-OI3|A-1 " + activity.getString(R.string.error_do_not_exist_in_app), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.formShown())
        activity.scan("BX-OI3|A-1|x|100200|")
        // A serial that is already stored is refused before the form opens.
        assertEquals(activity.getString(R.string.error_sameserial), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.formShown())

        activity.scan("BX-OI3|A-1|x|555001|")
        // Each case gives section, address, input1 and output1. 65 is refused while 64 is accepted
        // below, so 64 is the highest address. 3/12 is taken, and input 4 and output 6 are already
        // used at other addresses.
        val refusals = listOf(
            listOf("1", "65", "", "") to R.string.error_addresstoohigh,
            listOf("3", "12", "", "") to R.string.error_sectionaddress_already_exists,
            listOf("4", "1", "4", "") to R.string.error_input_already_exists,
            listOf("4", "1", "", "6") to R.string.error_output_already_exists)
        for ((values, error) in refusals) {
            activity.set(R.id.scan_input_section to values[0], R.id.scan_input_address to values[1],
                R.id.scan_input_input1 to values[2], R.id.scan_input_output1 to values[3])
            activity.click(R.id.scan_btn_save)
            assertEquals(activity.getString(error), ShadowToast.getTextOfLatestToast())
            // After every refusal the open form stays as it is, and the database still holds only
            // the seeded unit.
            assertEquals(1, db.getAllUnits(PROJECT).size)
        }
        // Section remains "4" and input1 empty from the last loop pass. Only address and output1
        // change, to a free output.
        activity.set(R.id.scan_input_address to "64", R.id.scan_input_output1 to "7")
        activity.click(R.id.scan_btn_save)
        assertEquals(64, stored("555001").address)
    }

    @Test
    fun tapEditsUnitAndUpdateStoresChange() {
        val activity = start(unit("100200", section = 3, address = 12, note = "check"))
        activity.tap("100200")
        assertTrue(activity.formShown())
        assertEquals(activity.getString(R.string.layout_scan_btn_update), activity.text(R.id.scan_btn_save).text)
        assertEquals("12", activity.text(R.id.scan_input_address).text.toString())
        activity.click(R.id.scan_btn_save)
        // Saving without changes closes the form, keeps the seeded scandate and leaves the unit
        // sent, as existUnsent checks.
        assertFalse(activity.formShown())
        assertEquals("2026-12-01 10:00:00", stored("100200").scandate)
        assertFalse(db.existUnsent())

        activity.tap("100200")
        activity.set(R.id.scan_input_address to "13", R.id.scan_input_note to "done")
        activity.findViewById<Switch>(R.id.scan_remark_done).isChecked = true
        activity.click(R.id.scan_btn_save)
        val unit = stored("100200")
        assertEquals(listOf<Any?>(13, "done", 1), listOf(unit.address, unit.note, unit.remarkdone))
        // A real change to address, note and done switch stores 13, "done" and remarkdone 1, and
        // marks the unit unsent again.
        assertTrue(db.existUnsent())
        assertEquals(listOf("100200"), activity.rows())
    }

    @Test
    fun removeOnlyOwnUnitAfterConfirm() {
        val activity = start(unit("100200"), unit("100300", scanname = "Per Lind"))
        activity.tap("100300")
        // 100300 carries another scanname, so its form hides Remove; only the unit carrying the
        // stored user's name can be removed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_remove).visibility)
        activity.click(R.id.btn_cancel)
        activity.tap("100200")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_remove).visibility)
        activity.click(R.id.btn_remove)
        // Removal waits for the confirm dialog; the positive button deletes the unit from both
        // list and database.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        settle()
        assertEquals(listOf("100300"), activity.rows())
        assertEquals(listOf("100300"), db.getAllUnits(PROJECT).map { it.serial })

        // After a removal a new scan still saves and lists beside the remaining unit.
        activity.scanNew("700004")
        assertEquals(setOf("100300", "700004"), activity.rows().toSet())
        assertEquals(setOf("100300", "700004"), db.getAllUnits(PROJECT).map { it.serial }.toSet())
    }

    @Test
    fun replaceWritesNewScanOverSelectedUnit() {
        val first = unit("100200", section = 3, address = 12)
        val activity = start(first)
        activity.tap("100200")
        activity.scan("BX-OI3|A-200|x|555777|", R.id.btn_replace)
        // Replacing while 100200's form is open keeps the Update label, so the new scan edits that
        // row instead of adding one.
        assertEquals(activity.getString(R.string.layout_scan_btn_update), activity.text(R.id.scan_btn_save).text)
        activity.click(R.id.scan_btn_save)
        val replaced = db.getAllUnits(PROJECT).single()
        // Same sqlid and section, new serial and article: the scan is written over the selected
        // row.
        assertEquals(listOf<Any?>(first.sqlid, "555777", 3, "A-200"), listOf(replaced.sqlid, replaced.serial, replaced.section, replaced.artnr))
        assertEquals(listOf("555777"), activity.rows())
        activity.click(R.id.btn_senddata)
        idleUntil { callsTo("savescan").isNotEmpty() }
        // The unit was seeded as sent, so this post shows that replacing makes it unsent again,
        // carrying the new ARTNR.
        assertEquals("A-200", callsTo("savescan").single()["data"].asJsonArray.single().asJsonObject["ARTNR"].asString)
    }

    @Test
    fun sendDataPostsUnsentUnitsAndMarksThemSent() {
        val activity = start(unit("100200"), sent = false)
        activity.click(R.id.btn_senddata)
        // The request is read only after the success snackbar, so the unit's sent state has been
        // updated by then.
        waitSnack(activity, R.string.send_successful)
        val sent = callsTo("savescan").single()
        assertEquals(PROJECT, sent["project"].asString)
        val scan = sent["data"].asJsonArray.single().asJsonObject
        // These keys are the ones StandInServer.save reads from each posted scan.
        assertEquals(listOf("100200", "Anna Berg", "2026-12-01 10:00:00"), listOf("SERIAL", "SCANNAME", "DT").map { scan[it].asString })
        assertFalse(db.existUnsent())
    }

    @Test
    fun sendDataWithoutAnswerKeepsUnitsUnsent() {
        val activity = start(unit("100200"), sent = false)
        // With the server stopped the post gets no answer; the error snackbar shows and the unit
        // stays unsent.
        server.stop()
        activity.click(R.id.btn_senddata)
        waitSnack(activity, R.string.error_nointernet)
        assertTrue(db.existUnsent())
    }

    @Test
    fun searchNarrowsListAndSwitchShowsNotes() {
        // Units at 3/12, 3/4 (note done), 13/12 (note open) and 3/1, the last scanned by another
        // name.
        val activity = start(unit("100200", section = 3, address = 12), unit("100300", section = 3, address = 4, note = "loose cable", remarkdone = 1),
            unit("998877", section = 13, address = 12, note = "missing label"), unit("100400", section = 3, address = 1, scanname = "Per Lind"))
        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        val search = menu.findItem(R.id.scan_search).actionView as SearchView
        fun query(text: String): List<String> {
            search.setQuery(text, false)
            settle()
            return activity.rows()
        }
        val adapter = activity.findViewById<RecyclerView>(R.id.scan_unitlist).adapter as UnitListAdapter
        assertEquals(listOf("998877"), query("99887"))
        // "3/" matches from the start of section/address. 998877 at 13/12 contains "3/" inside and
        // is still left out, while rows keep their seeded order.
        assertEquals(listOf("100200", "100300", "100400"), query("3/"))
        assertEquals(listOf("100200"), query("3/12"))
        assertEquals(4, query("").size)
        // setOwn(true) drops 100400, scanned by Per Lind, from every query until it is reset.
        adapter.setOwn(true)
        assertEquals(listOf("100200", "100300"), query("3/"))
        assertEquals(setOf("100200", "100300", "998877"), query("").toSet())
        adapter.setOwn(false)

        menu.findItem(R.id.visa_egna_switch).actionView!!.findViewById<Switch>(R.id.ownSwitch).isChecked = true
        settle()
        // With the switch on only units with a note remain.
        assertEquals(setOf("100300", "998877"), activity.rows().toSet())
        val colours = activity.rowViews().associate {
            it.findViewById<TextView>(R.id.unitlist_unitremark).let { remark -> remark.text.toString() to remark.currentTextColor }
        }
        // A done remark (remarkdone 1) is drawn green, an open one red.
        assertEquals(mapOf("loose cable" to Color.GREEN, "missing label" to Color.RED), colours)
    }

    @Test
    fun backClosesFormThenAsksAndCloses() {
        val activity = start(unit("700002", section = 3, address = 12))
        activity.tap("700002")
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.formShown())
        // Back with the form open only closes the form; the activity keeps running.
        assertFalse(activity.isFinishing)
        activity.scanNew("700006")
        assertEquals(setOf("700002", "700006"), activity.rows().toSet())
        // The new save leaves 700002 at 3/12, so the form closed by Back no longer points at it.
        assertEquals(listOf<Any?>(3, 12), stored("700002").let { listOf(it.section, it.address) })
        assertEquals(5, stored("700006").section)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back with the form already closed asks before ending the scan.
        assertEquals(activity.getString(R.string.dialog_endscan_message), dialogMessage())
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun debugRowOnDeveloperDevice() {
        // Set before start() so the activity reads it when created.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0000000000000000")
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.dbgRow1).visibility)
        activity.click(R.id.dbgScan)
        // The debug scan adds three units with consecutive serials.
        assertEquals(setOf("2173093188", "2173093189", "2173093190"), activity.rows().toSet())
        assertEquals(3, db.getAllUnits(PROJECT).size)
        activity.click(R.id.dbgPost)
        idleUntil { callsTo("savescan").isNotEmpty() }
        assertEquals(3, callsTo("savescan").single()["data"].asJsonArray.size())
        // The posted poster_imei is the ANDROID_ID value set above.
        assertEquals("0000000000000000", callsTo("savescan").single()["poster_imei"].asString)
        activity.click(R.id.dbgClearDb)
        // getAllUnits without a project sees every project, so the clear empties the whole table.
        assertTrue(db.getAllUnits().isEmpty())
    }
}
