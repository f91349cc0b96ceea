/*
 * Builds each API URL by appending a path segment to one shared root, so changing URL_ROOT changes
 * every endpoint. Because they are const vals, the full strings are fixed at compile time.
 */
package com.valdavio.sealslingscanner.volley

object EndPoints {

    private const val URL_ROOT = "https://api.scanservice.example/v1/slingScanner/live/"
    const val URL_GET_PROJECTS = URL_ROOT + "getProject"
    const val URL_GET_MANUFACTURER = URL_ROOT + "getManufacturer"
    const val URL_SAVESCAN = URL_ROOT + "savescan"
    const val URL_DL_UNITS = URL_ROOT + "getUnits"
    const val URL_DL_SCAN = URL_ROOT + "dlscan"
    const val URL_REGISTER = URL_ROOT + "register"
    const val URL_CHECK_LOGIN = URL_ROOT + "login"
    const val URL_CHECK_LICENCE = URL_ROOT + "checklicence"
    const val URL_FORGOT = URL_ROOT + "forgot"
    const val URL_DEBUG = URL_ROOT + "debug"
}
