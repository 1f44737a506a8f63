package com.raldario.stubserver

import com.google.gson.JsonParser
import com.raldario.winwin.net.sign.RsaCipher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sign key the stand-in hands out opens with the app's own RsaCipher and the environment's public key. */
class SignKeyTest {

    @Test
    fun handedOutKeyOpensWithTheEnvironmentKey() {
        val server = StubServer(0, null)
        try {
            val user = server.store.newUser("1 5550000")
            server.store.tokens["token-1"] = user.userId
            val body = OkHttpClient().newCall(
                Request.Builder().url(server.baseUrl() + "app/user/getUserPrivateKey")
                    .header("Authorization", "Bearer token-1").post(ByteArray(0).toRequestBody()).build()
            ).execute().use { it.body!!.string() }
            val key = JsonParser.parseString(body).asJsonObject["data"].asJsonObject["userPrivateKey"].asString
            val publicKey = JsonParser.parseString(server.envConfigJson()).asJsonObject["defEnv"].asJsonObject["signPublicKey"].asString

            assertEquals(server.store.signKeys.getValue(user.userId).secret, RsaCipher.decryptWithPublicKey(publicKey, key))
        } finally {
            server.stop()
        }
    }
}
