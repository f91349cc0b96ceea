/*
 * Lets a logged-in user pick a project from a list fetched from the server, downloads that
 * project's units into the local database and then opens the scanning screen. onCreate sets up the
 * UI. It requests the project list with the stored email and device identifier, and keeps the pick
 * in selectedProject, which any edit of the text clears. Logout first posts every stored unit if
 * unsent data exists, and clears local units and users only after the server answers "ok".
 * Starting a scan either offers a download at once or first sends changed units through
 * doPostScans. downloadAndOpen chains two POSTs, dlscan then getManufacturer, and only once both
 * have answered does it save the units and start ScanActivity.
 */
package com.valdavio.sealslingscanner

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.valdavio.sealslingscanner.databinding.StartActivityBinding
import com.valdavio.sealslingscanner.helpers.Structures
import com.valdavio.sealslingscanner.helpers.getIdentifier
import com.valdavio.sealslingscanner.helpers.showKeyboard
import com.valdavio.sealslingscanner.helpers.showSnack
import com.valdavio.sealslingscanner.jsonobjects.JSONObjects
import com.valdavio.sealslingscanner.sql.DBHelper
import com.valdavio.sealslingscanner.sql.UnitModel
import com.valdavio.sealslingscanner.volley.APIController
import com.valdavio.sealslingscanner.volley.ServiceVolley

import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen for choosing a project. Its request bodies carry the device identifier and the email of
 * the last user row in DBHelper.login.
 */
class ChooseProjectActivity : AppCompatActivity() {

    /**
     * View binding for the start layout; it is assigned in onCreate before any listener uses it.
     */
    private lateinit var binding: StartActivityBinding
    /**
     * Local database used for the login rows, the stored units and the sent flags.
     */
    lateinit var dbhelper: DBHelper
    private var unithelper: Structures? = null
    /**
     * Filled from the getProject response and shown as suggestions in the project text view.
     */
    private var projectList: ArrayList<String> = ArrayList()
    private var manufacturerList: ArrayList<String> = ArrayList()
    /**
     * Empty means no valid choice: only a pick from the suggestion list sets it, and the text
     * watcher below resets it on every edit.
     */
    private var selectedProject: String = ""
    /**
     * Set from the getManufacturer response in downloadAndOpen and passed to ScanActivity as the
     * MANUFACTURER extra.
     */
    var selectedManufacturer : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = this
        // Initialize volley ServiceVolley
        val volley = ServiceVolley()
        // This controller sends the getProject request further down in onCreate.
        val apiController = APIController(volley)
        val params = JSONObject()
        super.onCreate(savedInstanceState)
        binding = StartActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbhelper = DBHelper(this)
        unithelper = Structures()

        //Remember the project chosen in the textview
        binding.projectTextView.setOnItemClickListener { parent, _, position, _ ->
            selectedProject = parent.getItemAtPosition(position).toString()
            // Only the project text is kept, not its position, so the begin button later works on
            // this string.
            Log.d("SELECTED", selectedProject)
        }

        // Stays empty when there are no login rows, and the server then gets an empty
        // poster_email.
        var email : String = ""
        val loginList = dbhelper.login
        // Each pass overwrites email, so with several login rows the last one wins.
        for (user in loginList) {
            email = user.email
        }
        val deviceUID = context.getIdentifier()

        //  logoutbtn
        val logoutbtn = findViewById<Button>(R.id.btnLogout)
        // Logout asks for confirmation, because it may send data and always ends by deleting local
        // units and users.
        logoutbtn.setOnClickListener {

            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.dialog_logout_header)); //set title
            builder.setMessage(getString(R.string.dialog_logout_text)); //set description
            // With unsent data, local data is wiped only after the server accepts the post.
            // Without unsent data, it is wiped at once.
            builder.setPositiveButton(getString(R.string.yes)){ _, _ ->
                //If exists unsent data
                if(dbhelper.existUnsent()){
                    // Every stored unit is sent here, not only the changed ones that doPostScans
                    // selects, and without the SCANNAME and DT fields that doPostScans adds.
                    val allUnits: ArrayList<UnitModel> = dbhelper.getAllUnits()
                    // Initialize volley ServiceVolley
                    val volley = ServiceVolley()
                    val apiController = APIController(volley)
                    val jsonPost = JSONArray()
                    val jsonAlldata = JSONObject()

                    //Fill jsonarray with units
                    var i = 0
                    // Builds one JSON object per unit, using the same keys as doPostScans.
                    allUnits.forEach {
                        val jsonInitialdata = JSONObject()
                        with (jsonInitialdata) {
                            // Values go through toString, so a null section or address is sent as
                            // the text "null", not as JSON null.
                            put("ID", it.sqlid.toString())
                            put("UNIT", it.unit)
                            put("SERIAL", it.serial)
                            put("PROJECT", it.project)
                            put("MANUFACTURER", it.manufacturer)
                            put("SECTION", it.section.toString())
                            put("ADDRESS", it.address.toString())
                            put("INPUT1", it.input1.toString())
                            put("INPUT2", it.input2.toString())
                            put("INPUT3", it.input3.toString())
                            put("INPUT4", it.input4.toString())
                            put("INPUT5", it.input5.toString())
                            put("INPUT6", it.input6.toString())
                            put("INPUT7", it.input7.toString())
                            put("INPUT8", it.input8.toString())
                            put("OUTPUT1", it.output1.toString())
                            put("OUTPUT2", it.output2.toString())
                            put("OUTPUT3", it.output3.toString())
                            put("OUTPUT4", it.output4.toString())
                            put("OBJTEXT1", it.objecttext1.toString())
                            put("OBJTEXT2", it.objecttext2.toString())
                            put("OBJTEXT3", it.objecttext3.toString())
                            put("NOTE", it.note)
                            put("ARTNR", it.artnr)
                            put("REMARKDONE", it.remarkdone)
                        }
                        // i starts at 0 and rises by one per unit, so the objects fill the array
                        // in list order with no gaps.
                        jsonPost.put(i, jsonInitialdata)
                        i++
                    }

                    var poster_email = ""
                    // Initialize Userlist
                    val loginList = dbhelper.login

                    //Get email from userlist
                    for (user in loginList) {
                        // As in onCreate, the email of the last login row is used.
                        poster_email = user.email
                    }

                    //Get IMEI
                    val posterimei = getIdentifier()

                    // Build inputobject for post
                    jsonAlldata.put("data", jsonPost)
                    // The server gets the unit array together with the device identifier and email
                    // that identify the sender.
                    jsonAlldata.put("poster_imei", posterimei)
                    jsonAlldata.put("poster_email", poster_email)

                    //URL to post units to
                    val url = "https://api.vendor.example/v1/slingScanner/live/savescan"

                    // A null result means no answer was received. In that case nothing is deleted
                    // and the user stays logged in.
                    apiController.post(url, jsonAlldata) { result ->
                        //Result received with data
                        if (result != null) {

                            val gson = Gson()
                            // Only the status field of the reply is read, through the
                            // LicenceMessage shape.
                            val posted = gson.fromJson(
                                result.toString(),
                                JSONObjects.LicenceMessage::class.java
                            )

                            //If success, log out, else show failure text
                            when (posted.status) {
                                "ok" -> {
                                    //Delete all units in DB
                                    dbhelper.clearUnits()
                                    // Units and users are removed only after an "ok", and finish
                                    // closes this screen.
                                    dbhelper.deleteAllUsers()
                                    finish()
                                }
                                else -> {
                                    // On any status other than "ok", all local data is kept so
                                    // that the logout can be retried.
                                    context.showSnack(R.string.error_couldntlogout)
                                }
                            }
                        }
                        //No result received
                        else {
                            // No answer at all is reported as missing internet, and local data
                            // stays as it was.
                            context.showSnack(R.string.error_nointernet)
                        }
                    }
                }
                else{
                    //Delete all units in DB
                    dbhelper.clearUnits()
                    dbhelper.deleteAllUsers()
                    finish()
                }
            }
            // Declining only closes the dialog.
            builder.setNegativeButton(getString(R.string.no)){ _, _ ->
                //modalet försvinner
            }
            builder.show()
        }

        //Choose contract
        val beginbtn = findViewById<Button>(R.id.btnBeginScan)
        // Starting a scan needs a project picked from the list, and the next step depends on
        // whether scans of it are stored locally.
        beginbtn.setOnClickListener {
            // Empty means nothing was picked, or the text changed after the pick.
            if (selectedProject == "") {
                Toast.makeText(this, getString(R.string.choose_please_contract), Toast.LENGTH_LONG).show()
            } else {
                // The selection is copied so that the dialog callbacks use the project chosen at
                // the moment of the click.
                val chosenProject = selectedProject
                // Download contractInformation from API
                when {
                    //Om inga skanningar finns sparade lokalt, fråga om projektet ska hämtas
                    dbhelper.checkIfScanExists(chosenProject).isEmpty() -> {
                        // clearScan runs before the dialog answer, so it also runs when the user
                        // declines the download.
                        dbhelper.clearScan(chosenProject)

                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.dialog_dlproject_header)); //set title
                        builder.setMessage(getString(R.string.dialog_dlproject_text)); //set description
                        // Yes starts the download, which also opens ScanActivity on success.
                        builder.setPositiveButton(getString(R.string.yes)){ _, _ ->
                            //Call download-and-open-function
                            downloadAndOpen(chosenProject)
                        }
                        builder.setNegativeButton(getString(R.string.no)){ _, _ ->
                            //modalet försvinner
                        }
                        builder.show()
                    }
                    //Om det finns sparade skanningar, fråga om de ska skickas innan projektet hämtas
                    else -> {
                        // Stored scans exist, so the user is asked whether to send them before the
                        // project is downloaded again.
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.dialog_sendunsentdata_header)); //set title
                        builder.setMessage(getString(R.string.dialog_sendunsentdata_text)); //set description
                        // downloadAndOpen is called right after doPostScans returns, not from its
                        // callback, so nothing here makes the download wait for the post result.
                        builder.setPositiveButton(getString(R.string.yes)){ _, _ ->
                            //Send unsent data
                            doPostScans(chosenProject)
                            //Call download-and-open-function
                            downloadAndOpen(chosenProject)
                        }
                        builder.setNegativeButton(getString(R.string.no)){ _, _ ->
                            //modalet försvinner
                        }
                        builder.show()
                    }
                }
            }
        }

            // The project list is requested once per onCreate and identifies the caller only by
            // device identifier and email.
            val projectJSON = JSONObject()
            //Set email and deviceuid
            with (projectJSON) {
                put("poster_imei", deviceUID)
                put("poster_email", email)
            }

            //URL to get projects from
            val url = "https://api.vendor.example/v1/slingScanner/live/getProject"

            // On success the suggestion list is replaced. Any other status leaves the text view
            // without suggestions and shows nothing.
            apiController.post(url, projectJSON) { result ->
                if (result != null) {
                    val gson = Gson()
                    val serverResponse = gson.fromJson(
                        result.toString(),
                        JSONObjects.ServerProjects::class.java
                    )
                    if (serverResponse.status == "ok") {
                        // The list is taken directly from the response, with no filtering or
                        // sorting.
                        projectList = serverResponse.projects
                        val arrayAdapter = ArrayAdapter(
                            this,
                            R.layout.choose_project_spinner_item,
                            projectList
                        )

                        // The closed item uses the app's layout, while the dropdown rows use the
                        // platform's simple spinner layout.
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                        binding.projectTextView.setAdapter(arrayAdapter)
                    }
                } else {
                    // No answer means no project can be chosen, so the snack asks for a restart.
                    context.showSnack(R.string.error_nointernetrestart)
                }
            }

        // Typing resets the choice, so text that does not come from the list can never start a
        // scan.
        binding.projectTextView.addTextChangedListener(object : TextWatcher {
                //clears selected project when edittext change
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The reset happens on every text change, whatever its size.
                    selectedProject = ""
                }
                override fun afterTextChanged(s: Editable) {

                }
            })

            // The project field gets focus and the keyboard opens as soon as the screen is built.
            val textView = findViewById<View>(R.id.projectTextView)
                showKeyboard(textView)
    }

    /**
     * Downloads the chosen project's units and manufacturer, stores the units and opens
     * ScanActivity. The screen is locked while this runs.
     */
    private fun downloadAndOpen(chosenProject: String) {
        // Initialize volley ServiceVolley
        val volley = ServiceVolley()
        val apiController = APIController(volley)

        //Get deviceuid
        val posterimei = getIdentifier()

        // Initialize Userlist
        var posteremail : String = ""
        // The login rows give the poster email, and with several rows the last one wins.
        val loginList = dbhelper.login
        //Get email from userlist
        for (user in loginList) {
            posteremail = user.email
        }

        //Create DL-dataobject
        val jsonPost = JSONObject()
        // The dlscan request names the project and the sender.
        with (jsonPost) {
            put("project", chosenProject)
            put("poster_imei", posterimei)
            put("poster_email", posteremail)
        }

        //Show loading
        val pBar = findViewById<ProgressBar>(R.id.pBar)
        val loadingText = findViewById<TextView>(R.id.loadingdata)
        // The loading views are shown and the inputs disabled until the download ends, whatever
        // its answer.
        pBar.visibility = View.VISIBLE
        loadingText.visibility = View.VISIBLE
        //Disable buttons
        val btnBeginscan : Button = findViewById(R.id.btnBeginScan)
        // The buttons and the field are disabled so that a second download or a logout cannot
        // start while this one runs.
        btnBeginscan.isEnabled = false
        val btnLogout : Button = findViewById(R.id.btnLogout)
        btnLogout.isEnabled = false
        val projectText : AutoCompleteTextView = findViewById(R.id.projectTextView)
        projectText.isEnabled = false

        // Local function that captures the views found above. Each network path calls it once,
        // before any snack or screen change.
        fun endLoading() {
            //Hide loading
            pBar.visibility = View.GONE
            loadingText.visibility = View.GONE

            //Enable buttons
            btnBeginscan.isEnabled = true
            btnLogout.isEnabled = true
            projectText.isEnabled = true
        }

        //URL to download the scan from
        val url = "https://api.vendor.example/v1/slingScanner/live/dlscan"

        // First request. Its result is kept and parsed only after the manufacturer answer arrives.
        apiController.post(url, jsonPost) { result ->
            //Result received with data
            if (result != null) {

                //Downloaded units from API

                //Create jsonobject and add contractvar to it
                val jsonPost = JSONObject()
                // The manufacturer request carries only the project, with no sender fields.
                with (jsonPost) {
                    put("project", chosenProject)
                }

                //URL to get the manufacturer from
                val manufacturerjson = "https://api.vendor.example/v1/slingScanner/live/getManufacturer"

                //Get the manufacturer of the project
                apiController.post(manufacturerjson, jsonPost) { mfresult ->
                    //Result received: the download has ended, whatever its answer
                    endLoading()

                    // Without a manufacturer answer the downloaded units are dropped, because they
                    // are parsed and saved only inside this branch.
                    if(mfresult != null){

                        // Get resultstring from API
                        val gson = Gson()
                        // Only the manufacturer field of the reply is used.
                        val mfResponse = gson.fromJson(
                            mfresult.toString(),
                            JSONObjects.MFResponse::class.java
                        )

                        //Set selectedmanufacturer from result
                        selectedManufacturer = mfResponse.manufacturer

                        // The dlscan reply from the outer callback is parsed now, after the
                        // manufacturer reply.
                        val dlUnits = gson.fromJson(
                            result.toString(),
                            JSONObjects.DLUnits::class.java
                        )

                        //If success=ok, save units and open scanning
                        if (dlUnits.status == "ok") {

                            // Each downloaded unit becomes a UnitModel. A detector zone or number
                            // of 0 is stored as null, so zone 0 gives section null while zone 5
                            // gives section 5.
                            for (dlUnit in dlUnits.data) {
                                val myScan = UnitModel (
                                    project = dlUnit.project,
                                    scandate = dlUnit.scandate,
                                    unit = dlUnit.slave_type,
                                    serial = dlUnit.serial,
                                    manufacturer = dlUnit.manufacturer,
                                    section = if(dlUnit.detector_zone != 0) dlUnit.detector_zone else null,
                                    address = if(dlUnit.detector_number != 0) dlUnit.detector_number else null,
                                    input1 = dlUnit.input1,
                                    input2 = dlUnit.input2,
                                    input3 = dlUnit.input3,
                                    input4 = dlUnit.input4,
                                    input5 = dlUnit.input5,
                                    input6 = dlUnit.input6,
                                    input7 = dlUnit.input7,
                                    input8 = dlUnit.input8,
                                    output1 = dlUnit.output1,
                                    output2 = dlUnit.output2,
                                    output3 = dlUnit.output3,
                                    output4 = dlUnit.output4,
                                    objecttext1 = dlUnit.object_text1,
                                    objecttext2 = dlUnit.object_text2,
                                    objecttext3 = dlUnit.object_text3,
                                    note = dlUnit.infotext,
                                    artnr = dlUnit.article_number,
                                    sqlid = 0L,
                                    scanname = dlUnit.scanname,
                                    remarkdone = dlUnit.remarkdone
                                )
                                // sqlid is given as 0L, so the row id comes from the database, not
                                // from the server.
                                dbhelper.saveUnit(myScan, true)
                            }

                            //VI ÄR NERLADDADE, GÅ TILL NÄSTA SIDA
                            val i = Intent(this, ScanActivity::class.java)
                            // ScanActivity gets the project, the manufacturer that was just set,
                            // and the OPENNEW flag "OPEN".
                            i.putExtra("PROJECT",chosenProject)
                            i.putExtra("MANUFACTURER",selectedManufacturer)
                            i.putExtra("OPENNEW","OPEN")

                            // Go to new Activity
                            startActivity(i)
                        }
                    }
                    else{
                        // Loading has already ended, so the screen can be used again after this
                        // snack.
                        showSnack(R.string.error_nointernetrestart)
                    }
                }
            }
            //No result received
            else
            {
                // endLoading runs on this path too, so a failed first request never leaves the
                // screen locked.
                endLoading()
                showSnack(R.string.error_nointernetrestart)
            }
        }

    }

    /**
     * Sends the changed units of one project and marks them as sent only after the server answers
     * "ok".
     */
    private fun doPostScans(contractnbr: String)
    {
        //Get units
        val unsentUnits: ArrayList<UnitModel> = dbhelper.getAllChangedUnits(contractnbr)
        // Initialize volley ServiceVolley
        val volley = ServiceVolley()
        val apiController = APIController(volley)
        val jsonPost = JSONArray()
        val jsonAlldata = JSONObject()
        // Collects the local ids of the posted units, so that only those rows are marked as sent
        // after success.
        val postedSqls: ArrayList<Long> = ArrayList()
        var poster_email = ""
        // Takes the project of the last unit sent. It stays empty when there are no changed units
        // or the last unit's project is null.
        var project = ""

        //Fill jsonarray with units
        var i = 0
        // Builds the same object as the logout post, plus SCANNAME and DT.
        unsentUnits.forEach {
            val jsonInitialdata = JSONObject()
            with (jsonInitialdata) {
                put("ID", it.sqlid.toString())
                put("UNIT", it.unit)
                put("SERIAL", it.serial)
                put("PROJECT", it.project)
                put("MANUFACTURER", it.manufacturer)
                put("SECTION", it.section.toString())
                put("ADDRESS", it.address.toString())
                put("INPUT1", it.input1.toString())
                put("INPUT2", it.input2.toString())
                put("INPUT3", it.input3.toString())
                put("INPUT4", it.input4.toString())
                put("INPUT5", it.input5.toString())
                put("INPUT6", it.input6.toString())
                put("INPUT7", it.input7.toString())
                put("INPUT8", it.input8.toString())
                put("OUTPUT1", it.output1.toString())
                put("OUTPUT2", it.output2.toString())
                put("OUTPUT3", it.output3.toString())
                put("OUTPUT4", it.output4.toString())
                put("OBJTEXT1", it.objecttext1.toString())
                put("OBJTEXT2", it.objecttext2.toString())
                put("OBJTEXT3", it.objecttext3.toString())
                put("NOTE", it.note)
                put("ARTNR", it.artnr)
                put("SCANNAME", it.scanname)
                put("DT", it.scandate)
                put("REMARKDONE", it.remarkdone)
            }

            // i keeps the array in list order, matching the order of postedSqls.
            jsonPost.put(i, jsonInitialdata)
            i++
            project = it.project ?: ""
            // Each id is recorded as its unit is added, so postedSqls holds exactly the units in
            // the payload.
            postedSqls.add(it.sqlid)
            // Logs each serial with its scan date under the tag "Skickar".
            Log.d("Skickar", "SERIAL "+it.serial+" DT: "+it.scandate)
        }

        // Initialize Userlist
        val loginList = dbhelper.login

        //Get email from userlist
        for (user in loginList) {
            poster_email = user.email
        }

        //Get IMEI
        val posterimei = getIdentifier()

        // Build inputobject for post
        jsonAlldata.put("data", jsonPost)
        jsonAlldata.put("poster_imei", posterimei)
        jsonAlldata.put("poster_email", poster_email)
        // Unlike the logout post, this body also names the project.
        jsonAlldata.put("project", project)

        //URL to post units to
        val url = "https://api.vendor.example/v1/slingScanner/live/savescan"

        // With no answer or a failed status, the units keep their unsent state and are offered
        // again next time.
        apiController.post(url, jsonAlldata) { result ->
            //Result received with data
            if (result != null) {

                // Get DB Result from API
                val gson = Gson()
                // The reply is read through PostUnitsObject, and only its status is checked.
                val postResult = gson.fromJson(
                    result.toString(),
                    JSONObjects.PostUnitsObject::class.java
                )

                //If success, show snack saying data sent, else show with failure text
                if (postResult.status == "ok") {
                    //uppdatera till sent-status
                    dbhelper.setsent(postedSqls)
                    // setsent receives exactly the ids that were sent, so units changed after the
                    // payload was built are not marked.
                    showSnack(R.string.send_successful)
                }
                else
                    showSnack(R.string.error_postdata)
            }
            //No result
            else {
                // No answer means nothing was marked as sent.
                showSnack(R.string.error_nointernet)
            }
        }
    }

}
