/*
 * Connects LocationHelper to the bound ForegroundLocationService. On connect it stores the service
 * on the helper, gives it the helper's listener, puts it in the foreground and starts fused
 * location updates on the main looper. On disconnect it clears the helper's reference.
 */
package app.location.foreground

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import ru.pelvonor.farmakopeika.data.repositories.ForegroundLocationService
import timber.log.Timber

class LocationServiceConnection(private val owner: LocationHelper) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val binder = service as ForegroundLocationService.LocalBinder
        owner.apply {
            locationService = binder.service.apply {
                // Needs requestLocation to have set the listener first.
                locationListener = owner.locationListener
            }
            locationService?.let { locationService ->
                locationService.startForeground(
                    1,
                    locationService.createNotification()
                )
                // Any failure here, including a null locationRequest, is only logged and leaves
                // the service running in the foreground without updates.
                runCatching {
                    locationService.fusedLocationClient.requestLocationUpdates(
                        locationService.locationRequest!!,
                        locationService.locationCallback,
                        Looper.getMainLooper()
                    )
                }.onFailure {
                    Timber.d(it)
                    it.printStackTrace()
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        owner.locationService = null
    }

}
