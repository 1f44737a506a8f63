/*
 * Runs HttpDownloader against a local JDK HttpServer on a free port, started fresh for each test,
 * which serves one file and one missing path. Downloads go into a temporary directory that is
 * deleted afterwards. One test checks the saved bytes and that progress ends at 1.0. The other
 * checks the error text for a 404 and that the target file keeps its old content.
 */
package app.common

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class HttpDownloaderTest {

    private lateinit var server: HttpServer
    private lateinit var dir: File

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, and url() reads the chosen one back.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/gift.svga") { exchange ->
            val body = ByteArray(20_000) { (it % 251).toByte() }
            // Sending the real length lets the downloader know the total, so its progress can
            // reach exactly 1.0.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        dir = Files.createTempDirectory("download").toFile()
    }

    @After
    fun stop() {
        server.stop(0)
        dir.deleteRecursively()
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun downloadSavesTheBodyAndReportsProgressToTheEnd() {
        val downloader = HttpDownloader()
        val progress = mutableListOf<Float>()
        downloader.setProgressListener { progress += it }
        val target = File(dir, "gift.svga")

        val error = downloader.downloadFile(url("/gift.svga"), target.path)

        assertNull(error)
        assertEquals(ByteArray(20_000) { (it % 251).toByte() }.toList(), target.readBytes().toList())
        assertEquals(1.0f, progress.last(), 0f)
    }

    @Test
    fun aStatusOtherThan200IsReturnedAsTheError() {
        val earlier = File(dir, "none").apply { writeText("earlier download") }
        val error = HttpDownloader().downloadFile(url("/missing"), earlier.path)

        // The error reads "Request failed:", then the status text, then the code in parentheses.
        assertEquals("Request failed:Not Found(404)", error)
        assertEquals("earlier download", earlier.readText())
    }
}
