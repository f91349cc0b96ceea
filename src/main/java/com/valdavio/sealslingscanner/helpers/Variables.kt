/*
 * Holds one process-wide flag for whether the network is connected, false until set.
 */
package com.valdavio.sealslingscanner.helpers

object Variables {
    var isNetworkConnected = false
}
