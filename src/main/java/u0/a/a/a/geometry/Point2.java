/*
 * Immutable 2D point holding a projected position. equals compares x and y with Double.compare, so
 * NaN equals NaN while 0.0 and -0.0 differ. hashCode folds each double's bits by XOR-ing the
 * halves, and combines the two with 31, which keeps it consistent with equals.
 */
package u0.a.a.a.geometry;

public final class Point2 {
    public final double x;
    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Point2) {
                Point2 point2 = (Point2) obj;
                if (Double.compare(this.x, point2.x) == 0 && Double.compare(this.y, point2.y) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.x);
        long doubleToLongBits2 = Double.doubleToLongBits(this.y);
        // Swapping x and y gives a different hash, because the x term is multiplied by 31.
        return (((int) ((doubleToLongBits >>> 32) ^ doubleToLongBits)) * 31) + ((int) ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Point(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(")");
        return sb.toString();
    }
}
