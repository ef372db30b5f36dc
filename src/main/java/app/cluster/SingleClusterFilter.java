/*
 * Kotlin predicate keeping clusters whose isSingle is true; its shared INSTANCE filters dst in
 * ClusterTransitionImpl.
 */
package app.cluster;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleClusterFilter extends Lambda implements Function1 {
    public static final SingleClusterFilter INSTANCE = new SingleClusterFilter();

    @Override
    public Object invoke(Object o) {
        app.cluster.Cluster2 it = (app.cluster.Cluster2) o;
        // A null element throws here rather than being filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isSingle();
    }

    public SingleClusterFilter() {
        super(1);
    }
}
