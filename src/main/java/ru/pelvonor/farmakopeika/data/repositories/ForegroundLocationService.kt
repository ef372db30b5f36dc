/*
 * Provides a bound location service that reports the device position through an in-app broadcast.
 * onCreate prepares the notification manager, the fused location client, the request and the
 * callback. When a result arrives, the callback stores it in lastLocation, broadcasts it and
 * removes updates, and the service stops itself once that removal succeeds. While a client is
 * bound the service runs in the background; when all clients unbind it moves to the foreground
 * with a silent, ongoing, minimum-importance notification. A start intent carrying the cancel
 * extra removes updates and stops the service.
 */
package ru.pelvonor.farmakopeika.data.repositories

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.util.concurrent.TimeUnit

import app.location.foreground.LocationHelper

import ru.pelvonor.farmakopeika.R

/**
 * A Service for obtaining the device's location while in use with the best accuracy possible.
 */
class ForegroundLocationService : Service() {

    /**
     * Returned from onBind so that bound clients can reach this instance.
     */
    private val binder = LocalBinder()

    lateinit var fusedLocationClient: FusedLocationProviderClient

    var locationRequest: LocationRequest? = null

    lateinit var locationCallback: LocationCallback

    var locationListener: ((LocationHelper.LocationData) -> Unit)? = null

    // Last location received from the location callback
    var lastLocation: Location? = null

    /**
     * Set in onCreate, which runs before onUnbind can call createNotification, so it is ready
     * whenever a notification is built.
     */
    private lateinit var notificationManager: NotificationManager

    /** Creates a notification for the while-in-use Service */
    fun createNotification() = run {
        // The whole body runs inside run, so the function returns the built Notification. The
        // channel id is fixed, so repeated calls reuse one channel.
        val channelId = "while_in_use_channel_01"
        val channelName = getString(R.string.notification_recieving_position)
        // Minimum importance keeps the notification as unobtrusive as possible on O and later.
        // Older versions get the same effect from PRIORITY_MIN, which is set below.
        val systemNotificationImportance = NotificationManager.IMPORTANCE_MIN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    channelName,
                    systemNotificationImportance
                )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val bigTextStyleMessage = getString(R.string.notification_recieving_position)
        val bigTextStyle = NotificationCompat.BigTextStyle()
            .bigText(bigTextStyleMessage)
            .setBigContentTitle(getString(R.string.app_name))

        // Ongoing means the user cannot swipe the notification away while the service is in the
        // foreground. VISIBILITY_SECRET hides it on the lock screen, and setSilent keeps it from
        // making a sound.
        val builderNotification = NotificationCompat.Builder(applicationContext, channelId)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
            .setContentText(bigTextStyleMessage)
            .setSilent(true)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_app_notification)
            .setStyle(bigTextStyle)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)

        // Set the minimum priority for Android devices earlier than Oreo
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builderNotification.priority = NotificationCompat.PRIORITY_MIN
        }

        builderNotification.build()
    }

    /**
     * Removal is asynchronous, and the service stops only if the removal task succeeds. A
     * synchronous exception is logged instead of crashing, for example an
     * UninitializedPropertyAccessException when a lateinit field has not been set yet.
     */
    fun removeLocationUpdates() {
        kotlin.runCatching {
            fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        stopSelf()
                    }
                }
        }.onFailure {
            timber.log.Timber.e(it)
            it.printStackTrace()
        }
    }

    /**
     * Passing true to stopForeground also removes the foreground notification.
     */
    override fun onBind(intent: Intent): IBinder {
        /**
         * When a client binds, the service leaves the foreground state.
         */
        stopForeground(true)

        return binder
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        super.onRebind(intent)
    }

    /**
     * startForeground needs a non-zero notification id, and 1 meets that rule.
     */
    override fun onUnbind(intent: Intent): Boolean {
        /**
         * When all clients have unbound, the service moves to the foreground.
         */
        startForeground(
            1, createNotification()
        )
        return true // Ensures onRebind() is called when next the app's activities are bound.
    }

    override fun onCreate() {
        notificationManager = this.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Asks for updates every 15 s and accepts them as often as every 5 s. The provider may
        // batch results for up to 10 s, which TimeUnit converts to 10000 ms.
        locationRequest = LocationRequest.create().apply {
            interval = 15000L
            fastestInterval = 5000L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            maxWaitTime = TimeUnit.SECONDS.toMillis(10)
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                lastLocation = locationResult.lastLocation

                // Receivers registered with LocalBroadcastManager for this action get the location
                // under the LOCATION extra, and the broadcast never leaves the app process.
                val intentListen =
                    Intent("ru.pelvonor.farmakopeika.action.FOREGROUND_ONLY_LOCATION_BROADCAST").apply {
                        putExtra("ru.pelvonor.farmakopeika.extra.LOCATION", lastLocation)
                    }

                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(intentListen)

                // Removing updates right after the first result means each request yields one fix,
                // and the service then stops itself.
                removeLocationUpdates()
            }
        }
    }

    /**
     * Every branch returns START_NOT_STICKY, so the system does not recreate the service after
     * killing it. The cancel branch calls stopSelf at once rather than waiting for the removal to
     * succeed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int = when {
        intent.getBooleanExtra(("ru.pelvonor.farmakopeika.extra.CANCEL_LOCATION_TRACKING_FROM_NOTIFICATION"), false) -> {
            removeLocationUpdates()
            stopSelf()

            START_NOT_STICKY
        }
        else -> START_NOT_STICKY
    }

    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the enclosing service, so a bound client can call its members directly.
         */
        val service: ForegroundLocationService get() = this@ForegroundLocationService
    }
}
