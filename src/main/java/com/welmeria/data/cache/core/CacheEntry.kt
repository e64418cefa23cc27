/*
 * Pairs a cached value with its creation timestamp, both read-only.
 */
package com.welmeria.data.cache.core

class CacheEntry<T> (private val cacheObject: T, private val createdDate: Long) {

    fun cachedObject() = cacheObject

    fun creationTimestamp() = createdDate

}
