/*
 * Wraps the connectivity service with a public network list and connected flag, and passes itself
 * to a NetworkStateCallback registered for default-network changes.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

class NetworkMonitor(context: Context) {
    @JvmField val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    @JvmField val networks: MutableList<Network> = ArrayList()
    @JvmField var connected = false

    init {
        // Default network callbacks are only available from API 24
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 nothing is registered here, so the list stays empty and connected stays
            // false.
            connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback(this))
        }
    }
}
