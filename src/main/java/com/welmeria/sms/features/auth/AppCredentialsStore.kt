package com.welmeria.sms.features.auth

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.iid.FirebaseInstanceId

/**
 * Reads and writes go to a private preference file of the app.
 */
class AppCredentialsStore constructor(private val applicationContext: Context) {

    private val prefName = "APP_PREF_NAME"
    private val tokenName = "FCMRegId"
    private val appStore: SharedPreferences =
            applicationContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    var username: String?
        get() {
            return appStore.getString("username", null)
        }
        set(value) {
            // Writing null deletes the stored username.
            appStore.edit().putString("username", value).apply()
        }

    /**
     * 1st: check if fcm token is stored in preference, get from there, if not
     * 2nd: get token from fcm instance
     */
    fun getFcmToken(): String? {
        // Any exception gives null, and the caller sends an empty string in its place.
        return try {
            appStore.getString(tokenName, null)
                    ?: FirebaseInstanceId.getInstance().token
        } catch (e: Exception) {
            null
        }
    }
}
