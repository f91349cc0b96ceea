// Stand-in for the app's server, which can't be had here: the calls that the app posts to
// /v1/slingScanner/live/<name>, answered on 127.0.0.1. Projects, unit types and accounts come from
// stubs/server/standin-data.json; scans are kept, per project, as they are posted. Sign-in is a
// plain stand-in, and the licence server is not rebuilt: checklicence always refuses.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class StandInServer(port: Int = 0, dataFile: File = File("stubs/server/standin-data.json")) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** project -> serial -> scan, in the answer's (dlscan's) field names */
    private val scans = LinkedHashMap<String, LinkedHashMap<String, JsonObject>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    /** Each call's name and request, in the order they came */
    val calls: MutableList<Pair<String, JsonObject>> = java.util.Collections.synchronizedList(ArrayList())

    /** What api.root is set to, e.g. http://127.0.0.1:40123 */
    val root: String get() = "http://127.0.0.1:" + server.address.port

    init {
        server.createContext("/v1/slingScanner/live/") { exchange -> answer(exchange) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val request = JsonParser.parseString(exchange.requestBody.reader().readText().ifBlank { "{}" }).asJsonObject
        val name = exchange.requestURI.path.substringAfterLast('/')
        calls.add(name to request)
        val reply = when (name) {
            "checklicence" -> status("licencenotvalid")
            "login" -> login(request)
            "register" -> if (listOf("email", "pass", "firstname", "lastname", "phone").all { text(request, it).isNotBlank() } &&
                text(request, "pass") == text(request, "pass2")) status("ok") else status("error", "notvalid")
            "forgot" -> if ("@" in text(request, "email")) status("ok") else status("error", "notvalid")
            "getProject" -> status("ok").apply { add("projects", JsonArray().also { a -> projects().forEach { a.add(it["name"]) } }) }
            "getManufacturer" -> JsonObject().apply {
                addProperty("manufacturer", projects().firstOrNull { it["name"].asString == text(request, "project") }?.get("manufacturer")?.asString ?: "")
            }
            "getUnits" -> status("ok").apply { add("data", data["units"]) }
            "dlscan" -> status("ok").apply {
                add("data", JsonArray().also { a -> scans[text(request, "project")]?.values?.forEach { a.add(it) } })
            }
            "savescan" -> {
                request.getAsJsonArray("data").map { it.asJsonObject }.forEach { save(it) }
                status("ok")
            }
            else -> null
        }
        val body = (reply ?: status("error", "unknowncall")).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun login(request: JsonObject): JsonObject {
        val account = data.getAsJsonArray("accounts").map { it.asJsonObject }
            .firstOrNull { it["email"].asString == text(request, "email") && it["pass"].asString == text(request, "pass") }
            ?: return status("error", "wrongpassword")
        return status("ok").apply {
            listOf("userid", "email", "firstname", "lastname", "phone", "licence").forEach { add(it, account[it]) }
        }
    }

    /** Stores one posted scan under its project; a serial posted again replaces the earlier scan. */
    private fun save(scan: JsonObject) {
        val stored = JsonObject()
        val fields = listOf("project" to "PROJECT", "manufacturer" to "MANUFACTURER", "slave_type" to "UNIT",
            "serial" to "SERIAL", "object_text1" to "OBJTEXT1", "object_text2" to "OBJTEXT2",
            "object_text3" to "OBJTEXT3", "infotext" to "NOTE", "article_number" to "ARTNR",
            "scanname" to "SCANNAME", "scandate" to "DT")
        fields.forEach { (to, from) -> stored.add(to, scan[from] ?: JsonNull.INSTANCE) }
        val numbers = listOf("detector_zone" to "SECTION", "detector_number" to "ADDRESS", "remarkdone" to "REMARKDONE") +
            (1..8).map { "input$it" to "INPUT$it" } + (1..4).map { "output$it" to "OUTPUT$it" }
        numbers.forEach { (to, from) -> stored.addProperty(to, number(scan[from])) }
        scans.getOrPut(text(scan, "PROJECT")) { LinkedHashMap() }[text(scan, "SERIAL")] = stored
    }

    private fun projects() = data.getAsJsonArray("projects").map { it.asJsonObject }

    private fun text(o: JsonObject, name: String): String = o[name]?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** The app sends numbers as text, an empty field as "null". */
    private fun number(e: JsonElement?): Int? = e?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()

    private fun status(status: String, error: String = "") = JsonObject().apply {
        addProperty("status", status)
        addProperty("error", error)
    }
}
