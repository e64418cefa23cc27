/*
 * Holds the constant that sets the Room database's schema version.
 */
package com.welmeria.data.cache.room

object Data {
    /**
     * Room schema version of AppDatabase; CacheProvider drops and rebuilds the cache when it changes.
     */
    const val DATABASE_VERSION = 1
}
