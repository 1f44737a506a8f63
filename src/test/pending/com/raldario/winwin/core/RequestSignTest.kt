package com.raldario.winwin.core

import com.google.gson.GsonBuilder
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.sign.ApiSignManager
import java.security.MessageDigest
import java.util.Base64
import java.util.TreeMap
import javax.crypto.Cipher
import kotlinx.coroutines.flow.collect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Calls marked @CheckSign carry sign, nonce and timestamp headers made with the user's private
 * key, which the server hands out encrypted with the environment's signing key pair.
 */
@RunWith(RobolectricTestRunner::class)
class RequestSignTest {

    companion object {
        const val KEY = "/app/user/getUserPrivateKey"
        const val SIGNED = "/app/user/testApiEncrypt"
        const val CONFIG = "/app/common/config"

        @BeforeClass
        @JvmStatic
        fun startServer() = LocalApi.start()
    }

    @Before
    fun setUp() {
        assumeTrue(LocalApi.isServingApp())
        LocalApi.reset()
        ApiSignManager.clearCache()
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, LocalApi.keys.private) }
        val encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("sk-123".toByteArray()))
        val now = System.currentTimeMillis()
        LocalApi.on(KEY) {
            LocalApi.ok("""{"userPrivateKey":"$encrypted","timeoutTimeStamp":${now + 3_600_000},"currentTimeStamp":$now}""")
        }
        LocalApi.on(SIGNED) { LocalApi.ok("\"done\"") }
        LocalApi.on(CONFIG) { LocalApi.ok("null") }
    }

    @Test
    fun checkSignCallIsSigned() {
        LocalApi.runWorker {
            RepositoryProvider.instance.settingsRepository.testSign(ApiSignManager.TestReq(1, "a")).collect { }
        }

        val request = LocalApi.requestsTo(SIGNED).single()
        val fields = TreeMap<String, String>()
        fields["privateKey"] = "sk-123"
        fields["params"] = request["body"]!!
        fields["nonce"] = request["h:nonce"]!!
        fields["timestamp"] = request["h:timestamp"]!!
        val json = GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(fields)
        val md5 = MessageDigest.getInstance("MD5").digest(json.toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(md5, request["h:sign"])
    }

    @Test
    fun plainCallIsNotSigned() {
        LocalApi.runWorker {
            RepositoryProvider.instance.settingsRepository.getAppConfig().collect { }
        }

        assertNull(LocalApi.requestsTo(CONFIG).single()["h:sign"])
        assertEquals(0, LocalApi.requestsTo(KEY).size)
    }
}
