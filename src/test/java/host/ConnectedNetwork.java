/*
 * A Robolectric shadow of ConnectivityManager. The stock shadow records each default-network
 * callback, and then the callback's onAvailable is called at once with the network the shadow
 * reports as active.
 */
package host;

import android.net.ConnectivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The device's network: as on a device that is online, a default-network callback hears at once
 * that the active network is available (Robolectric on its own never calls it).
 */
@Implements(ConnectivityManager.class)
public class ConnectedNetwork extends ShadowConnectivityManager {
    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback) {
        super.registerDefaultNetworkCallback(callback);
        callback.onAvailable(getActiveNetwork());
    }
}
