/*
 * Intent helpers: one checks whether any activity can handle an intent, the other opens a meeting
 * link with whatever app handles it and shows the given message if that fails.
 */
package com.welmeria.sms.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmeria.sms.core.extension.toast

object NavigationUtils {
    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        // An empty result means no installed activity matches the intent.
        val list = context.packageManager.queryIntentActivities(intent, 0)
        return list.isNotEmpty()
    }

    fun openMeetingApp(context: Context, link: String, errorMessage: String) {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(link))
        try {
            context.startActivity(intent)
        } catch (error: Exception) {
            context.toast(errorMessage)
            // to handle when no app that handles the url installed
        }
    }
}
