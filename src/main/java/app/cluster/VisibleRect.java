/*
 * Value holding the two corners of the visible map area; DistanceClusterAlgorithm projects both
 * corners and uses the diagonal between them to size its neighbour search.
 */
package app.cluster;

import kotlin.jvm.internal.Intrinsics;

public final class VisibleRect {
    public final LatLng topLeft;
    public final LatLng bottomRight;

    public VisibleRect(LatLng topLeft, LatLng bottomRight) {
        // Null corners are rejected here, so every instance holds both.
        Intrinsics.checkNotNullParameter(topLeft, "topLeft");
        Intrinsics.checkNotNullParameter(bottomRight, "bottomRight");
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VisibleRect) {
                VisibleRect that = (VisibleRect) other;
                // areEqual compares corners with LatLng.equals, so rects with the same coordinates
                // are equal.
                if (Intrinsics.areEqual(this.topLeft, that.topLeft) && Intrinsics.areEqual(this.bottomRight, that.bottomRight)) {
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
        LatLng topLeft = this.topLeft;
        // Combines as 31 times the topLeft hash plus the bottomRight hash, consistent with equals.
        int result = (topLeft != null ? topLeft.hashCode() : 0) * 31;
        LatLng bottomRight = this.bottomRight;
        return result + (bottomRight != null ? bottomRight.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "VisibleRect(topLeft=" + this.topLeft + ", bottomRight=" + this.bottomRight + ")";
    }
}
