/*
 * A Dagger module that builds the network stack once. It makes the request interceptor from the
 * database and the session stores, then an OkHttp client that runs the connection check before
 * that interceptor. From the client it builds a Retrofit ApiService whose Single results have
 * their errors mapped through toAppError, and finally an ApiServiceProxy over that service and the
 * session disk store. The mapping happens inside the Single itself, so subscribers only ever
 * receive the mapped exception.
 */
package com.welmeria.data.api

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.welmeria.data.api.connection.InternetConnectionException
import com.welmeria.data.api.retrofit.intercepter.NetworkConnectionInterceptor
import com.welmeria.data.api.retrofit.intercepter.NetworkRequestInterceptor
import com.welmeria.data.api.retrofit.server.ApiService
import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.core.PreferenceCacheManager
import com.welmeria.data.cache.room.AppDatabase
import com.welmeria.data.entities.response.core.ApiResponse
import com.welmeria.data.entities.response.core.AppErrorException
import com.welmeria.data.store.DataStoreProvider
import com.welmeria.data.store.ReactiveStore
import com.welmeria.data.store.Store
import com.welmeria.domain.common.Constant
import com.welmeria.domain.entities.SessionEntity
import com.welmeria.domain.entities.core.ErrorResponse
import com.welmeria.domain.entities.core.FormField
import dagger.Module
import dagger.Provides
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Named
import javax.inject.Singleton

/**
 * The school API: OkHttp (connection check, then headers and session handling), Retrofit with Gson
 * and RxJava2. The base URL is the system property "sms.api.url" (default http://127.0.0.1:8080/).
 * Every failed call reaches its subscriber as an AppErrorException.
 */
@Module
class NetworkProvider {

    /**
     * A singleton, so every user of it, including the client in provideApiService, shares one
     * interceptor instance.
     */
    @Provides
    @Singleton
    fun provides(
        database: AppDatabase,
        @Named(DataStoreProvider.SESSION_STORE) cache: ReactiveStore<String, SessionEntity>,
        @Named(DataStoreProvider.SESSION_PREFERENCE_MANAGER) preferenceCacheManager: PreferenceCacheManager<String, SessionEntity>
    ): NetworkRequestInterceptor = NetworkRequestInterceptor(database, cache, preferenceCacheManager)

    @Provides
    @Singleton
    fun provideApiService(
        application: Application,
        networkRequestInterceptor: NetworkRequestInterceptor
    ): ApiService {
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // OkHttp runs application interceptors in the order they are added, so the connection
        // check sees each request before networkRequestInterceptor does.
        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkConnectionInterceptor(connectivityManager))
            .addInterceptor(networkRequestInterceptor)
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ErrorMappingCallAdapterFactory(RxJava2CallAdapterFactory.create()))
            .build()
            .create(ApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideApiServiceProxy(
        apiService: ApiService,
        @Named(DataStoreProvider.SESSION_CACHE) sessionStore: Store.DiskStore<String, SessionEntity>
    ): ApiServiceProxy = ApiServiceProxy(apiService, sessionStore)

    /**
     * Wraps the RxJava2 adapter so that a failed Single carries an AppErrorException.
     */
    private class ErrorMappingCallAdapterFactory(private val delegate: CallAdapter.Factory) : CallAdapter.Factory() {
        // A null from the delegate means it cannot adapt this return type, so Retrofit moves on to
        // the next factory. Return types other than Single get the delegate's adapter unchanged.
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            @Suppress("UNCHECKED_CAST")
            val adapter = delegate.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            if (getRawType(returnType) != Single::class.java) return adapter
            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type = adapter.responseType()
                /**
                 * onErrorResumeNext swaps a failure for the mapped exception; successful values
                 * pass through as they are.
                 */
                override fun adapt(call: retrofit2.Call<Any>): Any =
                    (adapter.adapt(call) as Single<*>).onErrorResumeNext { e: Throwable -> Single.error(toAppError(e)) }
            }
        }
    }

    /**
     * In toAppError the order of branches matters. An AppErrorException passes through unchanged,
     * and MalformedJsonException, being an IOException, must be tested before the IOException
     * branch to be reported as BAD_RESPONSE.
     */
    companion object {
        const val BASE_URL_PROPERTY = "sms.api.url"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        /**
         * One Gson instance is reused to parse every error body.
         */
        private val gson = Gson()

        /**
         * HTTP errors keep their status and the server's message and field errors; no network is
         * DISCONNECTED, other IO failures NETWORK, unreadable JSON BAD_RESPONSE.
         */
        fun toAppError(e: Throwable): AppErrorException = when (e) {
            is AppErrorException -> e
            is HttpException -> httpError(e)
            is InternetConnectionException -> AppErrorException.internetConnectionError(e)
            is JsonParseException, is MalformedJsonException -> AppErrorException.unexpectedError(
                Constant.ErrorCode.BAD_RESPONSE.code,
                Constant.Message.BAD_RESPONSE.message,
                AppErrorException.Kind.BAD_RESPONSE,
                e
            )
            is IOException -> AppErrorException.networkError(e)
            is IllegalArgumentException -> AppErrorException.noServerEndError(e)
            else -> AppErrorException.unexpectedError(e)
        }

        /**
         * Example: status 400 with a JSON body holding a message and two field errors gives that
         * message, both FormFields and code 400. An empty or non-JSON body falls back to the HTTP
         * reason phrase, with no field errors.
         */
        private fun httpError(e: HttpException): AppErrorException {
            // Any failure while reading or parsing the error body becomes a null body, so mapping
            // an HTTP error never throws from here.
            val body = try {
                e.response()?.errorBody()?.string()?.let { gson.fromJson(it, ApiResponse::class.java) }
            } catch (ignored: Exception) {
                null
            }
            val message = body?.message ?: e.message()
            // An empty list is stored as null in ErrorResponse, so a body without field errors and
            // a missing body give the same value.
            val fieldErrors = body?.formFieldError.orEmpty().map { FormField(it.fieldName, it.message) }
            return AppErrorException.httpError(
                e.code(),
                message,
                ErrorResponse(e.code(), message, fieldErrors.ifEmpty { null })
            )
        }
    }
}
