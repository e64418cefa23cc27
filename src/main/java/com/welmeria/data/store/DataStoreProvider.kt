/*
 * Builds the Dagger singletons for session persistence as a chain: the Application-backed
 * PreferenceManager feeds a PreferenceCacheManager, which PreferenceCache wraps with a
 * TimestampProvider as a disk store, which PreferenceReactiveStore then exposes. Named qualifiers
 * tie each step to the binding it consumes.
 */
package com.welmeria.data.store

import android.app.Application
import com.annimon.stream.function.Function
import com.welmeria.data.cache.core.PreferenceCache
import com.welmeria.data.cache.core.PreferenceCacheManager
import com.welmeria.data.cache.preference.PreferenceManager
import com.welmeria.data.common.providers.TimestampProvider
import com.welmeria.domain.entities.SessionEntity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Yields at most two keys: an expired session maps to "expired" and any other session to
 * "SESSION_CACHE", so each live session takes the same key as the one before it.
 */
val sessionKeyExtractor: Function<SessionEntity, String> =
    Function { session: SessionEntity -> if (session.isExpired) "expired" else DataStoreProvider.SESSION_CACHE }


@Module
class DataStoreProvider {

    @Singleton
    @Provides
    fun providePreferenceManager(application: Application): PreferenceManager =
        PreferenceManager(application)


    @Provides
    @Named(SESSION_PREFERENCE_MANAGER)
    @Singleton
    fun provideSessionCacheManager(
        preferenceManager: PreferenceManager,
    ): PreferenceCacheManager<String, SessionEntity> = PreferenceCacheManager(
        preferenceManager,
        sessionKeyExtractor,
        { SessionEntity::class.java },
        { String::class.java }
    )


    @Provides
    @Named(SESSION_CACHE)
    @Singleton
    fun provideSessionCache(
        @Named(SESSION_PREFERENCE_MANAGER) preferenceManager: PreferenceCacheManager<String, SessionEntity>,
        timestampProvider: TimestampProvider,
    ): Store.DiskStore<String, SessionEntity> = PreferenceCache(preferenceManager, timestampProvider)

    /**
     * Passes the same extractor as the cache manager, so both compute identical keys for a
     * session.
     */
    @Provides
    @Named(SESSION_STORE)
    @Singleton
    fun provideSessionReactiveStore(
        @Named(SESSION_CACHE) cache: Store.DiskStore<String, SessionEntity>,
    ): ReactiveStore<String, SessionEntity> = PreferenceReactiveStore(
        sessionKeyExtractor,
        cache
    )

    /**
     * SESSION_CACHE serves both as a qualifier and as the key for live sessions, so changing its
     * value also changes the key live sessions are stored under.
     */
    companion object {
        const val SESSION_STORE = "SESSION_STORE"
        const val SESSION_CACHE = "SESSION_CACHE"
        const val SESSION_PREFERENCE_MANAGER = "SESSION_PREFERENCE_MANAGER"
    }
}
