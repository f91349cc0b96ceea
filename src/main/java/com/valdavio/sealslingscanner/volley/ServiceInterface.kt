package com.valdavio.sealslingscanner.volley

import org.json.JSONObject

/**
 * Declares only POST with a JSONObject body; responses reach callers as a JSONObject, or null when none came.
 */
interface ServiceInterface {
    /**
     * [post] method is the endpoint of the http call.
     * @param path the URL to post to
     * @param params post data as a JSONObject
     * @param completionHandler callback that receives the response data, or null.
     */
    fun post(path: String, params: JSONObject, completionHandler: (JSONObject?) -> Unit)

}
