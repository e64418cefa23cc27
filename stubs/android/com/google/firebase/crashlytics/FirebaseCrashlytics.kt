// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not served
// here and needs a Firebase project: only the members Logger calls. Breadcrumbs and non-fatal
// exceptions go to the Android log (tag "Crashlytics") instead of a crash-reporting service.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal: ${throwable.message}", throwable)
    }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
