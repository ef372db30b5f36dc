/*
 * Turns each incoming push message into a system notification that opens SplashActivity when
 * tapped. The title and body come from the message's notification part, and the app name is used
 * when there is no title. On Android O and later the channel is created before posting. Every
 * notification uses id 0, so each new one replaces the one before it.
 */
package ru.pelvonor.farmakopeika.data.repositories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.SplashActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val intent = Intent(this, SplashActivity::class.java).apply {
            // CLEAR_TOP means that if SplashActivity is already in the task, the activities above
            // it are finished instead of stacking a new copy on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("FirebaseMsgService", "FirebaseMsgService")
        }
        // On Android 12 (S) and later a PendingIntent must declare its mutability, so
        // FLAG_IMMUTABLE is added there. Older versions get a one-shot intent that works only
        // once.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_logo)
                .setColor(ContextCompat.getColor(this, R.color.colorCursor))
                .setContentTitle(title ?: getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O. Creating a channel with an id that already exists
        // does not add a second one, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    channelId, getString(R.string.default_notification_name_channel),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            notificationManager.createNotificationChannel(channel)
        }

        val notification = notificationBuilder.build()
        notificationManager.notify(0, notification)
    }

    override fun onNewToken(token: String) {
    }
}
