/*
 * Handles push messages by first offering each one to the Mindbox SDK. It posts its own
 * notification only when handleRemoteMessage returns false and both a title and a body are
 * available. These come from the notification part, or from the "title" and "message" data keys
 * when both notification fields are missing. A "payload" data value is forwarded to SplashActivity
 * in the tap intent. The channel is created in onCreate, and new push tokens are handed to the
 * SDK.
 */
package ru.pelvonor.farmakopeika.data.repositories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.SplashActivity

import cloud.mindbox.mobile_sdk.Mindbox

class MindboxFirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    /**
     * The same id, name and description go to the SDK and to the channel created in onCreate, so
     * both paths post to one channel.
     */
    private val channelId = "channelId"
    private val channelName = "Индивидуальные предложения"
    private val channelDescription = "Предложения, подобранные специально для Вас"

    override fun onMessageReceived(message: RemoteMessage) {
        var title = message.notification?.title
        var body = message.notification?.body
        val payload = message.data["payload"]
        val isMindboxPush =
            Mindbox.handleRemoteMessage(
                applicationContext,
                message,
                channelId,
                channelName,
                R.drawable.ic_logo,
                SplashActivity::class.java,
                channelDescription,
                null,
            )

        val isVisibleMindboxPush = isMindboxPush
        // The fallback applies only when both notification fields are null. If just one of them is
        // present, the other stays null and the check below shows nothing.
        if (title == null && body == null) {
            title = message.data["title"]
            body = message.data["message"]
        }
        if (title != null && body != null && !isVisibleMindboxPush) {
            // Because the id is fixed, each new notification from this service replaces the
            // previous one.
            val notificationId = 1
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intent(this, SplashActivity::class.java)
            if (payload != null) {
                intent.putExtra("payload", payload)
            }
            // FLAG_IMMUTABLE exists from API 23 (M), so it is added only there.
            // FLAG_UPDATE_CURRENT refreshes the payload extra on an existing PendingIntent with
            // request code 0.
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                }
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
            // BigTextStyle lets a long body expand past a single line when the notification is
            // opened.
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_logo)
                .setColor(ContextCompat.getColor(this, R.color.colorCursor))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        Mindbox.updatePushToken(applicationContext, token)
    }

    /**
     * Runs before onMessageReceived, so the shared channel is in place before either path posts to
     * it. Versions before O need no channel.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(channelId, channelName, importance).apply {
                    description = channelDescription
                }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
