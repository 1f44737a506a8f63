/*
 * Turns Base64-encoded RSA keys into JDK key objects and runs RSA/ECB/PKCS1Padding encryption or
 * decryption with them. Private keys are read as PKCS#8 and public keys as X.509 encodings.
 * Ciphertext goes in and comes out as standard Base64, and plaintext is converted with UTF-8.
 * Three cipher methods catch every Throwable and return null, while decryptWithPublicKey lets
 * exceptions reach the caller.
 */
package com.raldario.winwin.net.sign

import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

object RsaCipher {
    /**
     * Uses the basic Base64 alphabet, so URL-safe or line-wrapped input makes decode throw
     * IllegalArgumentException.
     */
    fun decodeBase64(encString: String?): ByteArray {
        val decoder: Base64.Decoder = Base64.getDecoder()
        return decoder.decode(encString)
    }

    fun encodeBase64(b: ByteArray?): ByteArray {
        val encoder: Base64.Encoder = Base64.getEncoder()
        return encoder.encode(b)
    }

    /**
     * Example: the bytes 0x00 0x01 become the four characters AAE=.
     */
    fun bytesToString(b: ByteArray?): String {
        return String(encodeBase64(b))
    }

    /**
     * 使用私钥解密
     *
     * @param priKey 私钥
     * @param text   要解密的内容
     * @return 解密成功则返回解密后的结果，解密失败则返回 null
     */
    fun decryptWithPrivateKey(priKey: String?, text: String?): String? {
        return try {
            // base64解码
            val pk = decodeBase64(priKey)
            // 得到私钥
            val keySpec = PKCS8EncodedKeySpec(pk)
            // A key in PKCS#1 form instead of PKCS#8 makes generatePrivate throw, and the method
            // then returns null.
            val privateKey: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec)
            val dt = decodeBase64(text)
            // 解密数据
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            // The ciphertext must be one block as long as the modulus, such as 256 bytes for a
            // 2048-bit key.
            val outStr: ByteArray = cipher.doFinal(dt)
            String(outStr)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 使用公钥进行解密
     */
    fun decryptWithPublicKey(
        pubKey: String?,
        text: String?
    ): String {
        // base64解码
        val pk = decodeBase64(pubKey)
        // 得到公钥
        val keySpec = X509EncodedKeySpec(pk)
        // Nothing is caught here, so a bad key, bad Base64 or a padding mismatch throws to the
        // caller.
        val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
        val dt = decodeBase64(text)
        // 解密数据
        val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        val outStr: ByteArray = cipher.doFinal(dt)
        return String(outStr)
    }

    /**
     * 使用私钥进行加密
     *
     * @return 返回Base64后的字符串
     */
    fun encryptWithPrivateKey(priKey: String?, text: String): String? {
        return try {
            // 得到私钥
            val keySpec = PKCS8EncodedKeySpec(decodeBase64(priKey))
            val privateKey: PrivateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec)
            // 数据加密
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, privateKey)
            // PKCS#1 padding uses 11 bytes of each block, so a 2048-bit key takes at most 245
            // UTF-8 bytes. Longer text throws, and the method returns null.
            val resultBytes = cipher.doFinal(text.toByteArray())
            bytesToString(resultBytes)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 使用公钥进行加密
     *
     * @return 返回Base64后的字符串
     */
    fun encryptWithPublicKey(pubKey: String?, text: String): String? {
        return try {
            // 得到公钥
            val keySpec = X509EncodedKeySpec(decodeBase64(pubKey))
            val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            // 数据加密
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val resultBytes = cipher.doFinal(text.toByteArray())
            bytesToString(resultBytes)
        } catch (e: Throwable) {
            null
        }
    }
}
