package app.map;

import app.cluster.h;

public final class MultiCluster extends u0.a.a.a.c_2 {
    public MultiCluster(h position, Object center) {
        super(position, center);
    }

    // True when more than one item is grouped
    @Override
    public boolean c() {
        // A cluster holding exactly one item does not count as grouped.
        return size() > 1;
    }
}
