/*
 * Assembles the data layer for tests from the provider classes the app's Dagger modules use,
 * calling them by hand in dependency order. The order is preferences, session manager, session
 * cache, reactive store, the Room database and then the network stack. init sets the base URL as a
 * system property under NetworkProvider.BASE_URL_PROPERTY before any network object is built.
 */
package com.welmeria.data

import android.app.Application
import com.welmeria.data.api.NetworkProvider
import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.CacheProvider
import com.welmeria.data.common.providers.TimestampProvider
import com.welmeria.data.repository.UserRepository
import com.welmeria.data.store.DataStoreProvider
import com.welmeria.data.usecase.UseCaseProvider
import java.util.Base64

/**
 * The data layer joined as the app's Dagger modules join it (DataStoreProvider, CacheProvider,
 * NetworkProvider, UseCaseProvider), talking to the server at baseUrl.
 */
class DataGraph(app: Application, baseUrl: String) {
    private val stores = DataStoreProvider()
    private val network = NetworkProvider()
    private val preferenceManager = stores.providePreferenceManager(app)
    val sessionManager = stores.provideSessionCacheManager(preferenceManager)
    val sessionCache = stores.provideSessionCache(sessionManager, TimestampProvider())
    val sessionReactiveStore = stores.provideSessionReactiveStore(sessionCache)
    /**
     * Each of these lines builds its own UseCaseProvider. The stores share the session objects
     * passed in.
     */
    val sessionStore = UseCaseProvider().providesCacheStore(sessionReactiveStore)
    val tokenStore = UseCaseProvider().providesToken(sessionManager)
    val database = CacheProvider().provideAppDatabase(app)
    val proxy: ApiServiceProxy

    init {
        // This property is process-wide, so a later graph or test that sets it changes it for
        // everything built after that point.
        System.setProperty(NetworkProvider.BASE_URL_PROPERTY, baseUrl)
        // The interceptor is given the database and session objects built above. Requests
        // therefore use the same session that this graph exposes.
        val interceptor = network.provides(database, sessionReactiveStore, sessionManager)
        proxy = network.provideApiServiceProxy(network.provideApiService(app, interceptor), sessionCache)
    }

    /**
     * Each call builds a new repository over the shared proxy, DAO and session objects.
     */
    fun userRepository() =
        UserRepository(proxy, database.profileDao(), database, sessionReactiveStore, sessionManager)

    companion object {
        /** An unsigned JWT with the claims the server puts in its tokens. */
        fun token(role: String = "student", schoolId: Long = 7, id: Long = 42, validSeconds: Long = 3600): String {
            // JWT segments use URL-safe Base64 without padding.
            val enc = Base64.getUrlEncoder().withoutPadding()
            // exp is in epoch seconds. The default 3600 makes the token valid for an hour, and a
            // negative value gives one that has already expired.
            val exp = System.currentTimeMillis() / 1000 + validSeconds
            val payload = """{"role":"$role","schoolid":$schoolId,"id":$id,"username":"$role","exp":$exp}"""
            // The header, payload and a fixed third segment are joined by dots. No signature is
            // computed.
            return enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
                enc.encodeToString(payload.toByteArray()) + "." + enc.encodeToString("sig".toByteArray())
        }
    }
}
