/*
 * Runs the sign-in screen. On creation it requests runtime permissions, and only once they are
 * granted does continueStart load stored credentials from the local database, read the device
 * identifier and ask the server whether the stored licence is valid. The licence status, routed
 * through onCallbackCheckLicence, decides whether the form is hidden behind a message, shown for
 * manual login, or used straight away for an automatic login. The same screen switches between
 * login and registration mode by reading the captions of the register and login buttons, and
 * resetToStandardView puts it back into login mode. Login, registration, licence check and
 * password reset each post JSON carrying the device identifier and parse the reply with Gson; a
 * successful login stores the user in the database and opens ChooseProjectActivity.
 */
package com.valdavio.sealslingscanner

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.gson.Gson
import com.valdavio.sealslingscanner.helpers.getIdentifier
import com.valdavio.sealslingscanner.helpers.hasText
import com.valdavio.sealslingscanner.helpers.isMinimum
import com.valdavio.sealslingscanner.helpers.isPhoneNumber
import com.valdavio.sealslingscanner.helpers.isValidEmail
import com.valdavio.sealslingscanner.helpers.passwordMatch
import com.valdavio.sealslingscanner.helpers.showSnack
import com.valdavio.sealslingscanner.helpers.toast
import com.valdavio.sealslingscanner.helpers.validate
import com.valdavio.sealslingscanner.jsonobjects.JSONObjects
import com.valdavio.sealslingscanner.sql.DBHelper
import com.valdavio.sealslingscanner.volley.APIController
import com.valdavio.sealslingscanner.volley.ServiceVolley

import org.json.JSONObject

/**
 * Implements both callback interfaces itself, so the network response lambdas report back into
 * this same activity instance.
 */
class LoginActivity : AppCompatActivity(), CheckLicenceInterface, RegisterDeviceInterface {

    /**
     * Both fields are the activity itself, so calls through them go straight to
     * onCallbackCheckLicence and onCallbackRegister below.
     */
    private val myCheckLicenceInterface = this
    private val myRegisterDeviceInterface = this

    /**
     * Filled in continueStart from getIdentifier; any request made before that carries this
     * initial value.
     */
    private var devimei = ""
    /**
     * loginEmail and loginPass hold the credentials read from dbhelper.login and are used only to
     * prefill the email and password fields.
     */
    private var loginEmail = ""
    private var loginPass = ""
    /**
     * dbhelper and the six EditText fields are assigned only in continueStart, after permissions
     * are granted; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dbhelper: DBHelper
    private lateinit var btnRegister: Button
    private lateinit var btnLogin: Button

    private lateinit var firstname: EditText
    private lateinit var lastname: EditText
    private lateinit var phone: EditText
    private lateinit var email: EditText
    private lateinit var upass: EditText
    private lateinit var upass2: EditText

    /**
     * Called from registerDevice's response handler. On success it returns to login mode and keeps
     * the entered email and password, so the user can log in with them right away.
     */
    override fun onCallbackRegister(response: Boolean) {
        if (response){
            showSnack(this, R.string.application_sent)
            resetToStandardView(email.text.toString(),
                upass.text.toString()
            )
        }else{
            showSnack(this, R.string.error_occured)
        }
    }

    /**
     * Dispatches on the status string from checkLicence's reply, or on "none" when no licence is
     * stored. "licencenotvalid" and "waiting" hide the credential fields behind a message, "ok"
     * logs in automatically, and any other value shows the login form. In the first two cases the
     * login and register buttons stay hidden, as onCreate left them.
     */
    override fun onCallbackCheckLicence(response: String) {
        when (response) {
            "licencenotvalid" -> {
                findViewById<TextView>(R.id.loginheader).visibility = View.VISIBLE
                findViewById<TextView>(R.id.loginheader).text =
                    getString(R.string.application_licencenotvalid)

                findViewById<EditText>(R.id.et_email).visibility = View.GONE
                findViewById<EditText>(R.id.et_password).visibility = View.GONE

                findViewById<TextView>(R.id.textStatus).visibility = View.GONE
                dbhelper.deleteAllUsers()
            }
            "waiting" -> {
                findViewById<TextView>(R.id.loginheader).visibility = View.VISIBLE
                findViewById<TextView>(R.id.loginheader).text =
                    getString(R.string.application_inprogress)

                findViewById<EditText>(R.id.et_email).visibility = View.GONE
                findViewById<EditText>(R.id.et_password).visibility = View.GONE

                findViewById<TextView>(R.id.textStatus).visibility = View.GONE
            }
            "ok" -> {
                Log.d("CHECKLICENCECALLBACK", "TRYING TO LOGIN")
                // tryToLogin reads et_email and et_password, which continueStart prefilled from
                // the database before calling checkLicence, so this logs in without any user
                // input.
                tryToLogin()
            }
            else -> {
                // Covers "none" and any unrecognised status. This is one of only two places, along
                // with resetToStandardView, that makes the login and register buttons visible
                // again after onCreate hid them.
                findViewById<TextView>(R.id.loginheader).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_login).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_register).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_forgot).visibility = View.VISIBLE

                findViewById<Button>(R.id.btn_register).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_login).visibility = View.VISIBLE

                findViewById<EditText>(R.id.et_email).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_password).visibility = View.VISIBLE

                findViewById<TextView>(R.id.loginheader).text = getString(R.string.login_header)
            }
        }
    }
    // region ACTIVITY LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_layout)

        findViewById<TextView>(R.id.txtVersion).text = "Ver. 1.5.3"

        btnLogin = findViewById<Button>(R.id.btn_login)
        btnRegister = findViewById<Button>(R.id.btn_register)
        // Both buttons stay hidden until the licence check has decided what the screen should
        // show.
        btnLogin.visibility = View.GONE
        btnRegister.visibility = View.GONE

        // Builds the confirmation dialog first and then the input dialog. The confirmation is
        // shown only when the server replies with status "ok".
        findViewById<Button>(R.id.btn_forgot).setOnClickListener {
            val context = this

            val dialog: AlertDialog

            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.application_forgot_title_sent)
            builder.setMessage(R.string.application_forgot_message_sent)
            builder.setPositiveButton("OK", null)
            // Created ahead of time so that the response callback below can show it.
            dialog = builder.create()

            val forgotBuilder = AlertDialog.Builder(context)
            forgotBuilder.setTitle(getString(R.string.application_forgot_title))
            forgotBuilder.setMessage(getString(R.string.application_forgot_message))

            val input = EditText(context)
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            forgotBuilder.setView(input)
            forgotBuilder.setPositiveButton(
                getString(R.string.application_forgot_send)
            ) { _, which ->
                val forgotEmail = input.text.toString()
                // The address is checked only when send is pressed; an invalid one shows a toast
                // and no request is made.
                if (forgotEmail.isValidEmail()) {

                    val volley = ServiceVolley()
                    val controller = APIController(volley)
                    val url = "https://api.vendor.example/v1/slingScanner/live/forgot"

                    val paramObject = JSONObject()
                    paramObject.put("imei", devimei)
                    paramObject.put("email", forgotEmail)

                    controller.post(url, paramObject) { response ->
                        val message: JSONObjects.ForgotMessage? =
                            Gson().fromJson(
                                response.toString(),
                                JSONObjects.ForgotMessage::class.java
                            )
                        // Because of the safe call, a null parse result falls through to the error
                        // snack rather than throwing.
                        if (message?.status == "ok") {
                            dialog.show()
                        } else {
                            showSnack(this, R.string.error_occured)
                        }
                    }
                } else {
                    toast(
                        getString(R.string.error_forgot_no_email), context, Toast.LENGTH_LONG
                    )
                }
            }
            forgotBuilder.setNegativeButton(
                getString(R.string.application_forgot_cancel),
                DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })

            forgotBuilder.show()
        }
        // The register button's caption acts as the mode flag: application_do means login mode,
        // and application_send means the registration form is open. The first press opens the form
        // and the second sends it. The button only becomes visible after continueStart has run, so
        // the lateinit fields used here are assigned by then.
        findViewById<Button>(R.id.btn_register).setOnClickListener {

            if (findViewById<Button>(R.id.btn_register).text == getString(R.string.application_send)) {
                registerDevice()

            } else if (findViewById<Button>(R.id.btn_register).text == getString(R.string.application_do)) {
                // Relabelling the login button to cancel makes its listener return to login mode
                // instead of logging in.
                findViewById<Button>(R.id.btn_register).text =
                    getString(R.string.application_send)
                findViewById<Button>(R.id.btn_login).text = getString(R.string.cancel)

                findViewById<EditText>(R.id.et_password2).visibility = View.VISIBLE

                findViewById<EditText>(R.id.et_firstname).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_lastname).visibility = View.VISIBLE
                findViewById<EditText>(R.id.et_phone).visibility = View.VISIBLE

                // Clears the registration-only fields and every field's error. Email and password
                // keep their text, so whatever was typed for login carries over into the
                // registration form.
                firstname.setText("")
                lastname.setText("")
                phone.setText("")
                upass2.setText("")
                firstname.error = null
                lastname.error = null
                phone.error = null
                email.error = null
                upass.error = null
                upass2.error = null
            }
        }
        // Reads its own caption the same way: the login caption starts a login, and the cancel
        // caption returns to login mode while keeping the typed email and password.
        findViewById<Button>(R.id.btn_login).setOnClickListener {

            if (findViewById<Button>(R.id.btn_login).text == getString(R.string.login)) {
                tryToLogin()
            } else if (findViewById<Button>(R.id.btn_login).text == getString(R.string.cancel)) {
                resetToStandardView(email.text.toString(),
                    upass.text.toString()
                )
            }
        }

        showSnack(this, R.string.rights_checking)
        // All remaining setup happens in continueStart, which runs only from the
        // permission-granted callback.
        checkPermissions()
    }
    //endregion
    private fun continueStart() {
        // The order matters. dbhelper must exist before the stored login is read and before
        // checkLicence calls hasLicence, and devimei must be set before checkLicence posts it.
        val context: Context = this

        dbhelper = DBHelper(context)

        val loginlist = dbhelper.login
        // When there are several rows the last one wins; when there are none, both values stay
        // empty strings.
        for (log in loginlist) {
            loginEmail = log.email
            loginPass = log.pass
        }

        findViewById<EditText>(R.id.et_email).setText(loginEmail)
        findViewById<EditText>(R.id.et_password).setText(loginPass)

        devimei = getIdentifier(context)

        // The EditText fields are assigned only after this call. The "none" path calls
        // onCallbackCheckLicence synchronously, and its else branch touches views only by id,
        // never through these fields.
        checkLicence()

        firstname = findViewById<EditText>(R.id.et_firstname)
        lastname = findViewById<EditText>(R.id.et_lastname)
        phone = findViewById<EditText>(R.id.et_phone)
        email = findViewById<EditText>(R.id.et_email)
        upass = findViewById<EditText>(R.id.et_password)
        upass2 = findViewById<EditText>(R.id.et_password2)


        // registerDevice refuses to send while any of these six fields has a non-null error or
        // blank text.
        firstname.validate(getString(R.string.validate_name)) { s -> s.hasText() }
        lastname.validate(getString(R.string.validate_name)) { s -> s.hasText() }
        phone.validate(getString(R.string.validate_phone)) { s -> s.isPhoneNumber() }
        email.validate(getString(R.string.validate_email)) { s -> s.isValidEmail() }
        upass.validate(getString(R.string.validate_password)) { s -> s.isMinimum() }
        // The confirmation field is checked against the current content of upass.
        upass2.validate(getString(R.string.validate_passwordmatch)) { s -> s.passwordMatch(upass) }
    }
    // region PERMISSIONS

    private fun checkPermissions(){
        // Requests all four permissions together, and continueStart runs only once they are
        // granted. If the user dismisses the dialogs, the screen stays with its login and register
        // buttons hidden.
        this.askPermission(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE
        ) {
            continueStart()
        }.onDeclined { e ->
            if (e.hasDenied()) {

                // On an ordinary denial, OK asks again and Cancel just closes the dialog.
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.error_permission_1))
                    .setPositiveButton(getString(R.string.dialog_ok)) { _, _ -> e.askAgain() }
                    .setNegativeButton(getString(R.string.dialog_cancel)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            // This check is separate from the one above, so both dialogs can appear when some
            // permissions were denied and others were permanently denied. Here OK opens the app's
            // system settings.
            if (e.hasForeverDenied()) {
                AlertDialog.Builder(this)
                    .setMessage(getString(R.string.error_permission_2))
                    .setPositiveButton(getString(R.string.dialog_ok)) { _, _ -> e.goToSettings() }
                    .show()
            }
        }
    }
    //endregion

    // region IMPLEMENT
    private fun resetToStandardView(email_txt: String = "", password_txt: String = "") {
        // Returns the screen to login mode. It hides the registration fields, shows the login
        // ones, clears the registration inputs and all errors, and sets email and password to the
        // arguments, which default to empty.
        findViewById<Button>(R.id.btn_register).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_login).visibility = View.VISIBLE

        findViewById<EditText>(R.id.et_firstname).visibility = View.GONE
        findViewById<EditText>(R.id.et_lastname).visibility = View.GONE
        findViewById<EditText>(R.id.et_phone).visibility = View.GONE
        findViewById<EditText>(R.id.et_password2).visibility = View.GONE

        findViewById<EditText>(R.id.et_email).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_password).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_login).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_register).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_forgot).visibility = View.VISIBLE


        firstname.setText("")
        lastname.setText("")
        phone.setText("")

        email.setText(email_txt)
        upass.setText(password_txt)


        upass2.setText("")
        firstname.error = null
        lastname.error = null
        phone.error = null
        email.error = null
        upass.error = null
        upass2.error = null

        // Restoring these captions is what makes the next register press open the form and the
        // next login press start a login.
        findViewById<Button>(R.id.btn_register).text = getString(R.string.application_do)
        findViewById<Button>(R.id.btn_login).text = getString(R.string.login)
    }

    /**
     * Sends only when every field has no error and no field is blank; otherwise it returns
     * silently. For example, a blank phone field means no status text and no request. The reply
     * reaches onCallbackRegister as true only for status "ok", and as false for any other status
     * or a null parse.
     */
    private fun registerDevice() {

        val volley = ServiceVolley()
        val controller = APIController(volley)
        val url = "https://api.vendor.example/v1/slingScanner/live/register"

        val paramObject = JSONObject()

        if (firstname.error == null && lastname.error == null && phone.error == null &&
            email.error == null && upass.error == null && upass2.error == null &&
            listOf(firstname, lastname, phone, email, upass, upass2).none { it.text.isBlank() }) {
            
            // The sending status is set here and is not cleared by this method.
            findViewById<TextView>(R.id.textStatus).text = getString(R.string.application_sending)

            paramObject.put("imei", devimei)
            paramObject.put("email", email.text.toString())
            paramObject.put("pass", upass.text.toString())
            paramObject.put("pass2", upass2.text.toString())
            paramObject.put("firstname", firstname.text.toString())
            paramObject.put("lastname", lastname.text.toString())
            paramObject.put("phone", phone.text.toString())

            controller.post(url, paramObject) { response ->
                val message: JSONObjects.LicenceMessage? =
                    Gson().fromJson(response.toString(), JSONObjects.LicenceMessage::class.java)

                if (message?.status == "ok") {
                    myRegisterDeviceInterface.onCallbackRegister(true)
                }else{
                    myRegisterDeviceInterface.onCallbackRegister(false)
                }
            }
        }
    }

    /**
     * When hasLicence returns an empty string, no request is made and the "none" status is handled
     * locally. Otherwise the licence and device identifier are posted.
     */
    private fun checkLicence() {
        val licence = dbhelper.hasLicence()
        showSnack(this, R.string.licence_checking)
        if (licence == "") {
            myCheckLicenceInterface.onCallbackCheckLicence("none")
        } else {

            val volley = ServiceVolley()
            val controller = APIController(volley)
            val url = "https://api.vendor.example/v1/slingScanner/live/checklicence"

            val paramObject = JSONObject()

            paramObject.put("licence", licence)
            paramObject.put("imei", devimei)

            controller.post(url, paramObject) { response ->

                if (response == null) {
                    // A null response is treated as no connection: a message is shown and the full
                    // login form appears with the typed credentials kept.
                    showSnack(this, R.string.error_nointernet)

                    resetToStandardView(email.text.toString(),
                        upass.text.toString()
                    )
                } else {
                    // The parsed status is passed on unchanged, so any value the server sends that
                    // is not listed in onCallbackCheckLicence ends up in its else branch.
                    val message: JSONObjects.LicenceMessage =
                        Gson().fromJson(response.toString(), JSONObjects.LicenceMessage::class.java)
                    myCheckLicenceInterface.onCallbackCheckLicence(message.status)
                }
            }
        }
    }

    /**
     * Called from the login button and automatically from the "ok" licence status.
     */
    private fun tryToLogin() {

        val volley = ServiceVolley()
        val controller = APIController(volley)
        val url = "https://api.vendor.example/v1/slingScanner/live/login"

        // These locals shadow the email and upass fields. Inside the callback, plain email and
        // upass mean the strings captured when the request was sent, while this.email and
        // this.upass mean the EditText fields.
        val email = findViewById<EditText>(R.id.et_email)?.text.toString()
        val upass = findViewById<EditText>(R.id.et_password)?.text.toString()
        showSnack(this, R.string.loggingin)

        val paramObject = JSONObject()
        paramObject.put("email", email)
        paramObject.put("pass", upass)
        paramObject.put("imei", devimei)

        controller.post(url, paramObject) { response ->
            if (response == null) {
                showSnack(this, R.string.error_nointernet)

                resetToStandardView(
                    this.email.text.toString(),
                    this.upass.text.toString()
                )
            } else {

                val message: JSONObjects.LoginMessage =
                    Gson().fromJson(response.toString(), JSONObjects.LoginMessage::class.java)
                if (message.status == "ok") {
                    // Stores the credentials as they were typed when the request was sent,
                    // together with the user details and licence returned by the server.
                    dbhelper.updateUser(
                        message.userid,
                        email,
                        upass,
                        message.firstname,
                        message.lastname,
                        message.phone,
                        message.licence
                    )
                    // The form is emptied before leaving, so returning to this activity shows
                    // blank fields in login mode.
                    resetToStandardView("", "")
                    firstname.setText("")
                    lastname.setText("")
                    phone.setText("")
                    
                    this.email.setText("")
                    this.upass.setText("")
                    upass2.setText("")
                    firstname.error = null
                    lastname.error = null
                    phone.error = null
                    this.email.error = null
                    this.upass.error = null
                    upass2.error = null

                    startActivity(Intent(this, ChooseProjectActivity::class.java))

                } else {

                    // Each known error code shows its own message, and any other code shows the
                    // generic error. Every branch returns to login mode and keeps the typed
                    // credentials so the user can retry.
                    when (message.error) {
                        "notconfirmed" -> {
                            showSnack(this, R.string.error_applicationnotconfirmed)
                            resetToStandardView(this.email.text.toString(),
                                this.upass.text.toString()
                            )
                        }
                        "devicenotregistered" -> {
                            showSnack(this, R.string.error_devicenotregistered)
                            resetToStandardView(this.email.text.toString(),
                                this.upass.text.toString()
                            )
                        }
                        "wrongpassword" -> {
                            showSnack(this, R.string.error_wrongusernamepassword)
                            resetToStandardView(this.email.text.toString(),
                                this.upass.text.toString()
                            )
                        }
                        else -> {
                            showSnack(this, R.string.error_occured)
                            resetToStandardView(this.email.text.toString(),
                                this.upass.text.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    //endregion
}
