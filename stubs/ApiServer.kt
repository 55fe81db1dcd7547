// Stand-in for the app's API server, which can't be had here: a small HTTP server on a loopback
// port with the two routes that WYApiService calls. It holds the latest release, given when it
// starts, and keeps the feedback that it receives. The tests and the run (AppRun) start it.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class ApiServer(private val latest: JsonObject) {

    val feedback = mutableListOf<JsonObject>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url = "http://${server.address.hostString}:${server.address.port}/"

    init {
        route("/update") { request ->
            if (request["versionCode"].asInt < latest["versionCode"].asInt) reply(200, "ok", latest)
            else reply(204, "no newer release")
        }
        route("/feedback") { request ->
            if (request["content"]?.asString.isNullOrBlank()) reply(400, "feedback is empty")
            else synchronized(feedback) {
                feedback += request
                reply(200, "ok", feedback.size.toString())
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun reply(code: Int, message: String, data: Any? = null) =
        mapOf("code" to code, "message" to message, "data" to data)

    private fun route(path: String, answer: (JsonObject) -> Map<String, Any?>) =
        server.createContext(path) { exchange ->
            val request = gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java)
            val body = gson.toJson(answer(request)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
}
