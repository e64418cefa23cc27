package com.welmeria.data.api.connection

import java.io.IOException

/**
 * Thrown by NetworkConnectionInterceptor when the device has no connected network; an IOException
 * so OkHttp hands it to the caller as a failed call.
 */
class InternetConnectionException(message: String) : IOException(message)
