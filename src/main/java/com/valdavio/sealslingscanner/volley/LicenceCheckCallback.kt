/*
 * Declares a single callback, onValueChanged, which takes no arguments and returns nothing.
 */
package com.valdavio.sealslingscanner.volley

interface LicenceCheckCallback {
    fun onValueChanged()
}
