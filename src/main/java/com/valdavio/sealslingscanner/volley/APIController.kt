package com.valdavio.sealslingscanner.volley

import org.json.JSONObject

/**
 * This class is a proxy that forwards calls to an injected http client.
 */
class APIController(serviceInjection: ServiceInterface) : ServiceInterface{

    private val service: ServiceInterface = serviceInjection

    // the function body of post() forwards the call to the injected service
    override fun post(path: String, params: JSONObject, completionHandler: (JSONObject?) -> Unit) {
        // The handler is passed through unchanged; whether and when it runs is up to the injected
        // service.
        service.post(path, params, completionHandler)
    }
}
