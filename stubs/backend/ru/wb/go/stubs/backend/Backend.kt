package ru.wb.go.stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/*
 * Stand-in for the courier backend (auth, app, tasks, chat, self-park, routes, refresh-token and
 * the bank's token endpoint), which can't be had: serves the endpoints of the app's Retrofit
 * interfaces on 127.0.0.1:8089, keeping its state in memory, seeded from stubs/backend/seed.json.
 */

/** A refusal: answered with [status] and {"error":{"code","message","data",…[extra]}}, what ApiErrorModel reads. */
class Fail(val status: Int, val code: String, message: String, val data: Any? = null, val extra: Map<String, Any?> = emptyMap()) :
    Exception(message)

class Call(val query: Map<String, String>, val headers: Map<String, List<String>>, val raw: ByteArray, val st: State) {
    var params: Map<String, String> = emptyMap()
    val body: JsonElement by lazy { if (raw.isEmpty() || multipart) JsonNull.INSTANCE else JsonParser.parseString(String(raw)) }
    val obj: JsonObject get() = body.takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(400, "BAD_REQUEST", "Ожидался JSON-объект")
    val multipart get() = String(raw, 0, minOf(raw.size, 2)) == "--"

    /** A path parameter, else a query parameter. */
    operator fun get(name: String): String = params[name] ?: query[name] ?: throw Fail(400, "BAD_REQUEST", "Нет параметра $name")

    /** The account the bearer token belongs to (or the seed's setup acts for). */
    var acting: Account? = null
    val user: Account get() = acting ?: st.byAccess(headers["Authorization"]?.firstOrNull())

    /** Refuses an app older than the seeded version (dot parts compared as numbers), as the app's X-Mobile-Version tells. */
    fun checkVersion() {
        val v = st.db.o("version").s("version") ?: "0"
        val num = { s: String -> s.split(".").map { p -> p.takeWhile { it.isDigit() }.toLongOrNull() ?: 0L } }
        val (a, b) = num(headers["X-mobile-version"]?.firstOrNull() ?: v) to num(v)
        val cmp = (0 until maxOf(a.size, b.size)).map { (a.getOrNull(it) ?: 0L).compareTo(b.getOrNull(it) ?: 0L) }.firstOrNull { it != 0 } ?: 0
        if (cmp < 0) throw Fail(403, "NEED_UPDATE_APP", "Обновите приложение")
    }

    /** The files of a multipart body: name and content. */
    fun parts(): List<Pair<String, ByteArray>> {
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split(text.substringBefore("\r\n")).mapNotNull { p ->
            val name = Regex("filename=\"([^\"]*)\"").find(p)?.groupValues?.get(1) ?: return@mapNotNull null
            name to p.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}

class Route(val method: String, val regex: Regex, val names: List<String>, val handler: Call.() -> Any?)

class Routes {
    val list = mutableListOf<Route>()

    /** [spec] is "METHOD path" with {name} segments; the path is matched after its /api/vN prefix. */
    fun on(spec: String, handler: Call.() -> Any?) {
        val (method, path) = spec.split(" ")
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        list += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), names, handler)
    }
}

/** [state] is what the tests read and set. */
class Backend private constructor(private val server: HttpServer, val state: State) {

    fun stop() = server.stop(0)

    companion object {
        const val PORT = 8089

        fun start(): Backend {
            val state = State.load()
            for (phone in state.accounts.keySet()) {
                val setup = state.accounts.getAsJsonObject(phone).remove("setup")?.asJsonObject ?: continue
                Call(emptyMap(), emptyMap(), ByteArray(0), state).apply { acting = state.account(phone); setUp(setup) }
            }
            val routes = Routes().apply {
                authRoutes()
                taskRoutes()
                accountRoutes()
                featureRoutes()
            }
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
            server.createContext("/") { ex -> serve(ex, routes, state) }
            server.start()
            println("backend: listening on 127.0.0.1:$PORT")
            return Backend(server, state)
        }

        private fun serve(ex: HttpExchange, routes: Routes, state: State) {
            val uri = ex.requestURI
            val path = uri.rawPath.replace(Regex("^/api/v\\d+a*/"), "").trimStart('/')
            val query = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
            val call = Call(query, ex.requestHeaders, ex.requestBody.readBytes(), state)
            var status = 200
            var raw: ByteArray? = null
            val text = try {
                val match = routes.list.firstNotNullOfOrNull { r ->
                    r.regex.matchEntire(path)?.takeIf { r.method == ex.requestMethod }?.let { r to it }
                } ?: throw Fail(404, "NOT_FOUND", "Нет такого метода: ${ex.requestMethod} ${uri.path}")
                call.params = match.first.names.zip(match.second.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap()
                val result = synchronized(state) { match.first.handler(call) }
                if (result is ByteArray) raw = result
                if (result == null || result == Unit || result is ByteArray) "" else gson.toJson(result)
            } catch (f: Fail) {
                status = f.status
                val error = mutableMapOf<String, Any?>("code" to f.code, "message" to f.message, "data" to f.data) + f.extra
                gson.toJson(mapOf("error" to error))
            } catch (e: Exception) {
                // A body or parameter of the wrong shape is the client's fault.
                status = if (e is JsonParseException || e is IllegalStateException || e is NullPointerException ||
                    e is NumberFormatException || e is UnsupportedOperationException || e is ClassCastException) 400 else 500
                gson.toJson(mapOf("error" to mapOf("code" to if (status == 400) "BAD_REQUEST" else "INTERNAL", "message" to e.toString())))
            }
            println("backend: ${ex.requestMethod} $uri -> $status" + if (status >= 400) " " + text.take(200) else "")
            val bytes = raw ?: text.toByteArray()
            ex.responseHeaders.add("Content-Type", if (raw != null) "application/octet-stream" else "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }
}
