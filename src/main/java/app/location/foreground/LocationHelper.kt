/*
 * Gets a location for a fragment by first asking for fine location permission. If permission is
 * granted and a GPS or network provider is enabled, it binds ForegroundLocationService and waits
 * for a local broadcast carrying a Location. In the other cases it reports the local IP address
 * instead. Results reach the caller through the listener given to requestLocation, which the
 * service connection also hands to the service.
 */
package app.location.foreground

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.payment.getLocalIpAddress
import ru.pelvonor.farmakopeika.data.repositories.ForegroundLocationService

class LocationHelper(private val fragment: Fragment) {

    /**
     * Set by requestLocation; reading it before that throws, because it is lateinit.
     */
    lateinit var locationListener: (LocationData) -> Unit
    /**
     * Lazy, so the same receiver instance is registered and later unregistered.
     */
    private val receiverLazy by lazy { LocationReceiver() }

    /**
     * Assigned by LocationServiceConnection on connect and cleared on disconnect.
     */
    var locationService: ForegroundLocationService? = null
    var ipAddress: String? = ""

    /**
     * Registered in a property initializer, so the helper must be constructed before the fragment
     * is started, as AndroidX requires.
     */
    private val permissionLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Fine location access has not been granted.
            if (ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                !=
                PackageManager.PERMISSION_GRANTED
            ) {
                ipAddress = getLocalIpAddress()
                locationListener(LocationData(ipAddress))
            }
            val locationManager =
                (fragment.requireActivity().getSystemService(Context.LOCATION_SERVICE) as
                        LocationManager)
            // At least one provider must be enabled to try for coordinates; with both disabled
            // only the IP is reported.
            if (locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                ) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                val serviceIntent = Intent(fragment.requireContext(), ForegroundLocationService::class.java)
                // BIND_AUTO_CREATE creates the service if needed; location updates then start in
                // LocationServiceConnection.onServiceConnected.
                fragment.requireContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                // The service's fixes arrive here in-process, matched on this action string.
                LocalBroadcastManager.getInstance(fragment.requireContext()).registerReceiver(
                    receiverLazy,
                    IntentFilter(
                        "ru.pelvonor.farmakopeika.action.FOREGROUND_ONLY_LOCATION_BROADCAST"
                    )
                )
            } else {
                ipAddress = getLocalIpAddress()
                locationListener(LocationData(ipAddress))
            }
        } else {
            // No location access granted.
            ipAddress = getLocalIpAddress()
            locationListener(LocationData(ipAddress))
        }
    }

    fun requestLocation(listener: (LocationData) -> Unit) {
        locationListener = listener
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * unbindService throws if the service is not bound, so failures are swallowed.
     */
    fun unregisterReceiver() {
        runCatching {
            fragment.requireContext().unbindService(serviceConnection)
        }
        LocalBroadcastManager.getInstance(fragment.requireContext())
            .unregisterReceiver(receiverLazy)
    }

    /**
     * One shared connection object, so unbindService receives the same instance that bindService
     * used.
     */
    private val serviceConnection by lazy {
        LocationServiceConnection(this)
    }

    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val location =
                intent.getParcelableExtra<Location>("ru.pelvonor.farmakopeika.extra.LOCATION")

            // Null extras are ignored; the first real fix is delivered and the service is unbound,
            // making this a one-shot request.
            if (location != null) {
                locationListener(LocationData(coordinates = location.latitude to location.longitude))
                runCatching {
                    fragment.requireContext().unbindService(serviceConnection)
                }
            }
        }
    }

    /**
     * Holds either an IP address or a latitude-to-longitude pair.
     */
    data class LocationData(var ipAddress: String? = null, var coordinates: Pair<Double, Double>? = null)
}
