package com.raldario.base.ext

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Gson 扩展工具类
 * 
 * 提供 Gson 序列化和反序列化的便捷方法，支持泛型类型。
 * 使用 Gson 进行 JSON 序列化和反序列化。
 */
object GsonExt {

    /**
     * Gson 单例实例
     * 
     * 使用懒加载方式，只在首次访问时创建
     */
    private val gsonLazy by lazy { createGson() }

    /**
     * 获取 Gson 实例
     * 
     * @return Gson 实例
     */
    fun getGson(): Gson = gsonLazy
    val gson: Gson @JvmName("gson") get() = gsonLazy

    /**
     * 创建 Gson 实例
     * 
     * @return Gson 实例
     */
    fun createGson(): Gson = GsonUtils.getGson()

    /** 获取泛型 T 的完整类型 */
    inline fun <reified T> resolveType(): Type = object: TypeToken<T>(){}.type

    /** 解析 JSON，失败时返回 null */
    @JvmStatic
    inline fun <reified T> String?.fromJsonOrNull(): T? {
        // runCatching turns any exception, including malformed JSON, into null. Gson also returns
        // null for a null receiver.
        return runCatching { GsonExt.getGson().fromJson<T>(this, resolveType<T>()) }.getOrNull()
    }

    /** 按指定类型解析 JSON，解析异常直接抛出 */
    @JvmStatic
    fun <T: Any?> String?.fromJson(type: Type): T? {
        // Nothing is caught here, so malformed input throws JsonSyntaxException to the caller. A
        // null receiver yields null.
        return GsonExt.getGson().fromJson<T>(this, type)
    }

    /** 解析 JSON，失败时返回 null */
    inline fun <reified T> String?.fromJsonSafe(): T? {
        return runCatching { GsonExt.getGson().fromJson<T>(this, resolveType<T>()) }.getOrNull()
    }

    /** 解析 JSON，解析异常直接抛出 */
    @JvmStatic
    @Throws(JsonSyntaxException::class)
    inline fun <reified T> String?.fromJsonOrThrow(): T {
        // Parse errors propagate. @Throws exposes JsonSyntaxException to Java callers as a checked
        // exception.
        return GsonExt.getGson().fromJson<T>(this, resolveType<T>())
    }

    /** 转换为 JSON，失败时返回 toString()，对象为 null 时返回空字符串 */
    @JvmStatic
    fun <T: Any> T?.toJsonOrEmpty(): String {
        // Gson writes a null receiver as the text "null" without throwing. The "" fallback applies
        // only when toJson throws. The fallback toString() is evaluated on every call, even when
        // serialization succeeds.
        return runCatching { GsonExt.getGson().toJson(this) }.getOrDefault(this?.toString() ?: "")
    }

    @JvmName("toJsonOf")
    fun toJson(value: Any?): String = value.toJsonOrEmpty()

    /** 转换为 JSON，同 toJsonOrEmpty */
    fun <T: Any?> T?.toJson(): String = toJsonOrEmpty()

}
