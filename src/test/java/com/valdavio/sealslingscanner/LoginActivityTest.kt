/*
 * Runs the login screen under Robolectric against the server that AppTest starts, covering the
 * licence check at start, the runtime permission request, logging in, registering and the
 * forgotten-password dialog. Helpers grant or answer the permissions, fill fields by view id and
 * wait until the login form is visible. Each test then checks what the server recorded, what the
 * screen shows and what the local user table holds. Tests that expect no answer stop the server
 * before the action.
 */
package com.valdavio.sealslingscanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.valdavio.sealslingscanner.sql.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {
    /**
     * These are the four permissions the activity requests, as the declined-permissions test
     * asserts; granting them before start lets the activity go on without asking.
     */
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
        Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE)

    private fun start(grant: Boolean = true): LoginActivity {
        // When grant is false, nothing is granted, so the activity asks for all four at start.
        if (grant) shadowOf(app).grantPermissions(*permissions)
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** The system's answer to the activity's last permission request, as the user gave it. */
    private fun answer(activity: LoginActivity, result: Int) {
        // This builds the result Intent the system would deliver: the same permission names, and
        // one result code per name, all equal to result.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result })
        // dispatchRequestPermissionsResult is not public, so reflection calls it with the request
        // code of the activity's last request, which reaches the activity's permission callback as
        // a real answer would.
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, shadowOf(activity).lastRequestedPermission.requestCode, data)
        // settle lets any request that the answer started arrive and be handled.
        settle()
    }

    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id)

    /**
     * The login button turns visible only once the form is shown, so tests wait on it before
     * filling fields.
     */
    private fun LoginActivity.formShown() = idleUntil { text(R.id.btn_login).visibility == View.VISIBLE }

    private fun LoginActivity.fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, value) -> text(id).text = value }

    @Test
    fun startWithoutLicenceShowsFormFilledFromStoredUser() {
        // With a user but no licence, the activity skips checklicence and fills the form from the
        // stored user.
        storeUser()
        val activity = start()
        activity.formShown()
        assertEquals("anna.berg@example.com", activity.text(R.id.et_email).text.toString())
        assertEquals("secret17", activity.text(R.id.et_password).text.toString())
        assertEquals(View.VISIBLE, activity.text(R.id.btn_register).visibility)
        assertTrue(callsTo("checklicence").isEmpty())
    }

    @Test
    fun storedLicenceIsCheckedAndRefusedLicenceDeletesUser() {
        storeUser("LIC-17-0001")
        val activity = start()
        // The server refuses this licence, and the header shows the refusal once its answer has
        // been handled.
        idleUntil { activity.text(R.id.loginheader).text == activity.getString(R.string.application_licencenotvalid) }
        assertEquals("LIC-17-0001", callsTo("checklicence").single()["licence"].asString)
        assertEquals(View.GONE, activity.text(R.id.et_email).visibility)
        assertEquals(View.GONE, activity.text(R.id.et_password).visibility)
        assertEquals(View.GONE, activity.text(R.id.btn_login).visibility)
        // A refused licence also deletes the stored user.
        assertTrue(DBHelper(app).login.isEmpty())
    }

    @Test
    fun declinedPermissionsAskAgainAndStartOnceGranted() {
        // With a rationale allowed, a denial counts as one the user may reconsider, so the
        // activity shows a dialog whose positive button asks again.
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val activity = start(grant = false)
        val denied = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), denied.requestedPermissions.toList())
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertEquals(View.GONE, activity.text(R.id.btn_login).visibility)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        clickDialog(DialogInterface.BUTTON_POSITIVE)

        val again = shadowOf(activity).lastRequestedPermission
        // A different request object shows that the activity asked again after the dialog.
        assertTrue(again !== denied)
        shadowOf(app).grantPermissions(*permissions)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        activity.formShown()
    }

    @Test
    fun permissionsDeniedForGoodOpenAppSettings() {
        // With no rationale set, the denial is treated as final, and the dialog's positive button
        // opens the app's settings page instead of asking again.
        val activity = start(grant = false)
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun logInStoresUserAndOpensProjectChooser() {
        val activity = start()
        activity.formShown()
        // The server accepts these credentials and answers with a licence, which the test expects
        // to be stored with the user.
        activity.fill(R.id.et_email to "anna.berg@example.com", R.id.et_password to "secret17")
        activity.text(R.id.btn_login).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ChooseProjectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val user = DBHelper(app).login.single()
        assertEquals("anna.berg@example.com", user.email)
        assertEquals("LIC-17-0001", user.licence)
    }

    @Test
    fun wrongPasswordShowsSnackbarAndKeepsForm() {
        val activity = start()
        activity.formShown()
        // A wrong password leaves the form filled, starts no activity and stores no user.
        activity.fill(R.id.et_email to "anna.berg@example.com", R.id.et_password to "guess")
        activity.text(R.id.btn_login).performClick()
        waitSnack(activity, R.string.error_wrongusernamepassword)
        assertEquals("anna.berg@example.com", activity.text(R.id.et_email).text.toString())
        assertEquals(View.VISIBLE, activity.text(R.id.btn_login).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(DBHelper(app).login.isEmpty())
    }

    /** The register form, opened from the login form and filled in. */
    private fun registerForm(email: String = "per.lind@example.com", password2: String = "secret99"): LoginActivity {
        val activity = start()
        activity.formShown()
        // The first click only switches to the register form; the button's text becomes
        // application_send, and the next click sends the application.
        activity.text(R.id.btn_register).performClick()
        activity.fill(R.id.et_firstname to "Per", R.id.et_lastname to "Lind", R.id.et_phone to "+46709876543",
            R.id.et_email to email, R.id.et_password to "secret99", R.id.et_password2 to password2)
        return activity
    }

    @Test
    fun registerSendsApplicationAndShowsLoginFormAgain() {
        val activity = registerForm()
        assertEquals(activity.getString(R.string.application_send), activity.text(R.id.btn_register).text.toString())
        assertEquals(View.VISIBLE, activity.text(R.id.et_firstname).visibility)
        activity.text(R.id.btn_register).performClick()
        waitSnack(activity, R.string.application_sent)
        val sent = callsTo("register").single()
        assertEquals("per.lind@example.com", sent["email"].asString)
        assertEquals("Lind", sent["lastname"].asString)
        // After a successful send, the button reads application_do again, the register fields are
        // hidden and the email is kept.
        assertEquals(activity.getString(R.string.application_do), activity.text(R.id.btn_register).text.toString())
        assertEquals(View.GONE, activity.text(R.id.et_firstname).visibility)
        assertEquals("per.lind@example.com", activity.text(R.id.et_email).text.toString())
    }

    @Test
    fun registerWithoutAnswerShowsError() {
        val activity = registerForm()
        server.stop()
        activity.text(R.id.btn_register).performClick()
        waitSnack(activity, R.string.error_occured)
    }

    @Test
    fun registerWithFieldsInErrorSendsNothing() {
        // The field errors are set by the validate watchers as the fields are filled: "per.lind"
        // fails the email pattern, and "secret98" differs from the password.
        val activity = registerForm(email = "per.lind", password2 = "secret98")
        assertEquals(activity.getString(R.string.validate_email), activity.text(R.id.et_email).error)
        assertEquals(activity.getString(R.string.validate_passwordmatch), activity.text(R.id.et_password2).error)
        // The phone number passes its check, so its field shows no error.
        assertNull(activity.text(R.id.et_phone).error)
        activity.text(R.id.btn_register).performClick()
        settle()
        assertTrue(callsTo("register").isEmpty())
    }

    private fun forgot(activity: LoginActivity, email: String) {
        activity.text(R.id.btn_forgot).performClick()
        val asked = dialog()
        // This finds the first EditText in the dialog by searching its views depth first, rather
        // than by id.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(asked.window!!.decorView)!!.setText(email)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun forgotPasswordSendsEmailAndShowsSentDialog() {
        val activity = start()
        activity.formShown()
        forgot(activity, "anna.berg@example.com")
        // Two dialogs are expected: the one that asked for the email and the one shown once the
        // request succeeded.
        idleUntil { ShadowDialog.getShownDialogs().size == 2 }
        val sent = callsTo("forgot").single()
        assertEquals("anna.berg@example.com", sent["email"].asString)
        // The request also carries the device's identifier as imei.
        assertTrue(sent.has("imei"))
        assertTrue(dialog().isShowing)
    }

    @Test
    fun forgotPasswordWithoutAnswerShowsErrorNotSent() {
        val activity = start()
        activity.formShown()
        server.stop()
        forgot(activity, "anna.berg@example.com")
        waitSnack(activity, R.string.error_occured)
        // Only the asking dialog was shown; a failed request adds no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun forgotPasswordWithBadEmailToastsAndSendsNothing() {
        val activity = start()
        activity.formShown()
        // An address without a domain is refused before any request: a toast appears, and settle
        // shows that no call arrives.
        forgot(activity, "anna.berg")
        assertEquals(activity.getString(R.string.error_forgot_no_email), ShadowToast.getTextOfLatestToast())
        settle()
        assertTrue(callsTo("forgot").isEmpty())
    }
}
