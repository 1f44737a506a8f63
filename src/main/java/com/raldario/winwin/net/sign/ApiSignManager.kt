/*
 * Signs outgoing HTTP requests with an uppercase MD5 digest over the decrypted signing key, the
 * request body, a random nonce and a timestamp. The key comes from the repository flow and is
 * RSA-decrypted with the current environment's public key. It is cached in one volatile field that
 * the blocking path, the IO flow and the async preload all read or write. sign reuses the cached
 * key, or reloads it synchronously when it is missing, empty or close to its timeout, so it must
 * run off the main thread. clearCache forces the next signing call to reload.
 */
package com.raldario.winwin.net.sign

import android.os.Parcelable
import androidx.annotation.Keep
import com.blankj.utilcode.util.EncryptUtils
import com.raldario.base.exception.ShowException
import com.raldario.base.ext.GsonExt
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.net.bodyToString
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.base.UserPrivateKeyVo
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import okhttp3.Request
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.TimeUnit

object ApiSignManager {

    /**
     * 请求签名需要解密 UserPrivateKeyVo 中 userPrivateKey 字段拿到 singPrivateKey
     * 基于 singPrivateKey 生成签名里的 sign 字段
     */

    // 解密后 singPrivateKey 存储到缓存
    @Volatile
    private var cachedPrivateKey: UserPrivateKeyVo? = null

    /**
     * A cached key is treated as expired once less than this window (300000 ms) remains before its
     * timeoutTimeStamp.
     */
    private val expiryWindowMillis: Long = TimeUnit.MINUTES.toMillis(5)


    /**
     * The repository is resolved on first use, not when the object is initialised.
     */
    private val repositoryLazy = lazy { createRepository() }
    private val repository: AppRepository get() = repositoryLazy.value

    private fun createRepository(): AppRepository {
        return RepositoryProvider.instance.settingsRepository
    }


    /**
     * 清除缓存的私钥
     */
    fun clearCache() {
        cachedPrivateKey = null
    }


    /**
     * Provides the user private key on the IO dispatcher,
     * so it is fetched off the main thread.
     *
     * @return Flow of UserPrivateKeyVo containing the user's private key and timeout timestamp.
     */
    fun getUserPrivateKey(): Flow<UserPrivateKeyVo> = flow {
        val privateKey = getPrivateKey()
        emit(privateKey)
    }.flowOn(Dispatchers.IO)


    /**
     * 同步获取，调用方需要在 IO 线程，否则 ANR
     */
    private fun getPrivateKey(): UserPrivateKeyVo {
        val currentKey = cachedPrivateKey
        // A failed reload throws ShowException instead of falling back to the stale cached key.
        if (currentKey == null || isExpired(currentKey)) {
            // 同步获取私钥（阻塞调用）
            val vo = loadUserPrivateKeySync()
                ?: throw ShowException("Failed to load user private key")

            cachedPrivateKey = vo
            return vo // 返回刷新后的私钥
        }
        return currentKey
    }

    /**
     * 检查私钥是否过期
     */
    private fun isExpired(vo: UserPrivateKeyVo): Boolean {
        // Example: if timeoutTimeStamp minus vo.getTimestamp() is 240000, that is under 300000, so
        // the key is reloaded; at 600000 it is kept.
        return vo.singPrivateKey.isNullOrEmpty() || vo.timeoutTimeStamp - vo.getTimestamp() < expiryWindowMillis
    }


    /**
     * 通过接口请求获取用户私钥，解密后发送；结果为空时抛出异常
     *
     * @return Flow<UserPrivateKeyVo> 解密后的私钥
     */
    private fun loadUserPrivateKeyFlow(): Flow<UserPrivateKeyVo> {
        return flow {
            // Each non-null result is decrypted and emitted; a null result ends the flow with a
            // ShowException.
            repository.getUserPrivateKey().collect { result ->
                if (result != null) {
                    val vo = decryptPrivateKey(result)
                    // 发送解密后的私钥
                    emit(vo)
                } else {
                    throw ShowException("Failed to get private key - result is null")
                }
            }
        }
    }

    private fun loadUserPrivateKeySync(): UserPrivateKeyVo? {
        return try {
            // Blocks the calling thread until the repository flow completes, keeping only the last
            // value it emits. Any exception, including a decryption failure, is printed and turned
            // into null, which getPrivateKey then raises as a ShowException.
            runBlocking {
                var privateKey: UserPrivateKeyVo? = null

                // 直接在同步上下文中收集数据
                repository.getUserPrivateKey().collect { result ->
                    privateKey = result
                }
                privateKey?.let {
                    decryptPrivateKey(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun preloadAsync(coroutineScope: CoroutineScope) {
        val flow: Flow<UserPrivateKeyVo> = loadUserPrivateKeyFlow()
        // The onEach handler stores each key the flow delivers into the shared cache, so later
        // sign calls can skip the blocking load.
        flow.sendReq(coroutineScope) {
            onEach {
                cachedPrivateKey = it
            }
        }
    }


    //需要进行解密,可根据 timestamp 和 timeoutTimeStamp 进行过期校验
    private fun decryptPrivateKey(vo: UserPrivateKeyVo): UserPrivateKeyVo {
        // Mutates the passed object in place before decrypting; the same instance is returned and
        // cached.
        vo.handleTimeOffset()
        val userPrivateKey = vo.userPrivateKey
        if (userPrivateKey.isNullOrEmpty()) {
            throw ShowException("User private key is empty")
        }
        // Decrypts userPrivateKey with the environment's signPublicKey; an empty result is
        // rejected just below.
        vo.singPrivateKey =
            RsaCipher.decryptWithPublicKey(
                AppEnvironmentHelper.currentEnvItem.signPublicKey,
                userPrivateKey
            )
        if (vo.singPrivateKey.isNullOrEmpty()) {
            throw ShowException("Failed to decrypt private key")
        }
        return vo
    }

    /**
     * Serialises signing calls on this object, so only one caller at a time can trigger a blocking
     * reload. Every failure, including key loading, is rethrown as a ShowException carrying the
     * original message.
     */
    @Synchronized
    @Throws(ShowException::class)
    fun sign(request: Request): SignVo {
        try {
            val body = request.bodyToString()
            return buildSignVo(getPrivateKey(), body)
        } catch (e: Exception) {
            throw ShowException("Sign failed: ${e.message}")
        }
    }

    /**
     * 计算签名
     */
    fun buildSignVo(
        vo: UserPrivateKeyVo,
        params: String?,
        nonce: String = generateNonce(),
        timestamp: String = vo.getTimestamp().toString()
    ): SignVo {
        // TreeMap sorts the keys as nonce, params, privateKey, timestamp, so the JSON order stays
        // fixed for the MD5 digest; a null body is signed as "".
        val map = TreeMap<String, String?>()
        map["privateKey"] = vo.singPrivateKey
        map["params"] = params ?: ""
        map["nonce"] = nonce
        map["timestamp"] = timestamp

        val jsonParams = GsonExt.toJson(map)
        val sign = EncryptUtils.encryptMD5ToString(jsonParams).uppercase(Locale.ROOT)

        return SignVo(sign, nonce, timestamp)
    }

    /**
     * Each signature gets a fresh random UUID as its nonce.
     */
    private fun generateNonce(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 签名结果数据类
     */
    data class SignVo(
        val sign: String,
        val nonce: String,
        val timestamp: String,
    )

    @Parcelize
    @Keep
    data class TestReq(
        val teamNo: Int,
        val avatar: String
    ) : Parcelable
}
