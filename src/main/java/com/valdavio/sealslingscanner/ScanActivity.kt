/*
 * Runs one scanning session for the project and manufacturer passed in the Intent. Scanned
 * DATA_MATRIX codes and taps on list rows both go to showInputUnit, which fills and opens an input
 * form. The save button then checks the entered outputs, inputs and address/section against the
 * adapter. It writes the unit through DBHelper and mirrors the change in unitsList and the
 * RecyclerView adapter. Unit types come from a network call in onCreate and are held in
 * unithelper. doPostScans sends changed units to the server and marks them as sent once the server
 * confirms.
 */
package com.valdavio.sealslingscanner

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.valdavio.sealslingscanner.databinding.ScanActivityBinding
import com.valdavio.sealslingscanner.helpers.Structures
import com.valdavio.sealslingscanner.helpers.UnitListAdapter
import com.valdavio.sealslingscanner.helpers.getDateAndTime
import com.valdavio.sealslingscanner.helpers.getIdentifier
import com.valdavio.sealslingscanner.helpers.getTodayDate
import com.valdavio.sealslingscanner.helpers.compareUnits
import com.valdavio.sealslingscanner.helpers.getCurrentDateTime
import com.valdavio.sealslingscanner.helpers.hideKeyboard
import com.valdavio.sealslingscanner.helpers.showKeyboard
import com.valdavio.sealslingscanner.helpers.showSnack
import com.valdavio.sealslingscanner.jsonobjects.JSONObjects
import com.valdavio.sealslingscanner.sql.DBHelper
import com.valdavio.sealslingscanner.sql.UnitModel
import com.valdavio.sealslingscanner.volley.APIController
import com.valdavio.sealslingscanner.volley.ServiceInterface
import com.valdavio.sealslingscanner.volley.ServiceVolley
import org.json.JSONArray
import org.json.JSONObject

class ScanActivity : AppCompatActivity() {
    // ACTIVITY VARS //
    private lateinit var binding: ScanActivityBinding
    /**
     * Holds the unit types downloaded in onCreate; showInputUnit looks a scanned type up here to
     * decide which form rows to show.
     */
    private lateinit var unithelper: Structures
    /**
     * Local store for scanned units. Its name field is the scanner's own name, used to tag saved
     * units and to decide whether the remove button appears.
     */
    private lateinit var dbhelper: DBHelper
    /**
     * Kept as a field so that after an insert or update the list can scroll to the last adapter
     * index.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager



    /**
     * Set from the required PROJECT extra in onCreate; it selects which stored units are loaded
     * and posted.
     */
    private var project: String = ""
    private var manufacturer: String = ""
    /**
     * Last text typed in the search view, kept so the own-units switch can re-run the same filter
     * after toggling the adapter's notice mode.
     */
    private var currentSearch: String = ""
    /**
     * True while the input form is open. The back-press callback reads it to close the form
     * instead of asking to end the session.
     */
    private var isEditShowing: Boolean = false


    /**
     * Only compared against in onActivityResult; requests with any other code are passed to the
     * superclass.
     */
    private val custreqcode: Int = 0xffff
    // LATE ARRAY //
    private val unitsList  = ArrayList<UnitModel>()


    /**
     * Row-click callback given to the adapter. It opens the form in edit mode, passing the clicked
     * unit's sqlid as a string so showInputUnit can reload the unit from the database. If item is
     * null, the string is "null" and the later toLong in showInputUnit throws.
     */
    private fun doClick(item: UnitModel?, pos: Int){
        Log.d("DEBUG", "CLICK")
        showInputUnit(item?.sqlid.toString(), true, pos)
    }


    // LATE BIDINDS
    private lateinit var adapter: UnitListAdapter
    /**
     * Sqlid of the stored unit the form was last opened for, or 0 when none. It is reset by Cancel
     * and by the scan button but not by Replace. That makes a Replace scan keep the update label,
     * so the save updates the selected record.
     */
    private var unitSelected: Long = 0
    /**
     * Frame holding the whole input form; clearLayout hides it and showInputUnit shows it.
     */
    private lateinit var inputs: FrameLayout


    /**
     * Inflates the menu and wires the search view and the own-units switch. Both feed the
     * adapter's filter, so the list shows the current search combined with the switch state.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scanner_menu, menu)

        val searchItem = menu.findItem(R.id.scan_search)
        val menuItem = menu.findItem(R.id.menu_version)
        menuItem?.title = "Version: 1.5.3"

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchItem?.actionView as SearchView

        val switchmenu = menu.findItem(R.id.visa_egna_switch)
        switchmenu?.actionView?.let {
            val ownswitch = it.findViewById<Switch>(R.id.ownSwitch)

            // The switch changes the adapter's notice mode and then re-applies currentSearch, so
            // the visible rows keep matching the typed query.
            ownswitch?.setOnCheckedChangeListener { _, isChecked ->
                adapter.setShowNotice(isChecked)
                adapter.filter.filter(currentSearch)

                Log.d("SWITCH", "TOGGLE")

            }
        }


        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.queryHint = getString(R.string.searchHint)
        // Filtering happens on every keystroke; submit returns false and adds no extra handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                currentSearch = newText
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }



    /**
     * Sets up the screen in order. It installs the back handler, reads the extras, builds the list
     * and adapter, and starts the unit-type download. It then optionally loads stored units, wires
     * the buttons and registers the scanner launcher. The launcher must be registered here, before
     * the activity is started, as the Activity Result API requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val restClient: ServiceInterface = ServiceVolley()
        val api = APIController(restClient)



        // Registered before any UI work so the back key is handled by this activity's callback
        // from the start.
        doBackPressing()

        // Both extras must be present; a missing one makes the !! throw and the activity fails to
        // start.
        project = intent.getStringExtra("PROJECT")!!
        manufacturer = intent.getStringExtra("MANUFACTURER")!!

        binding.scanLayoutProject.text = project
        binding.scanLayoutManufacturer.text = manufacturer

        unithelper = Structures()
        dbhelper = DBHelper(this)

        linearLayoutManager = LinearLayoutManager(this)
        // With reverseLayout and stackFromEnd both set, the list's order is flipped. The code
        // always scrolls to itemCount - 1, which is where appended units end up, to show the
        // newest entry.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        binding.scanUnitlist.layoutManager = linearLayoutManager

        // The adapter shares unitsList, so later adds and replacements on unitsList must be
        // followed by a notify or updateOrgList call for the view to change.
        adapter = UnitListAdapter(dbhelper.name, unitsList) { item, pos ->
            doClick(item, pos)
        }

        binding.scanUnitlist.adapter = adapter


        // Fetches unit types with an empty JSON body. A null response shows a snackbar asking for
        // a restart. Otherwise each item is added to unithelper, but only when the reply's status
        // is "ok". Other statuses add nothing silently.
        api.post("https://api.vendor.example/v1/slingScanner/live/getUnits", JSONObject()) { response ->
            if (response == null) {
                showSnack(this, R.string.error_nointernetrestart)
            } else {
                // Gson maps the raw response text onto DownloadUnits; data.data is the list of
                // unit-type entries.
                val data = Gson().fromJson(response.toString(), JSONObjects.DownloadUnits::class.java)

                if (data.status == "ok"){
                    for (item in data.data){
                        unithelper.addUnitType(item)
                    }
                }
            }
        }

        inputs = findViewById<FrameLayout>(R.id.scan_layout_frame_inputs)

        // The form starts hidden; only showInputUnit makes it visible.
        inputs.visibility = View.GONE

        // Units already stored for this project are loaded only when OPENNEW equals "OPEN"; in any
        // other case the list starts empty.
        if (intent.getStringExtra("OPENNEW") == "OPEN"){
            val list = dbhelper.getAllUnits(project)

            runOnUiThread {
                for (element in list){
                    unitsList.add(element)
                    adapter.notifyItemInserted(unitsList.size - 1)
                }

                clearLayout()
            }
        }

        // Shows today's date as year-month-day in the header.
        val today = getCurrentDateTime().toString("yyyy-MM-dd")


        val dt = findViewById<TextView>(R.id.scan_layout_scandate)
        dt.text = today

        binding.dbgScan.setOnClickListener {
           debugScan()
        }

        binding.dbgClearDb.setOnClickListener {
            dbhelper.clearUnits()
        }

        binding.dbgPost.setOnClickListener {
            postScans()
        }

        // Sends only the changed units of this project; see doPostScans.
        binding.btnSenddata.setOnClickListener{
            doPostScans()
        }

        // Closing the form also drops the selected unit, so the next scan is saved as a new unit
        // rather than an update.
        binding.btnCancel.setOnClickListener{
            unitSelected = 0
            isEditShowing = false
            clearLayout()
        }

        // Asks for confirmation before deleting the unit shown in the form.
        binding.btnRemove.setOnClickListener{

            // On yes, it finds the unit by the serial shown in the form (the last match wins). It
            // removes that unit from unitsList and refreshes the adapter's unfiltered copy. It
            // then deletes the database row by the sqlid held in the hidden field.
            AlertDialog.Builder(this).setMessage(getString(R.string.dialog_remove)).setPositiveButton(getString(R.string.yes)){
                _, _ ->
                val remserial = binding.scanLayoutSerial.text.toString()
                val thesqlid = binding.scanLayoutSqlid.text.toString()

                lateinit var removeUnit: UnitModel

                for (item in unitsList){
                    if (item.serial == remserial){
                        removeUnit = item
                    }
                }

                // The list row is removed before the database row. The database delete uses the
                // sqlid text rather than removeUnit.sqlid.
                unitsList.remove(removeUnit)
                adapter.updateOrgList(unitsList)
                clearLayout()
                isEditShowing = false
                dbhelper.deleteUnit(thesqlid)
            }.setNegativeButton(getString(R.string.no)){
                d, _ ->
                d.dismiss()
            }.show()

        }


        // Handles the scanner's result. A cancelled scan has null contents and is only logged. A
        // valid code with a new serial opens the form as a new entry. Whether it is saved as new
        // or as an update still depends on unitSelected.
        val barcodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
            if (result.contents == null) {
                Log.d("MainActivity", "Cancelled scan")
            } else {
                Log.d("MainActivity", "Scanned: " + result.contents)
                val code = result.contents

                // The scanned code is split on "|". Field 0 is the unit type, field 1 goes to
                // artnr and field 3 is the serial.
                val splitted = code.split("|")

                // A code with fewer than four fields is refused as unknown, and a serial already
                // in the adapter is rejected, before the form opens.
                if (splitted.size < 4){
                    // Example: "ABC|123|X" splits into 3 fields, so it is refused here and never
                    // reaches showInputUnit, which reads index 3.
                    Toast.makeText(this, code+" ${getString(R.string.error_do_not_exist_in_app)}", LENGTH_LONG).show()
                }else if (adapter.searchSerial(splitted[3])){
                    // ALREADY SCANNED SERIAL
                    Log.d("MainActivity", "SERIENUMMER FINNS REDAN")
                    Toast.makeText(this, getString(R.string.error_sameserial), LENGTH_LONG).show()
                }else{
                    Log.d("MainActivity", "SHOW INPUT")
                    Log.d("DATE", getDateAndTime())
                    // Passes the raw code; showInputUnit splits it again and reads type, artnr and
                    // serial from it.
                    showInputUnit(code, false, 0)
                }
            }
        }

        // Unlike btnScan, this does not reset unitSelected or clear the form. The sqlid field of
        // an open edit stays set, so the next save updates that stored unit with the newly scanned
        // type and serial.
        binding.btnReplace.setOnClickListener{
            val options = ScanOptions()
            options.setDesiredBarcodeFormats(ScanOptions.DATA_MATRIX)
            options.setPrompt(getString(R.string.scan_qr))
            options.setCameraId(0)
            options.setBeepEnabled(false)
            options.setBarcodeImageEnabled(true)
            barcodeLauncher.launch(options)

        }

        // Resets the selection and closes any open form before scanning, so the scanned code is
        // always saved as a new unit.
        binding.btnScan.setOnClickListener {
            // clear layout
            unitSelected = 0
            clearLayout()
            val options = ScanOptions()
            options.setDesiredBarcodeFormats(ScanOptions.DATA_MATRIX)
            options.setPrompt(getString(R.string.scan_qr))
            options.setCameraId(0)
            options.setBeepEnabled(false)
            options.setBarcodeImageEnabled(true)
            barcodeLauncher.launch(options)
        }

        // Validates the form and saves it either as an update or as a new unit. The update mode is
        // detected by comparing the button's label with the update string set in showInputUnit.
        binding.scanBtnSave.setOnClickListener {
            // Extract data from the input fields
            val iAddress: Int? = binding.scanInputAddress.text.toString().toIntOrNull()
            val iSection: Int? = binding.scanInputSection.text.toString().toIntOrNull()
            // For the duplicate checks, an empty or non-numeric field counts as 0. The saved
            // UnitModel reads the same field with toIntOrNull, so the value is stored as null.
            // Example: an empty Input 1 is checked as 0 but saved as null.
            val iInput1: Int = binding.scanInputInput1.text.toString().toIntOrNull() ?: 0
            val iInput2: Int = binding.scanInputInput2.text.toString().toIntOrNull() ?: 0
            val iInput3: Int = binding.scanInputInput3.text.toString().toIntOrNull() ?: 0
            val iInput4: Int = binding.scanInputInput4.text.toString().toIntOrNull() ?: 0
            val iOutput1: Int = binding.scanInputOutput1.text.toString().toIntOrNull() ?: 0
            val iOutput2: Int = binding.scanInputOutput2.text.toString().toIntOrNull() ?: 0
            val iOutput3: Int = binding.scanInputOutput3.text.toString().toIntOrNull() ?: 0
            val iOutput4: Int = binding.scanInputOutput4.text.toString().toIntOrNull() ?: 0

            // The flag is cleared before validation, so after a failed check the form stays open
            // but back press no longer closes it first.
            isEditShowing = false

            // Update path, taken when showInputUnit set the update label (edit mode, or a Replace
            // scan with a selected unit).
            if (binding.scanBtnSave.text == getString(R.string.layout_scan_btn_update)){
                // IF NEW OR UPDATE

                val rDone: Int = if (findViewById<Switch>(R.id.scan_remark_done).isChecked) 1 else 0

                // Builds the edited unit from the visible fields. Input5 to Input8 are fixed to 0,
                // the three object texts are empty, and the sqlid comes from the hidden sqlid
                // field. A non-numeric sqlid text makes toLong throw.
                val newUnit = UnitModel(
                    findViewById<TextView>(R.id.scan_layout_project).text.toString(),
                    getDateAndTime(),
                    findViewById<TextView>(R.id.scan_layout_unit).text.toString(),
                    findViewById<TextView>(R.id.scan_layout_serial).text.toString(),
                    findViewById<TextView>(R.id.scan_layout_manufacturer).text.toString(),
                    findViewById<TextView>(R.id.scan_input_section).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_address).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_input1).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_input2).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_input3).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_input4).text.toString().toIntOrNull(),
                    0,
                    0,
                    0,
                    0,
                    findViewById<TextView>(R.id.scan_input_output1).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_output2).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_output3).text.toString().toIntOrNull(),
                    findViewById<TextView>(R.id.scan_input_output4).text.toString().toIntOrNull(),
                    "",
                    "",
                    "",
                    findViewById<TextView>(R.id.scan_input_note).text.toString(),
                    findViewById<TextView>(R.id.scan_layout_artnr).text.toString(),
                    findViewById<TextView>(R.id.scan_layout_sqlid).text.toString().toLong(),
                    dbhelper.name,
                    rDone
                )

                // The edited sqlid is passed to each duplicate check; the new-unit path passes 0
                // in the same position.
                val sqlidedit = findViewById<TextView>(R.id.scan_layout_sqlid).text.toString().toLong()

                // If compareUnits reports the form equal to the stored row, nothing is written and
                // the form just closes.
                if (!compareUnits(newUnit, dbhelper.getUnit(findViewById<TextView>(R.id.scan_layout_sqlid).text.toString().toLong()))){



                    // Checks run in a fixed order: outputs, then inputs, then address/section,
                    // then the address limit. Only the first failing check is reported.
                    if (!adapter.searchOutput(sqlidedit, iOutput1, iOutput2, iOutput3, iOutput4)){
                        // Output does not exist

                        if (!adapter.searchInput(sqlidedit, iInput1, iInput2, iInput3, iInput4)){
                            // Input does not exist

                            if (!adapter.searchAddressSection(sqlidedit, iAddress, iSection)){
                                // Address and Section does not exist

                                Log.d("TADDRESS", iAddress.toString())

                                // An address is accepted when empty, 0 or below 65. Example: 64
                                // saves, 65 shows the too-high toast.
                                if ((iAddress == null || iAddress == 0) || iAddress < 65){

                                    // Writes to the database first, then replaces every list entry
                                    // with the same sqlid by newUnit.
                                    dbhelper.updateUnit(newUnit)

                                    // Row position stored by showInputUnit when the edit was
                                    // opened; it is only used to tell the adapter which row
                                    // changed.
                                    val pos = findViewById<TextView>(R.id.txtHiddenPos).text.toString().toInt()

                                    for (i in 0 until unitsList.size){
                                        if (unitsList[i].sqlid == findViewById<TextView>(R.id.scan_layout_sqlid).text.toString().toLong()){
                                            unitsList[i] = newUnit
                                        }
                                    }

                                    // The adapter keeps its own copy of the full list, so it is
                                    // refreshed before notifying the changed row.
                                    adapter.updateOrgList(unitsList)
                                    adapter.notifyItemChanged(pos)
                                    linearLayoutManager.scrollToPositionWithOffset(adapter.itemCount -1, 0)

                                    hideKeyboard(findViewById<TextView>(R.id.scan_layout_project))
                                    unitSelected = 0
                                    clearLayout()
                                }else{
                                    Toast.makeText(this, getString(R.string.error_addresstoohigh), LENGTH_LONG).show()
                                }

                            }else{
                                Toast.makeText(this, getString(R.string.error_sectionaddress_already_exists), LENGTH_LONG).show()
                            }

                        }else{
                            Toast.makeText(this, getString(R.string.error_input_already_exists), LENGTH_LONG).show()
                        }
                    }else{
                        Toast.makeText(this, getString(R.string.error_output_already_exists), LENGTH_LONG).show()
                    }
                }else{
                    // No changes were made, so the form is closed without saving.
                    Log.d("COMPARING UNITS", "ITS THE SAME")
                    clearLayout()
                }
            }else{
                // NEW UNIT


                if (!adapter.searchOutput(0, iOutput1, iOutput2, iOutput3, iOutput4)){
                    // Output does not exist
                    if (!adapter.searchInput(0, iInput1, iInput2, iInput3, iInput4)){
                        // Input does not exist

                        if (!adapter.searchAddressSection(0, iAddress, iSection)){
                            // Address and Section does not exist

                            Log.d("TADDRESS", iAddress.toString())

                            // Same address rule as the update path: empty, 0 or any value below 65
                            // passes.
                            if ((iAddress == null || iAddress == 0) || iAddress < 65){

                                // New-unit path. The unit is built only after all duplicate checks
                                // pass, with sqlid 0 as a placeholder.
                                val rDone: Int = if (findViewById<Switch>(R.id.scan_remark_done).isChecked) 1 else 0

                                val newUnit = UnitModel(
                                    findViewById<TextView>(R.id.scan_layout_project).text.toString(),
                                    getDateAndTime(),
                                    findViewById<TextView>(R.id.scan_layout_unit).text.toString(),
                                    findViewById<TextView>(R.id.scan_layout_serial).text.toString(),
                                    findViewById<TextView>(R.id.scan_layout_manufacturer).text.toString(),
                                    findViewById<TextView>(R.id.scan_input_section).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_address).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_input1).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_input2).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_input3).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_input4).text.toString().toIntOrNull(),
                                    0,
                                    0,
                                    0,
                                    0,
                                    findViewById<TextView>(R.id.scan_input_output1).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_output2).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_output3).text.toString().toIntOrNull(),
                                    findViewById<TextView>(R.id.scan_input_output4).text.toString().toIntOrNull(),
                                    "",
                                    "",
                                    "",
                                    findViewById<TextView>(R.id.scan_input_note).text.toString(),
                                    findViewById<TextView>(R.id.scan_layout_artnr).text.toString(),
                                    0,
                                    dbhelper.name,
                                    rDone
                                )

                                Log.d("DBG", "TEST")
                                Log.d("DBG", findViewById<TextView>(R.id.scan_layout_project).text.toString())

                                // The sqlid returned by saveUnit replaces the placeholder, so
                                // later edits and removals can find this row in the database.
                                newUnit.sqlid = dbhelper.saveUnit(newUnit)

                                // Appends at the end of unitsList, notifies that single insert and
                                // scrolls to the last index.
                                runOnUiThread {
                                    unitsList.add(newUnit)
                                    adapter.notifyItemInserted(unitsList.size - 1)
                                    linearLayoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
                                }

                                clearLayout()
                            }else{
                                Toast.makeText(this, getString(R.string.error_addresstoohigh), LENGTH_LONG).show()
                            }
                        }else{
                            Toast.makeText(this, getString(R.string.error_sectionaddress_already_exists), LENGTH_LONG).show()
                        }
                    }else{
                        Toast.makeText(this, getString(R.string.error_input_already_exists), LENGTH_LONG).show()
                    }
                }else{
                    Toast.makeText(this, getString(R.string.error_output_already_exists), LENGTH_LONG).show()
                }

            }
        }

        // This identifier is also sent as poster_imei by both post methods.
        val identifier = getIdentifier(this)
        Log.d("IDENTIFIER", identifier)

        // The debug row is only shown on the developer device
        if (identifier == "0000000000000000"){
            val layout: LinearLayout = findViewById(R.id.dbgRow1)
            layout.visibility = View.VISIBLE

        }
    }

    /**
     * Posts this project's changed units and, on an "ok" reply, marks exactly the posted sqlids as
     * sent. Units changed after the list is read are not in sending and stay unsent. A null
     * response or a non-ok status leaves every unit unsent, so the next send includes them again.
     */
    private fun doPostScans(){
        // The list is read once here; the JSON body and the sending list are both built from it.
        val list = dbhelper.getAllChangedUnits(project)

        val restClient: ServiceInterface = ServiceVolley()
        val api = APIController(restClient)

        val jsonPost = JSONArray()
        val jsonAlldata = JSONObject()

        val sending = ArrayList<Long>()
        var counter = 0
        var scanemail = ""
        var projectobj: String = ""

        // Each unit becomes one JSON object with string-converted numbers, so a null field is sent
        // as the text "null". The counter keeps array indexes consecutive from 0.
        for (item in list){
            val obj = JSONObject()

            obj.put("ID", item.sqlid.toString())
            obj.put("UNIT", item.unit)
            obj.put("SERIAL", item.serial)
            obj.put("PROJECT", item.project)
            obj.put("MANUFACTURER", item.manufacturer)
            obj.put("SECTION", item.section.toString())
            obj.put("ADDRESS", item.address.toString())
            obj.put("INPUT1", item.input1.toString())
            obj.put("INPUT2", item.input2.toString())
            obj.put("INPUT3", item.input3.toString())
            obj.put("INPUT4", item.input4.toString())
            obj.put("INPUT5", item.input5.toString())
            obj.put("INPUT6", item.input6.toString())
            obj.put("INPUT7", item.input7.toString())
            obj.put("INPUT8", item.input8.toString())
            obj.put("OUTPUT1", item.output1.toString())
            obj.put("OUTPUT2", item.output2.toString())
            obj.put("OUTPUT3", item.output3.toString())
            obj.put("OUTPUT4", item.output4.toString())
            obj.put("OBJTEXT1", item.objecttext1.toString())
            obj.put("OBJTEXT2", item.objecttext2.toString())
            obj.put("OBJTEXT3", item.objecttext3.toString())
            obj.put("NOTE", item.note)
            obj.put("ARTNR", item.artnr)
            obj.put("SCANNAME", item.scanname)
            obj.put("DT", item.scandate)
            obj.put("REMARKDONE", item.remarkdone)

            jsonPost.put(counter, obj)
            counter += 1

            // The top-level project field takes the last unit's project, or "" when the list is
            // empty or that project is null.
            projectobj = item.project ?: ""


            // Collects the sqlids sent in this request; only these are passed to setsent after
            // success.
            sending.add(item.sqlid)

            Log.d("Skickar", "SERIAL ${item.serial} DT: ${item.scandate}")
        }

        // Keeps the email of the last login row; with no rows, the email stays empty.
        for (item in dbhelper.login){
            scanemail = item.email
        }

        val imei = getIdentifier(this)

        jsonAlldata.put("data", jsonPost)
        jsonAlldata.put("poster_imei", imei)
        jsonAlldata.put("poster_email", scanemail)
        jsonAlldata.put("project", projectobj)
        // POST THE JSON

        api.post("https://api.vendor.example/v1/slingScanner/live/savescan", jsonAlldata){response ->

            if (response == null){
                showSnack(this, R.string.error_nointernet)
            }else{
                // The reply is parsed as PostUnitsObject, and only its status field is checked.
                val msg = Gson().fromJson(response.toString(), JSONObjects.PostUnitsObject::class.java)

                if (msg.status == "ok"){
                    // Marking as sent happens only after the server confirms, so a failed post can
                    // simply be retried.
                    dbhelper.setsent(sending)
                    showSnack(this, R.string.send_successful)
                }else{
                    showSnack(this, R.string.error_postdata)
                }
            }
        }
    }

    /**
     * Posts every stored unit of the project, including already-sent ones. Unlike doPostScans, it
     * omits SCANNAME, DT and the top-level project, and marks nothing as sent. Only the debug
     * row's button calls it, and the reply is only logged.
     */
    private fun postScans(){
        val list = dbhelper.getAllUnits(project)

        val restClient: ServiceInterface = ServiceVolley()
        val api = APIController(restClient)

        val jsonPost = JSONArray()
        val jsonAlldata = JSONObject()

        var counter = 0



        // Builds the same field set as doPostScans apart from SCANNAME and DT.
        for (item in list){
            val obj = JSONObject()

            obj.put("ID", item.sqlid.toString())
            obj.put("UNIT", item.unit)
            obj.put("SERIAL", item.serial)
            obj.put("PROJECT", item.project)
            obj.put("MANUFACTURER", item.manufacturer)
            obj.put("SECTION", item.section.toString())
            obj.put("ADDRESS", item.address.toString())
            obj.put("INPUT1", item.input1.toString())
            obj.put("INPUT2", item.input2.toString())
            obj.put("INPUT3", item.input3.toString())
            obj.put("INPUT4", item.input4.toString())
            obj.put("INPUT5", item.input5.toString())
            obj.put("INPUT6", item.input6.toString())
            obj.put("INPUT7", item.input7.toString())
            obj.put("INPUT8", item.input8.toString())
            obj.put("OUTPUT1", item.output1.toString())
            obj.put("OUTPUT2", item.output2.toString())
            obj.put("OUTPUT3", item.output3.toString())
            obj.put("OUTPUT4", item.output4.toString())
            obj.put("OBJTEXT1", item.objecttext1.toString())
            obj.put("OBJTEXT2", item.objecttext2.toString())
            obj.put("OBJTEXT3", item.objecttext3.toString())
            obj.put("NOTE", item.note)
            obj.put("ARTNR", item.artnr)
            obj.put("REMARKDONE", item.remarkdone)

            jsonPost.put(counter, obj)
            counter += 1
        }

        var scanemail = ""

        for (item in dbhelper.login){
            scanemail = item.email
        }

        val imei = getIdentifier(this)

        jsonAlldata.put("data", jsonPost)
        jsonAlldata.put("poster_imei", imei)
        jsonAlldata.put("poster_email", scanemail)
        // POST THE JSON


        api.post("https://api.vendor.example/v1/slingScanner/live/savescan", jsonAlldata){response ->

            if (response == null){
                showSnack(this, R.string.error_nointernet)
            }else{
                // The reply is parsed as LicenceMessage, unlike doPostScans, and an "ok" status is
                // only logged.
                val msg = Gson().fromJson(response.toString(), JSONObjects.LicenceMessage::class.java)

                if (msg.status == "ok"){
                    Log.d("DBG", "DBG")
                }
            }
        }
    }


    /**
     * Hides the form and brings back the scan and send buttons and the list. It blanks the visible
     * entry fields, but the sqlid, artnr and hidden position fields are kept. That is why a
     * Replace scan after an edit still updates the same stored unit.
     */
    private fun clearLayout(){
        inputs.visibility = View.GONE

        binding.btnScan.visibility = View.VISIBLE
        binding.btnSenddata.visibility = View.VISIBLE

        findViewById<TextView>(R.id.scan_layout_unit).text = ""
        findViewById<TextView>(R.id.scan_layout_serial).text = ""
        findViewById<TextView>(R.id.scan_layout_unitdate).text = ""
        findViewById<TextView>(R.id.scan_input_section).text = ""
        findViewById<TextView>(R.id.scan_input_address).text  = ""
        findViewById<TextView>(R.id.scan_input_input1).text  = ""
        findViewById<TextView>(R.id.scan_input_input2).text = ""
        findViewById<TextView>(R.id.scan_input_input3).text  = ""
        findViewById<TextView>(R.id.scan_input_input4).text  = ""
        findViewById<TextView>(R.id.scan_input_output1).text  = ""
        findViewById<TextView>(R.id.scan_input_output2).text  = ""
        findViewById<TextView>(R.id.scan_input_output3).text  = ""
        findViewById<TextView>(R.id.scan_input_output4).text  = ""
        findViewById<TextView>(R.id.scan_input_note).text  = ""

        // The list is shown again here because showInputUnit hides it whenever a known unit type
        // is opened.
        findViewById<RecyclerView>(R.id.scan_unitlist).visibility = View.VISIBLE

    }

    /**
     * Fills and shows the form, either for a new scan (result is the raw code) or for a stored
     * unit (result is its sqlid). The unit type from field 0 decides which rows are visible. For
     * an unknown type, only a toast is shown and the form stays hidden.
     */
    private fun showInputUnit(result: String, isEdit: Boolean, pos: Int){
        isEditShowing = true
        Log.d("MainActivity", "IN SHOWINPUT")


        var storedUnit: UnitModel? = null
        val splitted: List<String>
        if (isEdit){
            // In edit mode result must be a numeric sqlid; it becomes the selected unit for later
            // Replace scans.
            unitSelected = result.toLong()
            Log.d("IS EDIT", "IS EDIT: $result")

            storedUnit = dbhelper.getUnit(result.toLong())
            // Rebuilds a code in the scanned layout so the same split indexes apply. Example: unit
            // "X" and serial "12" give "X|00|00|12|00|00|||||". That splits into 11 fields with
            // type at 0, "00" at 1 and serial at 3.
            val fakeqr = storedUnit?.unit+"|00|00|"+storedUnit?.serial+"|00|00|||||"
            Log.d("FakeQR", fakeqr)
            splitted = fakeqr.split("|")
        }else{
            splitted = result.split("|")
        }

        // Looks the type up among the downloaded unit types; a null result means the type is
        // unknown.
        val unit = unithelper.getUnit(splitted[0])

        Log.d("FOUND UNIT", splitted[0])
        // Start filing information in the form by the vals of unit and splitted array


        findViewById<TextView>(R.id.scan_layout_unit).text = splitted[0]
        Log.d("TextView CONTANTS", findViewById<TextView>(R.id.scan_layout_unit).text.toString())
        // Field 3 is the serial and field 1 the artnr, as in a scanned code. In edit mode, both
        // are overwritten below from the stored unit.
        findViewById<TextView>(R.id.scan_layout_serial).text = splitted[3]
        findViewById<TextView>(R.id.scan_layout_artnr).text = splitted[1]

        // These three fields are already filled even when the type is unknown, but the form itself
        // is not shown.
        if (unit == null){
            Toast.makeText(this, splitted[0]+" ${getString(R.string.error_do_not_exist_in_app)}", LENGTH_LONG).show()
        }else{
            // Resets the done switch for every opened unit; edit mode sets it again from the
            // stored value.
            findViewById<Switch>(R.id.scan_remark_done).isChecked = false
            findViewById<Button>(R.id.btn_scan).visibility = View.GONE
            binding.btnSenddata.visibility = View.GONE
            findViewById<RecyclerView>(R.id.scan_unitlist).visibility = View.GONE
            // Each row is shown only when the unit type has that flag set, so the form matches the
            // type's inputs and outputs.
            findViewById<LinearLayout>(R.id.scan_layout_inputs_adress).visibility = if (unit.address) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_sektion).visibility = if (unit.section) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_input1).visibility = if (unit.input1) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_input2).visibility = if (unit.input2) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_input3).visibility = if (unit.input3) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_input4).visibility = if (unit.input4) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_output1).visibility = if (unit.output1) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_output2).visibility = if (unit.output2) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_output3).visibility = if (unit.output3) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_output4).visibility = if (unit.output4) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.scan_layout_inputs_notering).visibility = if (unit.note) View.VISIBLE else View.GONE


            // Edit mode copies the stored unit into the form and puts the save button into update
            // mode.
            if (isEdit){

                Log.d("IsEdit", "IT IS")


                findViewById<TextView>(R.id.scan_layout_unit).text = storedUnit?.unit
                findViewById<TextView>(R.id.scan_layout_serial).text = storedUnit?.serial
                findViewById<TextView>(R.id.scan_layout_unitdate).text = storedUnit?.scandate
                findViewById<TextView>(R.id.scan_layout_project).text = storedUnit?.project
                findViewById<TextView>(R.id.scan_layout_manufacturer).text = storedUnit?.manufacturer
                // Section and address show 0 as "0", while inputs and outputs below show 0 as
                // empty. Example: section 0 appears as "0" but input1 0 appears blank.
                findViewById<TextView>(R.id.scan_input_section).text = storedUnit?.section?.toString() ?: ""
                findViewById<TextView>(R.id.scan_input_address).text  = storedUnit?.address?.toString() ?: ""
                findViewById<TextView>(R.id.scan_input_input1).text  = if (storedUnit?.input1 != null && storedUnit.input1 != 0) storedUnit.input1.toString() else ""
                findViewById<TextView>(R.id.scan_input_input2).text = if (storedUnit?.input2 != null && storedUnit.input2 != 0) storedUnit.input2.toString() else ""
                findViewById<TextView>(R.id.scan_input_input3).text  = if (storedUnit?.input3 != null && storedUnit.input3 != 0) storedUnit.input3.toString() else ""
                findViewById<TextView>(R.id.scan_input_input4).text  = if (storedUnit?.input4 != null && storedUnit.input4 != 0) storedUnit.input4.toString() else ""
                findViewById<TextView>(R.id.scan_input_output1).text  = if (storedUnit?.output1 != null && storedUnit.output1 != 0) storedUnit.output1.toString() else ""
                findViewById<TextView>(R.id.scan_input_output2).text  = if (storedUnit?.output2 != null && storedUnit.output2 != 0) storedUnit.output2.toString() else ""
                findViewById<TextView>(R.id.scan_input_output3).text  = if (storedUnit?.output3 != null && storedUnit.output3 != 0) storedUnit.output3.toString() else ""
                findViewById<TextView>(R.id.scan_input_output4).text  = if (storedUnit?.output4 != null && storedUnit.output4 != 0) storedUnit.output4.toString() else ""
                findViewById<TextView>(R.id.scan_input_note).text  = storedUnit?.note?.toString() ?: ""

                // This label is what the save handler compares against to choose the update path.
                findViewById<Button>(R.id.scan_btn_save).text = getString(R.string.layout_scan_btn_update)

                findViewById<TextView>(R.id.scan_layout_artnr).text = storedUnit?.artnr.toString()
                findViewById<TextView>(R.id.scan_layout_sqlid).text = storedUnit?.sqlid.toString()

                // Saves the clicked row's position so the update path can notify that row.
                findViewById<TextView>(R.id.txtHiddenPos).text = pos.toString()

                // Fields for rows the type does not use are emptied, so hidden values are not
                // saved again.
                if (!unit.input1){
                    findViewById<TextView>(R.id.scan_input_input1).text = ""
                }
                if (!unit.input2){
                    findViewById<TextView>(R.id.scan_input_input2).text = ""
                }
                if (!unit.input3){
                    findViewById<TextView>(R.id.scan_input_input3).text = ""
                }
                if (!unit.input4){
                    findViewById<TextView>(R.id.scan_input_input4).text = ""
                }
                if (!unit.output1){
                    findViewById<TextView>(R.id.scan_input_output1).text = ""
                }
                if (!unit.output3){
                    findViewById<TextView>(R.id.scan_input_output3).text = ""
                }
                if (!unit.output4){
                    findViewById<TextView>(R.id.scan_input_output4).text = ""
                }
                if (!unit.output2){
                    findViewById<TextView>(R.id.scan_input_output2).text = ""
                }

                // The done switch reflects the stored value; 1 means done and any other value
                // means not done.
                findViewById<Switch>(R.id.scan_remark_done).isChecked = (storedUnit?.remarkdone == 1)

                val scanname = storedUnit?.scanname ?: ""

                Log.d("UNIT NAME:", scanname)
                Log.d("MY NAME:", dbhelper.name)

                // Removal is offered only for units whose stored scanname equals this scanner's
                // name.
                if (storedUnit?.scanname == dbhelper.name){
                    binding.btnRemove.visibility = View.VISIBLE
                }else{
                    binding.btnRemove.visibility = View.GONE
                }

            }else{

                // A new scan is saved as a new unit only when no stored unit is selected;
                // otherwise the update label is kept, as with a Replace scan.
                if (unitSelected == 0L){

                    findViewById<Button>(R.id.scan_btn_save).text = getString(R.string.layout_scan_btn_save)
                    findViewById<TextView>(R.id.scan_layout_sqlid).text = ""
                }else{
                    findViewById<Button>(R.id.scan_btn_save).text = getString(R.string.layout_scan_btn_update)
                }
                binding.btnRemove.visibility = View.GONE
            }



            // DISPLAY INPUTS
            var showing: View? = null

            // Focus goes to the first visible row in this order: section, address, inputs 1 to 4,
            // then outputs 1 to 4. The note field is never chosen, so a type with only a note gets
            // no focus or keyboard.
            if (findViewById<LinearLayout>(R.id.scan_layout_inputs_sektion).visibility == View.VISIBLE){
                showing = findViewById(R.id.scan_input_section)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_adress).visibility == View.VISIBLE){
                showing = findViewById(R.id.scan_input_address)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_input1).visibility == View.VISIBLE){
                showing = findViewById(R.id.scan_input_input1)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_input2).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_input2)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_input3).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_input3)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_input4).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_input4)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_output1).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_output1)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_output2).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_output2)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_output3).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_output3)
            }else if (findViewById<LinearLayout>(R.id.scan_layout_inputs_output4).visibility == View.VISIBLE){
                showing  = findViewById(R.id.scan_input_output4)
            }

            // SHOW THEM
            inputs.visibility = View.VISIBLE

            // The keyboard is opened only when a focusable row was found.
            if (showing != null){
                showing.requestFocus()
                showKeyboard(showing)
            }
        }
    }


    /**
     * Registers a back handler that stays enabled for the activity's lifetime.
     */
    private fun doBackPressing(){
        this.onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                Log.d("DEBUG", "BACK PRESSED")
                // An open form is closed first; only with no form showing does back ask whether to
                // end the session.
                if (isEditShowing){

                    clearLayout()
                    isEditShowing = false
                }else{
                    // Yes finishes the activity; No only dismisses the dialog.
                    val builder = AlertDialog.Builder(this@ScanActivity)
                    //set title for alert dialog
                    builder.setTitle(getString(R.string.dialog_endscan_header))
                    //set message for alert dialog
                    builder.setMessage(getString(R.string.dialog_endscan_message))

                    //performing positive action
                    builder.setPositiveButton(getString(R.string.yes)){dialogInterface, _ ->
                        this@ScanActivity.finish()
                    }
                    //performing negative action
                    builder.setNegativeButton(getString(R.string.no)){ _, _ ->}

                    // Create the AlertDialog
                    builder.show()
                }
            }
        })
    }



    /**
     * Requests with any other code go to the superclass; a matching code only shows a toast with
     * the code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode != custreqcode){
            super.onActivityResult(requestCode, resultCode, data)
            return
        }


        if (requestCode == custreqcode){
            Toast.makeText(this, "REQUEST_CODE = $requestCode", LENGTH_LONG).show()
        }
    }
    /**
     * Saves three fixed units for the shown project and manufacturer, then adds them to the list.
     * Each has section, address and output1 set and the other inputs and outputs null. Only the
     * debug row's button calls this.
     */
    private fun debugScan(){
        val p1 = UnitModel(
            findViewById<TextView>(R.id.scan_layout_project).text.toString(),
            getTodayDate(),
            "MCD 573X-S",
            "2173093188",
            findViewById<TextView>(R.id.scan_layout_manufacturer).text.toString(),
            11,
            12,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            1,
            null,
            null,
            null,
            "",
            "",
            "",
            "Blaha",
            "hjasfjh",
            0,
            dbhelper.name,
            0
        )

        val p2 = UnitModel(
            findViewById<TextView>(R.id.scan_layout_project).text.toString(),
            getTodayDate(),
            "MCD 573X-S",
            "2173093189",
            findViewById<TextView>(R.id.scan_layout_manufacturer).text.toString(),
            13,
            14,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            1,
            null,
            null,
            null,
            "",
            "",
            "",
            "Blaha 2",
            "jklgtyiotgl",
            0,
            dbhelper.name,
            0
        )

        val p3 = UnitModel(
            findViewById<TextView>(R.id.scan_layout_project).text.toString(),
            getTodayDate(),
            "MCD 573X-S",
            "2173093190",
            findViewById<TextView>(R.id.scan_layout_manufacturer).text.toString(),
            15,
            16,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            1,
            null,
            null,
            null,
            "",
            "",
            "",
            "Blaha 3",
            "jklglijglu",
            0,
            dbhelper.name,
            0
        )

        // Each unit is saved first so its returned sqlid can be stored on it before it enters the
        // list.
        val sqlid1 = dbhelper.saveUnit(p1)
        val sqlid2 = dbhelper.saveUnit(p2)
        val sqlid3 = dbhelper.saveUnit(p3)

        p1.sqlid = sqlid1
        p2.sqlid = sqlid2
        p3.sqlid = sqlid3
        // Appends the three units in order, notifying one insert after each, then closes any open
        // form.
        runOnUiThread {
            unitsList.add(p1)
            adapter.notifyItemInserted(unitsList.size - 1)
            Log.d("DBGSCAN", "ADDED 1")
            unitsList.add(p2)
            adapter.notifyItemInserted(unitsList.size - 1)
            Log.d("DBGSCAN", "ADDED 2")
            unitsList.add(p3)
            adapter.notifyItemInserted(unitsList.size - 1)
            Log.d("DBGSCAN", "ADDED 3")
            clearLayout()
        }

    }
}
