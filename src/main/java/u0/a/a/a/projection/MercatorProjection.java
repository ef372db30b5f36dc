/*
 * Projects latitude and longitude onto a square world with sides of worldWidth, set here to 1.
 */
package u0.a.a.a.projection;

import app.cluster.LatLng;

import u0.a.a.a.geometry.Point2;

public final class MercatorProjection {
    private final double worldWidth = 1.0d;

    public MercatorProjection(double d) {
    }

    // Spherical Mercator onto the unit square; y grows towards the south.
    public final Point2 project(LatLng latLng) {
        // Longitude maps linearly: -180 gives 0, 0 gives 0.5, and 180 gives 1.
        double d = (latLng.longitude / 360.0d) + 0.5d;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        // At latitude 0, sin is 0 and log(1) is 0, so y is 0.5. Dividing by -2π sends northern
        // latitudes toward 0. At ±90 degrees, the logarithm is infinite.
        return new Point2(this.worldWidth * d, (((Math.log((1.0d + sin) / (1.0d - sin)) * 0.5d) / -6.283185307179586d) + 0.5d) * this.worldWidth);
    }
}
