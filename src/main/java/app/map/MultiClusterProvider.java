package app.map;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClusterProvider implements u0.a.a.a.j.c_2 {
    @Override
    public u0.a.a.a.a a(u0.a.a.a.a cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        // Wraps the given cluster's e() and b() in a MultiCluster.
        return new MultiCluster(cluster.e(), cluster.b());
    }
}
