package com.valdavio.sealslingscanner.volley

import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.NoCache
import org.json.JSONObject
import java.net.URL

/**
 * Sends each POST with Volley; the answer, or null when the request fails, reaches the handler on
 * the main thread. Where the system property api.root is set (for example
 * http://127.0.0.1:8080), it takes the place of the URL's scheme and host.
 */
class ServiceVolley : ServiceInterface {

    override fun post(path: String, params: JSONObject, completionHandler: (JSONObject?) -> Unit) {
        val root = System.getProperty("api.root")
        val url = if (root == null) path else root + URL(path).file
        val request = JsonObjectRequest(Request.Method.POST, url, params,
            { response -> completionHandler(response) },
            { error ->
                Log.d("ServiceVolley", "POST $url failed: $error")
                completionHandler(null)
            })
        requestQueue.add(request)
    }

    private companion object {
        val requestQueue: RequestQueue by lazy {
            RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
        }
    }
}
