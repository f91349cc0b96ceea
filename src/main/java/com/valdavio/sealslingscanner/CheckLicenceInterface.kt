package com.valdavio.sealslingscanner

/**
 * Receives the licence server's status for the stored licence ("ok", "waiting",
 * "licencenotvalid"), or "none" when no licence is stored.
 */
interface CheckLicenceInterface {
    fun onCallbackCheckLicence(response: String)
}
