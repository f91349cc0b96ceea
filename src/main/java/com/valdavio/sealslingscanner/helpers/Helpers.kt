package com.valdavio.sealslingscanner.helpers

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.valdavio.sealslingscanner.sql.UnitModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device id sent to the server as imei: the system's ANDROID_ID, "" where the device has none.
 */
fun Context.getIdentifier(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

@JvmName("identifierOf")
fun getIdentifier(context: Context): String = context.getIdentifier()

/**
 * A long snackbar with the string resource's text over the activity's content.
 */
fun Activity.showSnack(messageRes: Int) {
    findViewById<View>(android.R.id.content).snack(messageRes) {}
}

@JvmName("showSnackOn")
fun showSnack(activity: Activity, messageRes: Int) = activity.showSnack(messageRes)

fun toast(message: String, context: Context, length: Int) {
    Toast.makeText(context, message, length).show()
}

fun showKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** A moment that can be written in a SimpleDateFormat pattern. */
class DateTime : Date() {
    fun toString(format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(this)
}

fun getCurrentDateTime() = DateTime()

/** Now, as "yyyy-MM-dd HH:mm:ss": the time a unit is stored with. */
fun getDateAndTime(): String = getCurrentDateTime().toString("yyyy-MM-dd HH:mm:ss")

fun getTodayDate(): String = getCurrentDateTime().toString("yyyy-MM-dd")

/**
 * True when the edited unit holds the same values as the stored one in every field that the
 * scan form shows or sets; the time stamp, ids and scanner are left out.
 */
fun compareUnits(edited: UnitModel, stored: UnitModel?): Boolean {
    if (stored == null) return false
    return edited.unit == stored.unit && edited.serial == stored.serial &&
            edited.section == stored.section && edited.address == stored.address &&
            edited.input1 == stored.input1 && edited.input2 == stored.input2 &&
            edited.input3 == stored.input3 && edited.input4 == stored.input4 &&
            edited.output1 == stored.output1 && edited.output2 == stored.output2 &&
            edited.output3 == stored.output3 && edited.output4 == stored.output4 &&
            edited.note == stored.note && edited.remarkdone == stored.remarkdone
}

/** "Anna Berg" gives "AB": the first letter of each word, upper case. */
fun getInitial(name: String): String =
    name.split(" ").filter { it.isNotEmpty() }.joinToString("") { it.first().uppercase() }

fun Int.toBool(): Boolean = this != 0

fun Boolean.toInt(): Int = if (this) 1 else 0
