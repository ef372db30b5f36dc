/*
 * Holds the shared Mercator projection used to size the neighbour search.
 */
package app.cluster.algorithm;

import u0.a.a.a.projection.MercatorProjection;

public final class Projections {
    public static final MercatorProjection PROJECTION = new MercatorProjection(1.0D);
}
