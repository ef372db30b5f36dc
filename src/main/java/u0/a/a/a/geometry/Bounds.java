/*
 * Axis-aligned rectangle with inclusive edges, used for quadtree nodes and queries. The center is
 * computed once in the constructor. Equality compares the four limits with Double.compare, so NaN
 * equals NaN while 0.0 and -0.0 differ. hashCode folds the same four bit patterns, which keeps it
 * consistent with equals.
 */
package u0.a.a.a.geometry;

public final class Bounds {
    public final double centerX;
    public final double centerY;
    public final double minX;
    public final double maxX;
    public final double minY;
    public final double maxY;

    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // For example, Bounds(0, 1, 0, 2) has its center at (0.5, 1.0).
        this.centerX = (minX + maxX) / ((double) 2);
        this.centerY = (minY + maxY) / ((double) 2);
    }

    /**
     * Every edge is inclusive, so Bounds(0, 1, 0, 1).contains(1, 1) is true.
     */
    public final boolean contains(double x, double y) {
        return x >= this.minX && x <= this.maxX && y >= this.minY && y <= this.maxY;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Bounds) {
                Bounds bounds = (Bounds) obj;
                if (Double.compare(this.minX, bounds.minX) == 0 && Double.compare(this.maxX, bounds.maxX) == 0 && Double.compare(this.minY, bounds.minY) == 0 && Double.compare(this.maxY, bounds.maxY) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.minX);
        long doubleToLongBits2 = Double.doubleToLongBits(this.maxX);
        long doubleToLongBits3 = Double.doubleToLongBits(this.minY);
        long doubleToLongBits4 = Double.doubleToLongBits(this.maxY);
        // Each double is folded to 32 bits by XOR-ing its upper and lower halves, then combined
        // with the multiplier 31 in field order, before a final cast to int.
        return (int) ((((((((doubleToLongBits >>> 32) ^ doubleToLongBits) * 31) + ((doubleToLongBits2 >>> 32) ^ doubleToLongBits2)) * 31) + ((doubleToLongBits3 >>> 32) ^ doubleToLongBits3)) * 31) + ((doubleToLongBits4 >>> 32) ^ doubleToLongBits4));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Bounds(minX=");
        sb.append(this.minX);
        sb.append(", maxX=");
        sb.append(this.maxX);
        sb.append(", minY=");
        sb.append(this.minY);
        sb.append(", maxY=");
        sb.append(this.maxY);
        sb.append(")");
        return sb.toString();
    }
}
