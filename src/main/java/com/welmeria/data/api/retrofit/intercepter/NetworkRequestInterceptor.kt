/*
 * Adds fixed headers to every outgoing request, plus a Token header when the cached session holds
 * a non-empty access token. After the call, an authenticated non-login request answered with 401
 * clears all Room tables and rewrites the session in the reactive store twice: first empty, then
 * with the earlier token and username and the third flag set to true.
 */
package com.welmeria.data.api.retrofit.intercepter

import com.welmeria.data.api.retrofit.server.API
import com.welmeria.data.cache.core.PreferenceCacheManager
import com.welmeria.data.cache.room.AppDatabase
import com.welmeria.data.store.ReactiveStore
import com.welmeria.domain.entities.SessionEntity
import okhttp3.Interceptor
import okhttp3.Response

class NetworkRequestInterceptor(
    private val database: AppDatabase,
    private val cache: ReactiveStore<String, SessionEntity>,
    private val preferenceCacheManager: PreferenceCacheManager<String, SessionEntity>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()

        val reqBuilder = originalRequest.newBuilder()
            .addHeader("Accept","application/json")
            .addHeader("Connection", "close")
            .addHeader("Apikey", "YOUR_API_KEY")

        // With no cached session or an empty token (after logout) nothing is added, so the request
        // goes out without a Token header.
        val session = preferenceCacheManager.get("SESSION_CACHE")?.cachedObject()
        session.let {
            if (!it?.accessToken.isNullOrEmpty()) {
                reqBuilder.addHeader("Token", session?.accessToken!!)
            }
        }


        val response = chain.proceed(reqBuilder.build())

        // Locking serializes concurrent 401 handling so the wipe and both store writes on this
        // interceptor don't interleave.
        synchronized(this) {
            // An authenticated request was rejected: wipe local data and mark the session as expired
            if (response.code == 401 && response.hasAuthHeader()) {
                database.clearAllTables()

                cache.storeSingular(SessionEntity("", "")).blockingAwait()

                // A null or empty token or username becomes an empty string here.
                val token = if (session?.accessToken.isNullOrEmpty()) "" else session?.accessToken
                val username = if (session?.username.isNullOrEmpty()) "" else session?.username

                cache.storeSingular(SessionEntity(token!!, username!!, true)).blockingAwait()
            }
        }

        return response
    }

    private fun Response.hasAuthHeader(): Boolean {
        // Login 401s, such as a URL ending "/api/users/login", skip the wipe; OkHttp's header
        // lookup ignores case, so "token" finds the "Token" header added above.
        if (request.url.toString().endsWith(API.LOGIN)) return false
        return request.header("token") != null
    }
}
