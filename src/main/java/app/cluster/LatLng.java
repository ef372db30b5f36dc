/*
 * Immutable latitude/longitude value in degrees, usable as a set or map key because equals and
 * hashCode agree.
 */
package app.cluster;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LatLng) {
                LatLng that = (LatLng) other;
                // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, matching the bit
                // patterns hashCode uses.
                if (Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Each 64-bit pattern is folded to 32 bits by xoring its halves, then combined as 31 times
        // the latitude part plus the longitude part.
        return (int) (latitudeBits ^ latitudeBits >>> 32) * 31 + (int) (longitudeBits ^ longitudeBits >>> 32);
    }

    @Override
    public String toString() {
        return "LatLng(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
