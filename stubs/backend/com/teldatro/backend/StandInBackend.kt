package com.teldatro.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The stand-in backend: an HTTP server on 127.0.0.1 answering the app's API (form POSTs under
 * /shopweb-detect-customer/, see [RouteTable]), the STS policy and the object store, on state
 * read from the seed file. Point the app at it with the JVM property DataManager.SERVER_PROPERTY
 * ("mysteryshopping.server") set to the URL [start] returns.
 */
object StandInBackend {

    const val API_PREFIX = "/shopweb-detect-customer/"
    const val STS_PATH = "/shopweb-support/common/getStsPolicy"
    const val AUTH_HEADER = "Ovo-Authorization"

    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var baseUrl: String? = null

    @Volatile
    private var currentState: BackendState = BackendState.fromSeed()
    @Volatile
    private var routes: RouteTable = RouteTable.all(currentState)
    @Volatile
    private var objectStore = ObjectStore(currentState)
    @Volatile
    private var extraRoutes: RouteTable? = null

    /** The live state; hold its lock while changing it from a test. */
    @JvmStatic
    val state: BackendState
        get() = currentState

    /**
     * Starts the server on 127.0.0.1:[port] (0 picks a free port) and returns its base URL, e.g.
     * "http://127.0.0.1:40123/". A running server is kept and its URL returned.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        baseUrl?.let { return it }
        val created = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newFixedThreadPool(4) { runnable ->
            Thread(runnable, "stand-in-backend").apply { isDaemon = true }
        }
        created.executor = pool
        created.createContext("/") { exchange -> serve(exchange) }
        created.start()
        server = created
        executor = pool
        val url = "http://127.0.0.1:${created.address.port}/"
        baseUrl = url
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = null
    }

    /**
     * Drops every change: users, tokens, codes and objects are read again from the seed file.
     */
    @JvmStatic
    @Synchronized
    fun reset() {
        val fresh = BackendState.fromSeed()
        routes = RouteTable.all(fresh)
        objectStore = ObjectStore(fresh)
        extraRoutes = null
        currentState = fresh
    }

    /**
     * Routes of one test (a shape no endpoint serves); they come before the area routes and
     * reset() drops them.
     */
    @JvmStatic
    @Synchronized
    fun testRoutes(): RouteTable = extraRoutes ?: RouteTable().also { extraRoutes = it }

    @JvmStatic
    fun url(): String? = baseUrl

    private fun serve(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val body = exchange.requestBody.use { it.readBytes() }
            when {
                path.startsWith(API_PREFIX) -> serveApi(exchange, path.removePrefix(API_PREFIX), body)
                path == STS_PATH -> {
                    val answer = synchronized(currentState) { objectStore.stsPolicy() }
                    send(exchange, 200, gson.toJson(answer).toByteArray(Charsets.UTF_8), JSON)
                }
                else -> serveObject(exchange, path.removePrefix("/"), body)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val answer = Envelope.error(Codes.SERVER_ERROR, e.toString()).toMap()
            send(exchange, 200, gson.toJson(answer).toByteArray(Charsets.UTF_8), JSON)
        } finally {
            exchange.close()
        }
    }

    private fun serveApi(exchange: HttpExchange, path: String, body: ByteArray) {
        val form = linkedMapOf<String, String>()
        parseForm(exchange.requestURI.rawQuery, form)
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(String(body, Charsets.UTF_8), form)
        }
        val token = exchange.requestHeaders.getFirst(AUTH_HEADER)?.trim()?.split(" ")?.firstOrNull()
        val state = currentState
        val envelope = synchronized(state) {
            val route = extraRoutes?.find(path) ?: routes.find(path)
            if (route == null) {
                Envelope.error(Codes.NOT_FOUND, "no such endpoint: $path")
            } else {
                val session = token?.let { state.sessions[it] }
                val user = session?.takeIf { System.currentTimeMillis() <= it.expiresAt }
                    ?.let { state.userById(it.userId) }?.takeIf { !it.closed }
                when {
                    route.needsLogin && token.isNullOrEmpty() -> Envelope.error(Codes.TOKEN_NOT_EXISTING, "请先登录")
                    route.needsLogin && session == null -> Envelope.error(Codes.TOKEN_INVALID, "token无效")
                    route.needsLogin && user == null -> Envelope.error(Codes.TOKEN_EXPIRED, "token已过期")
                    else -> try {
                        route.handler.handle(form, user)
                    } catch (e: ApiError) {
                        Envelope.error(e.code, e.message)
                    }
                }
            }
        }
        send(exchange, 200, gson.toJson(envelope.toMap()).toByteArray(Charsets.UTF_8), JSON)
    }

    private fun serveObject(exchange: HttpExchange, key: String, body: ByteArray) {
        val headers = exchange.requestHeaders
        val answer = synchronized(currentState) {
            when (exchange.requestMethod) {
                "PUT" -> objectStore.put(key, body) { headers.getFirst(it) }
                "GET", "HEAD" -> objectStore.get(key)
                else -> ObjectStore.Answer(405, ByteArray(0), "text/plain")
            }
        }
        answer.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        val payload = if (exchange.requestMethod == "HEAD") ByteArray(0) else answer.body
        send(exchange, answer.status, payload, answer.contentType)
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        if (text.isNullOrEmpty()) {
            return
        }
        for (pair in text.split("&")) {
            if (pair.isEmpty()) {
                continue
            }
            val index = pair.indexOf('=')
            val name = if (index < 0) pair else pair.substring(0, index)
            val value = if (index < 0) "" else pair.substring(index + 1)
            into[URLDecoder.decode(name, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, contentType: String) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) {
            exchange.responseBody.use { it.write(body) }
        }
    }

    private const val JSON = "application/json;charset=UTF-8"

    /**
     * Runs the backend alone: the first argument is the port (default 8080).
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(args.firstOrNull()?.toIntOrNull() ?: 8080)
        println("[stand-in backend] listening on $url")
        Thread.currentThread().join()
    }
}
