package com.raldario.base.ext

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * MMKV 存储工具类
 * 
 * 提供键值对存储功能，支持多种数据类型，包括基本类型、对象、字节数组等。
 * 使用 Tencent MMKV 库实现数据存储和读取。
 */
object MmkvStore {

/**
 * MMKV 实例
 * 
 * 使用懒加载方式，只在首次访问时创建
 */
    private val mmkvLazy by lazy { createMmkv() }

    /**
     * 获取 MMKV 实例
     * 
     * @return MMKV 实例
     */
    fun getMmkv() = mmkvLazy
    val mmkv: MMKV @JvmName("mmkv") get() = getMmkv()
    val instance get() = this
    fun putLong(key: String, value: Long) = put(key, value)

    /**
     * 创建 MMKV 实例
     * 
     * @return MMKV 实例
     */
    private fun createMmkv(): MMKV = MMKV.defaultMMKV()

    /**
     * clearAll wipes every key in the default MMKV instance, including keys written outside this
     * object.
     */
    fun clear() = getMmkv().clearAll()

    /**
     * 存储值到 MMKV
     * 
     * @param key 键，用于标识存储的值
     * @param value 要存储的值，支持多种类型
     * @return 存储是否成功，不支持的类型返回 false
     */
    fun put(key: String, value: Any?): Boolean {
        // Null and any type not listed (Short, Byte, Char, Set, plain objects) return false and
        // write nothing. Use putStringSet or putAsJson for those.
        return when(value) {
            is String -> getMmkv().encode(key, value)
            is Int -> getMmkv().encode(key, value)
            is Boolean -> getMmkv().encode(key, value)
            is Float -> getMmkv().encode(key, value)
            is Long -> getMmkv().encode(key, value)
            is ByteArray -> getMmkv().encode(key, value)
            is Double -> getMmkv().encode(key, value)
            is Parcelable -> getMmkv().encode(key, value)
            else -> false
        }
    }

    /**
     * 存储字符串集合到 MMKV
     * 
     * @param key 键
     * @param value 字符串集合
     * @return 存储是否成功
     */
    fun putStringSet(key: String, value: Set<String>?): Boolean {
        // A null set returns false and leaves any existing value under key untouched.
        value ?: return false
        return getMmkv().encode(key, value)
    }

    /**
     * 删除指定键的值
     * 
     * @param key 要删除的键
     */
    fun remove(key: String) = getMmkv().removeValueForKey(key)

    /**
     * 存储对象为 JSON 字符串
     * 
     * 将对象转换为 JSON 字符串后存储
     * 
     * @param key 键
     * @param value 要存储的对象
     * @return 始终返回 true
     */
    fun putAsJson(key: String, value: Any?): Boolean {
        // with(GsonExt) brings the toJson extension into scope. A null value is stored as the JSON
        // text "null", which getObject reads back as null.
        with(GsonExt) {
            getMmkv().encode(key, value.toJson())
        }
        // Returns true whatever encode reported.
        return true
    }

    /**
     * 获取布尔值
     * 
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的布尔值，如果不存在则返回默认值
     */
    fun getBoolean(key: String, defaultValue: Boolean = false) = getMmkv().decodeBool(key, defaultValue)

    /**
     * 获取字节数组
     * 
     * @param key 键
     * @return 存储的字节数组，如果不存在则返回 null
     */
    fun getBytes(key: String): ByteArray? = getMmkv().decodeBytes(key)

    /**
     * 获取双精度浮点数
     * 
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的双精度浮点数，如果不存在则返回默认值
     */
    fun getDouble(key: String, defaultValue: Double = 0.0) = getMmkv().decodeDouble(key, defaultValue)

    /**
     * 获取单精度浮点数
     * 
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的单精度浮点数，如果不存在则返回默认值
     */
    fun getFloat(key: String, defaultValue: Float = 0f) = getMmkv().decodeFloat(key, defaultValue)

    /**
     * 获取整数
     * 
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的整数，如果不存在则返回默认值
     */
    fun getInt(key: String, defaultValue: Int = 0) = getMmkv().decodeInt(key, defaultValue)

    /**
     * 获取对象
     * 
     * 从 JSON 字符串反序列化为指定类型的对象
     * 
     * @param key 键
     * @return 存储的对象，如果不存在或解析失败则返回 null
     */
    inline fun <reified T : Any> getObject(key: String): T? =
        with(GsonExt) { getMmkv().getString(key, null).fromJsonSafe<T>() }

    /**
     * 获取长整型
     * 
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的长整型，如果不存在则返回默认值
     */
    fun getLong(key: String, defaultValue: Long = 0L) = getMmkv().decodeLong(key, defaultValue)

    /**
     * 获取 Parcelable 对象
     * 
     * @param key 键
     * @return 存储的 Parcelable 对象，如果不存在则返回 null
     */
    inline fun <reified T : Parcelable> getParcelable(key: String): T? =
        getMmkv().decodeParcelable(key, T::class.java)

    /**
     * 获取字符串
     * 
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的字符串，如果不存在则返回默认值
     */
    fun getString(key: String, defaultValue: String? = ""): String? =
        getMmkv().decodeString(key, defaultValue)

    /**
     * 获取字符串集合
     * 
     * @param key 键
     * @return 存储的字符串集合，如果不存在则返回空集合
     */
    fun getStringSet(key: String): MutableSet<String>? = getMmkv().decodeStringSet(key, mutableSetOf())

}
