package com.valdavio.sealslingscanner

/**
 * Receives whether the server accepted a registration.
 */
interface RegisterDeviceInterface {
    fun onCallbackRegister(response: Boolean)
}
