package app.network;

import android.net.Network;

import g0.d0.b.l;
import g0.d0.c.n;

/**
 * Matches by network handle, so a Network object from onLost equals the one stored by onAvailable.
 */
public final class NetworkHandleMatcher extends n implements l {
    public final Network network;


    @Override
    public Object invoke(Object obj) {
        Network network2 = (Network) obj;
        g0.d0.c.l.e(network2, "it");
        return Boolean.valueOf(network2.getNetworkHandle() == this.network.getNetworkHandle());
    }

    public NetworkHandleMatcher(Network network) {
        super(1);
        this.network = network;
    }
}
