/*
 * Stores every entry of one value class as a single JSON map in shared preferences, reading the
 * whole map on each get and rewriting it on each put.
 */
package com.welmeria.data.cache.core

import com.annimon.stream.function.Function
import com.google.gson.reflect.TypeToken
import com.welmeria.data.cache.preference.PreferenceManager

/**
 * Keeps CacheEntry values by key in the app's shared preferences, as one JSON map per value class.
 * The key of a value is the one keyExtractor gives for it.
 */
class PreferenceCacheManager<K, V>(
    private val preferenceManager: PreferenceManager,
    private val keyExtractor: Function<V, K>,
    valueClass: () -> Class<V>,
    keyClass: () -> Class<K>
) {
    private val preferenceKey = "CACHE_" + valueClass().name

    /**
     * Gson needs the full generic type Map<K, CacheEntry<V>> to rebuild typed keys and entries
     * rather than plain maps.
     */
    private val mapType = TypeToken.getParameterized(
        Map::class.java,
        keyClass(),
        TypeToken.getParameterized(CacheEntry::class.java, valueClass()).type
    ).type

    @Synchronized
    operator fun get(key: K): CacheEntry<V>? = readAll()[key]

    /**
     * Synchronized so two puts cannot both read the old map and lose a write.
     */
    @Synchronized
    fun put(entry: CacheEntry<V>) {
        val entries = readAll().toMutableMap()
        // A second value with the same extracted key replaces the first.
        entries[keyExtractor.apply(entry.cachedObject())] = entry
        preferenceManager.sharedPreferences.edit()
            .putString(preferenceKey, preferenceManager.gson.toJson(entries, mapType))
            .commit()
    }

    private fun readAll(): Map<K, CacheEntry<V>> {
        val json = preferenceManager.sharedPreferences.getString(preferenceKey, null) ?: return emptyMap()
        return preferenceManager.gson.fromJson<Map<K, CacheEntry<V>>>(json, mapType) ?: emptyMap()
    }
}
