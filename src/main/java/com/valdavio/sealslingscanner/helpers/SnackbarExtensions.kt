/*
 * Extension functions that show a Snackbar on a view. snack takes the message as text or a string
 * resource and runs the caller's lambda on the bar before showing it. action, called inside that
 * lambda, adds a labelled click listener.
 */
package com.valdavio.sealslingscanner.helpers

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

fun View.snack(messageRes: Int, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    val message = resources.getString(messageRes)
    hideKeyboard(this)
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.dismiss()
    snack.show()
}

fun View.snack(message: String, length: Int = Snackbar.LENGTH_LONG, f: Snackbar.() -> Unit) {
    hideKeyboard(this)
    val snack = Snackbar.make(this, message, length)
    snack.f()
    snack.dismiss()
    snack.show()
}

fun Snackbar.action(actionRes: Int, color: Int? = null, listener: (View) -> Unit) {
    val action = view.resources.getString(actionRes)
    action(action, color, listener)
}

fun Snackbar.action(action: String, color: Int? = null, listener: (View) -> Unit) {
    setAction(action, listener)
    // color is a colour resource id, resolved through ContextCompat; null keeps the default action
    // text colour.
    color?.let { setActionTextColor(ContextCompat.getColor(context, color)) }
}
