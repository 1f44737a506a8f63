package com.raldario.winwin.core

import android.os.Looper
import com.raldario.base.helper.AppEnvironmentHelper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyPair
import java.security.KeyFactory
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.RSAPublicKeySpec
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
 * The app's API for these tests: one HTTP server per test JVM on 127.0.0.1:18765, where the
 * app.env.config property (set for the test JVM by the build) points the app, with the routes each
 * test sets. Its signing key pair matches that environment's signPublicKey. State lives in the
 * system properties so that every Robolectric sandbox sees the same server.
 */
object LocalApi {
    private const val PORT = "core.localapi.port"
    private const val ROUTES = "core.localapi.routes"
    private const val REQUESTS = "core.localapi.requests"
    private const val KEYS = "core.localapi.keys"
    private const val LOCAL_PORT = 18765

    /** The private half of the test environment's signing key (PKCS#8, Base64); test-only. */
    private const val PRIVATE_KEY =
        "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMUMCTBWSfBnRrgV8ivnlWipxsrCUQ2jehTOWTqQql/vGbTrBAHCKH6JRQlRRsttFg6lJ1Db7YVFPOK1TDTjtj7MDfAnperC7I0vmRDTBWUUKxzRk/wDUq4UHu2Wm7t8KO3y/+5q/yt85gHCBaiIaJOvP0Dj5cp9KisOQqQ0SGA1AgMBAAECgYBEASVis0UNXPdBLQHJOUGNP5rF+04x4MuPRq/w0GCcf05l6/4UBUgoc4OJ9azzJBDKuSDafSx6JC0hKOTGFBie9Dfh+Y7CxNrx49e8+uSxvYJt4aNq2WSSRQQeGhILDoqMvTc2uMmd6NM19gMMnsn4A5JhQMfebreIgl4bU80J+QJBAPBLzPEuYivcy6VHLE+J4uNoRTfwrpiypdyTdKD1rWnAho2sgTynx2glQTeoaxRKqKjq4jgfkY9VQSIVCKfS1H8CQQDR7KuD95Yhmiv+EPX7aoYU6narHxkGk60bvg2dEa4s9x1adfLIm4rl8y2XR0ZxNnKC6xOYFxcOxMhO2FxZAGFLAkEAqm/ZSSfxEdNlzjERSMkwWMPYdLkN3di4tB8Sligre9rGlS5J7E/ErCXggC3A5X+e6VDQa6ZYhCWgMSBiJ0bu2QJBALm+c7R86bYpuCtBzqT7CFCRdRbMmVQcbttROrJz5m2a6boVCxE9r5TvqrNkOYwK5R+56Mh2BczniWVaQ7vsfikCQFlxU3KN4OVTo15wtWPnkk6vh193HL5ic4mYq8B5lddgYR8Z8RCNnkUJh4eXNvnGyVS5JKuLzZegGw+pWHy246U="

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
        val keyFactory = KeyFactory.getInstance("RSA")
        val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)))
        val publicKey = keyFactory.generatePublic(
            RSAPublicKeySpec((privateKey as RSAPrivateCrtKey).modulus, privateKey.publicExponent)
        )
        val keyPair = KeyPair(publicKey, privateKey)
        val routeMap = ConcurrentHashMap<String, Function<String, String>>()
        val requestList = CopyOnWriteArrayList<Map<String, String>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", LOCAL_PORT), 0)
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
    }

    /** Whether the app talks to this server, i.e. the test JVM was started with the build's environment setting. */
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
