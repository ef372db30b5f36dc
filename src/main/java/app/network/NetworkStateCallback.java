/*
 * Keeps the shared NetworkMonitor in step with system network callbacks. Available networks are
 * added to its networks list unless one with the same handle is already there, and lost ones are
 * removed by handle. After each change, connected is set to whether the list is non-empty, and
 * ErrorMapper.isOffline reads that flag on API 24 and above.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Мониторинг сетевых соединений
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor state;

    public NetworkStateCallback(NetworkMonitor state) {
        super();
        this.state = state;
    }

    @Override
    public void onLost(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onLost(network);
        NetworkHandleMatcher matcher = new NetworkHandleMatcher(network);
        List<Network> networks = state.networks;
        // Removes every entry with the lost handle, so duplicates are cleared as well.
        CollectionsKt.removeAll(networks, matcher);
        state.connected = !state.networks.isEmpty();
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        super.onAvailable(network);
        boolean contains;
        List<Network> list = state.networks;
        // A List is always a Collection, so this reduces to a non-empty check; an empty list skips
        // the scan and the network is added.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            contains = false;
            Iterator<Network> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Matching by handle stops repeated callbacks for one network from adding it
                // twice.
                if (iterator.next().getNetworkHandle() == network.getNetworkHandle()) {
                    contains = true;
                    break;
                }
            }
        } else {
            contains = false;
        }
        if (!contains) {
            state.networks.add(network);
        }
        state.connected = !state.networks.isEmpty();
    }


}
