/*
 * Uploads through OssUploader to a local JDK HttpServer, which answers every request as a
 * successful PUT and records its method, path and body. The sts helper builds the STS bean
 * pointing at that server, with credentials that a test can set to null. The tests cover the key
 * format, the suspend upload that returns the public URL, and the listener upload that fails on
 * the main thread without credentials. They also check that UploadCallback passes a failure
 * carrying only a client exception to its listener.
 */
package app.oss.upload

import android.os.Looper
import app.util.codes.ALPHABET
import com.blankj.utilcode.util.Utils
import com.raldario.base.utils.oss.CredentialsBean
import com.raldario.base.utils.oss.OssSTSBean
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OssUploaderTest {

    private lateinit var server: HttpServer
    /**
     * The server's handler runs on its own thread while assertions read from the test thread, so
     * the list is synchronized.
     */
    private val received: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun start() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            received += "${exchange.requestMethod} ${exchange.requestURI.path} ${String(body)}"
            // The ETag and request id headers make the reply look like a completed object upload,
            // and the -1 length sends no body.
            exchange.responseHeaders.add("ETag", "\"1\"")
            exchange.responseHeaders.add("x-oss-request-id", "local")
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * The first argument points the client at the local server, and the third is the domain that
     * begins each returned URL.
     */
    private fun sts(credentials: CredentialsBean? = CredentialsBean("token", "id", "secret")) = OssSTSBean(
        "http://127.0.0.1:${server.address.port}", credentials, "https://cdn.winwin.example", "winwin", "u/"
    )

    @Test
    fun keyKeepsPrefixIndexAndExtension() {
        val key = OssUploader.generateKey("u/", File("cover.jpg"), 2)

        // For prefix u/, index 2 and cover.jpg, a key looks like u/<digits>_2_<eight ALPHABET
        // letters>.jpg.
        assertTrue(key, Regex("u/\\d+_2_[$ALPHABET]{8}\\.jpg").matches(key))
    }

    @Test
    fun uploadPutsTheFileAndAnswersDomainSlashKey() = runBlocking {
        val file = File.createTempFile("cover", ".jpg").apply { writeText("picture") }

        val url = OssUploader.upload(sts(), "u/cover.jpg", file.path)

        assertEquals("https://cdn.winwin.example/u/cover.jpg", url)
        // Exactly one request shows the file goes up in a single PUT.
        assertEquals(1, received.size)
        assertTrue(received.single(), received.single().startsWith("PUT "))
        // The recorded path ends with the key, and the body is the file's text.
        assertTrue(received.single(), received.single().endsWith("u/cover.jpg picture"))
    }

    @Test
    fun uploadWithoutCredentialsFailsOnTheMainThread() {
        var failedOn: Thread? = null
        // Null credentials make the upload fail before any request is sent, and the listener must
        // hear of it on the main thread.
        OssUploader.upload(sts(credentials = null), "u/a.jpg", "/none", object : OssUploader.UploadListener {
            override fun onProgress(currentSize: Long, totalSize: Long) {}
            override fun onFail() { failedOn = Thread.currentThread() }
            override fun onSuccess() {}
        })
        // The failure reaches the listener through the main looper, so it only arrives once the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Looper.getMainLooper().thread, failedOn)
        assertTrue(received.isEmpty())
    }

    @Test
    fun failureReportedWithOnlyOneExceptionReachesTheListener() {
        var failed = false
        val callback = UploadCallback(object : OssUploader.UploadListener {
            override fun onProgress(currentSize: Long, totalSize: Long) {}
            override fun onFail() { failed = true }
            override fun onSuccess() {}
        })

        // Only a client exception is given, with the request and the service exception null, and
        // the listener must still get onFail.
        callback.onFailure(null, com.alibaba.sdk.android.oss.ClientException(IOException("offline")), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(failed)
    }
}
