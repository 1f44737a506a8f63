package com.raldario.winwin.core

import android.os.Looper
import com.raldario.base.helper.AppEnvironmentHelper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.function.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * The app's API for these tests: one HTTP server per test JVM on 127.0.0.1, found by the app
 * through the app.env.config property (read once per sandbox), with the routes each test sets.
 * State lives in the system properties so that every Robolectric sandbox sees the same server.
 */
object LocalApi {
    private const val PORT = "core.localapi.port"
    private const val ROUTES = "core.localapi.routes"
    private const val REQUESTS = "core.localapi.requests"
    private const val KEYS = "core.localapi.keys"

    private val props: Properties get() = System.getProperties()

    @Suppress("UNCHECKED_CAST")
    private val routes: MutableMap<String, Function<String, String>>
        get() = props[ROUTES] as MutableMap<String, Function<String, String>>

    /** Each request as method, path, query, body and the request headers prefixed with "h:". */
    @Suppress("UNCHECKED_CAST")
    val requests: MutableList<Map<String, String>>
        get() = props[REQUESTS] as MutableList<Map<String, String>>

    /** The key pair whose public half is the environment's signPublicKey. */
    val keys: KeyPair get() = props[KEYS] as KeyPair

    val baseUrl: String get() = "http://127.0.0.1:${props.getProperty(PORT)}/"

    fun start() = synchronized(props) {
        if (props.getProperty(PORT) != null) return@synchronized
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        val routeMap = ConcurrentHashMap<String, Function<String, String>>()
        val requestList = CopyOnWriteArrayList<Map<String, String>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val record = HashMap<String, String>()
            record["method"] = exchange.requestMethod
            record["path"] = exchange.requestURI.path
            record["query"] = exchange.requestURI.rawQuery ?: ""
            record["body"] = body
            exchange.requestHeaders.forEach { (k, v) -> record["h:" + k.lowercase()] = v.firstOrNull() ?: "" }
            requestList.add(record)
            val route = routeMap[exchange.requestURI.path]
            val reply = (route?.apply(body) ?: fail(404, "no route")).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        props[KEYS] = keyPair
        props[ROUTES] = routeMap
        props[REQUESTS] = requestList
        props.setProperty(PORT, server.address.port.toString())
        if (props.getProperty("app.env.config") == null) {
            val publicKey = Base64.getEncoder().encodeToString(keyPair.public.encoded)
            props.setProperty(
                "app.env.config",
                """{"appEnv":"test","canChangeEnv":false,"envItemList":[],"defEnv":{"tag":"test","name":"test",""" +
                    """"baseUrl":"$baseUrl","baseH5Url":"${baseUrl}h5","agoraAppId":"","idolAgoraAppId":"",""" +
                    """"timAppKey":"","signPublicKey":"$publicKey","appsFlyerKey":"","appShareUrl":"$baseUrl","captcha":""}}"""
            )
        }
    }

    /** Whether the app in this sandbox talks to this server (another test may have set the environment first). */
    fun isServingApp(): Boolean = AppEnvironmentHelper.getCurrentEnvItem().baseUrl == baseUrl

    fun reset() {
        routes.clear()
        requests.clear()
    }

    fun on(path: String, reply: (body: String) -> String) {
        routes[path] = Function { reply(it) }
    }

    fun ok(data: String?) = """{"code":200,"data":$data,"msg":"ok"}"""

    fun fail(code: Int, msg: String) = """{"code":$code,"data":null,"msg":"$msg"}"""

    fun requestsTo(path: String) = requests.filter { it["path"] == path }

    /** Runs [block] off the main thread and keeps the main looper going until it ends. */
    fun runWorker(timeoutMs: Long = 10_000, block: suspend CoroutineScope.() -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch(block = block)
        awaitMain(timeoutMs) { job.isCompleted }
        job.invokeOnCompletion { }
    }

    /** Keeps the main looper going until [done] or the timeout. */
    fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }
}
