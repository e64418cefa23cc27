/*
 * Turns incoming Firebase data messages into Android notifications and manages per-school topic
 * subscriptions. processPushNotification is the main path. It reads title, message, image and a
 * JSON payload from the data map, and broadcasts a parsed Message when the payload type is
 * "message". It then builds a notification on the shared channel, which it creates on Android O
 * and later, adds a downloaded picture when one is given, and attaches a one-shot PendingIntent to
 * an activity chosen from MenuFragment.actionMap. The object keeps no mutable state; the two
 * channel id constants tie channel registration to the builder.
 */
package com.welmeria.sms.core.utils

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welmeria.data.common.Logger
import com.welmeria.data.entities.response.RawMessages
import com.welmeria.data.repository.mapRawMessageToMessage
import com.welmeria.domain.entities.Message
import com.welmeria.sms.R
import com.welmeria.sms.features.menus.MenuFragment
import com.welmeria.sms.features.splash.SplashActivity

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

import org.json.JSONObject

object NotificationUtils {

    /**
     * Both constants hold the same text, so the builder posts to the channel that
     * createDefaultNotificationChannel registers; changing one alone would post to a channel that
     * was never created.
     */
    private const val CHANNEL_ID = "SMS_Channel_id"
    private val NOTIFICATION_CHANNEL_ID = "SMS_Channel_id"

    /**
     * Every call subscribes to "general"; school topics are added only for a non-null schoolId,
     * and the teacher topic only when subscribeTeacherNotice is true. For example, schoolId "42"
     * adds "42_student_notice" and "42_event".
     */
    fun subscribeNotificationService(schoolId: String?, subscribeTeacherNotice: Boolean = false) {
        Logger.debug("NotificationUtils: subscribeNotificationService(), schoolId $schoolId")
        FirebaseMessaging.getInstance().subscribeToTopic("general")
        schoolId ?: return
        FirebaseMessaging.getInstance().subscribeToTopic("${schoolId}_student_notice")
        FirebaseMessaging.getInstance().subscribeToTopic("${schoolId}_event")
        if (subscribeTeacherNotice) FirebaseMessaging.getInstance()
            .subscribeToTopic("${schoolId}_teacher_notice")
    }

    /**
     * All three school topics are removed, whatever subscribeTeacherNotice was at subscribe time;
     * with a null schoolId only the "general" call runs.
     */
    fun unSubscribeNotificationService(schoolId: String?) {
        Logger.debug("NotificationUtils: unSubscribeNotificationService(), schoolId $schoolId")
        FirebaseMessaging.getInstance().subscribeToTopic("general")
        schoolId ?: return
        FirebaseMessaging.getInstance().unsubscribeFromTopic("${schoolId}_event")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("${schoolId}_student_notice")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("${schoolId}_teacher_notice")
    }

    private fun getNotificationManager(context: Context): NotificationManagerCompat =
        NotificationManagerCompat.from(context)

    /**
     * Builds a channel with localized name and description, then passes it on;
     * configureAndFireNotificationChannel replaces the IMPORTANCE_HIGH set here before registering
     * it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createDefaultNotificationChannel(context: Context) {
        val name = context.getString(R.string.notifications_channel_name)
        val description = context.getString(R.string.notifications_channel_description)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance).apply {
            this.description = description
        }
        configureAndFireNotificationChannel(
            context,
            mChannel
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun configureAndFireNotificationChannel(
        context: Context,
        channel: NotificationChannel
    ) {
        val cgsPrimaryColor = ResourcesCompat.getColor(
            context.resources, R.color.colorPrimary, context.theme
        )
        // The importance assigned here overrides the value from the constructor, so the channel is
        // registered with default importance.
        channel.apply {
            vibrationPattern = longArrayOf(500)
            enableVibration(true)
            lightColor = cgsPrimaryColor
            enableLights(true)
            importance = NotificationManager.IMPORTANCE_DEFAULT
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        getNotificationManager(context).createNotificationChannel(channel)
    }

    /**
     * Defaults shared by every notification: primary colour as accent and lights (2000 ms on, 2000
     * ms off), auto-cancel on tap, and public lockscreen visibility. On Android O and later the
     * channel settings govern priority, vibration and lights instead.
     */
    private fun prepareSimpleNotificationBuilder(
        context: Context,
        channelId: String
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setVibrate(longArrayOf(500))
            .setLights(ContextCompat.getColor(context, R.color.colorPrimary), 2000, 2000)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }

    private fun displayNotification(context: Context, notificationId: Int, notification: Notification) {
        getNotificationManager(context).notify(notificationId, notification)
    }

    /**
     * Whole seconds since the epoch times type, reduced modulo Int.MAX_VALUE so it fits an Int.
     * For example, 5_000_500 ms with type 1 gives 5000. Two pushes within the same second get the
     * same id, so the later notification replaces the earlier one.
     */
    private fun getUniqueId(type: Int): Int =
        (Date().time / 1000L * type % Int.MAX_VALUE).toInt()

    /**
     * Returns true only when a running process whose name exactly equals the package name has
     * foreground importance; a null ActivityManager gives false.
     */
    fun isAppInForeground(context: Context): Boolean {
        val packageName = context.packageName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (am != null) {
            val pids = am.runningAppProcesses
            for (pid in pids) {
                if (pid.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && pid.processName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    fun processPushNotification(context: Context, remoteMessage: RemoteMessage) {
        Logger.debug("NotificationUtils: processPushNotification notification, data: ${remoteMessage.data}")
        val map = remoteMessage.data
        // Messages without a data map produce neither a broadcast nor a notification.
        if (map == null || map.isEmpty()) return

        // The channel must exist before notify on Android O and later, so it is registered on
        // every push; the platform treats an existing id as an update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDefaultNotificationChannel(context)
        }
        val title = remoteMessage.data["title"]
        // The body is parsed as HTML into styled text; a missing "message" key gives empty text.
        val message = HtmlCompat.fromHtml(
            remoteMessage.data["message"] ?: "",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val image = remoteMessage.data["image"]
        val payload = mapPayload(remoteMessage.data["payload"] ?: "")
        // When the payload is absent or not valid JSON, mapPayload returns null, so id, type and
        // link are all null and the Splash fallback is used.
        val id = payload?.takeIf { it.has("id") }?.getString("id")
        val type = payload?.takeIf { it.has("type") }?.getString("type")
        val link = payload?.takeIf { it.has("link") }?.getString("link")

        // payload["message"].toString() serializes the nested JSON back to text for Gson. If
        // mapping fails, no broadcast is sent, but the notification is still shown.
        if (type == "message" && payload?.has("message") == true) {
            val messagePayload = payload["message"].toString()
            mapPayloadToMessage(messagePayload)?.let { messageLocal ->
                //Notify message add case
                context.sendBroadcast(Intent().apply {
                    action = "NEW_MESSAGE_RECEIVED"
                    putExtra("PARAMS_NEW_MESSAGE", messageLocal)
                })
            }
        }

        val builder = prepareSimpleNotificationBuilder(
            context,
            CHANNEL_ID
        )
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)

        if (!TextUtils.isEmpty(image)) {
            // The download runs synchronously and blocks the calling thread. A null bitmap leaves
            // the plain text notification.
            val bitmap = getBitmapFromURL(image!!)
            if (bitmap != null) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.setBigContentTitle(title)
                bigPictureStyle.setSummaryText(message)
                bigPictureStyle.bigPicture(bitmap)
                builder.setStyle(bigPictureStyle)
            }
        }

        // A mapped destination is used only if it is an AppCompatActivity subclass; an unmapped
        // type such as "x", or a non-activity entry, opens SplashActivity.
        val intent = if (!type.isNullOrBlank()) {
            val destination = MenuFragment.actionMap[type]
            val destinationActivity = if (destination != null && AppCompatActivity::class.java.isAssignableFrom(destination))
                destination else SplashActivity::class.java
            Logger.debug("NotificationUtils: type: $type destination: $destinationActivity")
            Intent(context, destinationActivity)
        } else Intent(context, SplashActivity::class.java)

        intent.apply {
            // The "ID" extra carries the payload id, or null when the payload has none.
            putExtra("ID", id)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val notificationId = getUniqueId(1)
        // The request code is the notification id and FLAG_UPDATE_CURRENT is set, so the intent
        // extras come from this call's intent; FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)

        displayNotification(context, notificationId, builder.build())
    }

    /**
     * Any parse error yields null instead of throwing, so a malformed payload only disables the
     * payload-driven behaviour.
     */
    private fun mapPayload(payload: String) = try {
        JSONObject(payload)
    } catch (exception: Exception) {
        null
    }

    /**
     * Gson fills a RawMessages, which mapRawMessageToMessage converts. Exceptions from either step
     * turn into null.
     */
    private fun mapPayloadToMessage(payload: String): Message? = try {
        val listType: Type = object: TypeToken<RawMessages>() {}.type
        val rawMessage: RawMessages = Gson().fromJson(payload, listType)
        mapRawMessageToMessage(rawMessage)
    } catch (exception: Exception) {
        null
    }

    /**
     * Only IOException is caught, which includes malformed URLs. BitmapFactory.decodeStream
     * returns null for data it cannot decode, so callers must handle null in both cases.
     */
    private fun getBitmapFromURL(strURL: String): Bitmap? {
        return try {
            val url = URL(strURL)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input: InputStream = connection.inputStream
            BitmapFactory.decodeStream(input)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
