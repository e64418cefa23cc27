/*
 * Adapts a PreferenceCacheManager to Store.DiskStore, stamping each value with TimestampProvider's
 * time on write and unwrapping it on read.
 */
package com.welmeria.data.cache.core

import com.welmeria.data.common.providers.TimestampProvider
import com.welmeria.data.store.Store
import io.reactivex.Maybe

/**
 * Disk store over a PreferenceCacheManager; each value is kept with the time it was stored.
 */
class PreferenceCache<K, V>(
    private val cacheManager: PreferenceCacheManager<K, V>,
    private val timestampProvider: TimestampProvider
) : Store.DiskStore<K, V> {

    /**
     * Reads only on subscription; a missing key yields null, which fromCallable turns into an
     * empty Maybe.
     */
    override fun getSingular(key: K): Maybe<V> =
        Maybe.fromCallable { cacheManager[key]?.cachedObject() }

    override fun putSingular(value: V) {
        cacheManager.put(CacheEntry(value, timestampProvider.currentTimeMillis()))
    }
}
