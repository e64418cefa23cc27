/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message goes to NotificationUtils
 * with this service as context. Each new registration token is stored in shared preferences.
 */
package com.welmeria.sms.core.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welmeria.sms.core.utils.NotificationUtils

class FCMService : FirebaseMessagingService() {

    val TAG = FCMService::class.simpleName


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationUtils.processPushNotification(this, remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        storeRegIdInPref(newToken)
    }

    private fun storeRegIdInPref(token: String) {
        // Mode 0 is private to the app. apply() saves asynchronously and overwrites any earlier
        // FCMRegId.
        applicationContext.getSharedPreferences("APP_PREF_NAME", 0).edit()
            .putString("FCMRegId", token).apply()
    }
}
