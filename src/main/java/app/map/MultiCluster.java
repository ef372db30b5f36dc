package app.map;

import app.cluster.DefaultCluster;
import app.cluster.LatLng;

public final class MultiCluster extends DefaultCluster {
    public MultiCluster(LatLng position, Object center) {
        super(position, center);
    }

    // True when more than one item is grouped
    @Override
    public boolean isSingle() {
        // A cluster holding exactly one item does not count as grouped.
        return size() > 1;
    }
}
