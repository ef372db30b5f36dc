/*
 * Predicate used by NetworkStateCallback.onLost to pick list entries for removal. It returns true
 * when a network has the same numeric handle as the captured one, so matching does not rely on
 * object identity.
 */
package app.network;

import android.net.Network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkHandleMatcher extends Lambda implements Function1 {
    public final Network network;


    @Override
    public Object invoke(Object obj) {
        Network network2 = (Network) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network2, "it");
        return Boolean.valueOf(network2.getNetworkHandle() == this.network.getNetworkHandle());
    }

    public NetworkHandleMatcher(Network network) {
        super(1);
        this.network = network;
    }
}
