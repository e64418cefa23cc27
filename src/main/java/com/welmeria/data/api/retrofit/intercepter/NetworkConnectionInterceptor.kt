package com.welmeria.data.api.retrofit.intercepter

import android.net.ConnectivityManager
import com.welmeria.data.api.connection.InternetConnectionException
import com.welmeria.data.common.Logger
import com.welmeria.domain.common.Constant
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that fails a call before it is sent when the device reports no connected network, so
 * callers get InternetConnectionException instead of a socket error.
 */
class NetworkConnectionInterceptor(private val connectivityManager: ConnectivityManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // A null active network leaves isOnline null, which is treated as offline.
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isOnline = activeNetwork?.isConnected

        Logger.debug("NetworkConnectionInterceptor: intercept(), isOnline $isOnline")

        // Anything other than a connected active network aborts the request
        if (isOnline != true) {
            throw InternetConnectionException(Constant.Message.NO_INTERNET_MESSAGE.message)
        }

        return chain.proceed(request)
    }
}
