/*
 * Thin wrappers over the default MMKV instance, which App.onCreate initialises. A key that was
 * never written reads back as false or null.
 */
package com.diuseifjr.akdjskg

import com.tencent.mmkv.MMKV

/**
 * Settings kept in MMKV.
 */
object MMKVUtils {
    fun set(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun set(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getBoolean(key: String): Boolean = MMKV.defaultMMKV().decodeBool(key)

    fun getString(key: String): String? = MMKV.defaultMMKV().decodeString(key)
}
