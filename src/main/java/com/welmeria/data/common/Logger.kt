/*
 * Sends errors to Firebase Crashlytics as non-fatal exceptions, wrapping the message when no
 * throwable is given. debug only adds the message to the Crashlytics log.
 */
package com.welmeria.data.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {
    private const val TAG = "SchoolApplication"

    fun error(message: String, throwable: Throwable? = null) {
        FirebaseCrashlytics.getInstance().apply {
            recordException(throwable ?: RuntimeException(message))
        }
    }

    fun debug(message: String, throwable: Throwable? = null) {
        FirebaseCrashlytics.getInstance().apply {
            log(message)
        }
    }
}
