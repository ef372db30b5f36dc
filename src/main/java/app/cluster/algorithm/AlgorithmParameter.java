/*
 * Query passed to DistanceClusterAlgorithm.getClusters: the visible rectangle and an integer zoom.
 * Results are cached by zoom alone, so visibleRect only affects the clustering distance when no
 * result for that zoom is cached yet.
 */
package app.cluster.algorithm;

import app.cluster.VisibleRect;
import kotlin.jvm.internal.Intrinsics;

public final class AlgorithmParameter {
    public final VisibleRect visibleRect;
    public final int zoom;

    public AlgorithmParameter(VisibleRect visibleRect, int zoom) {
        // A null rectangle is rejected here.
        Intrinsics.checkNotNullParameter(visibleRect, "visibleRect");
        this.visibleRect = visibleRect;
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AlgorithmParameter) {
                AlgorithmParameter that = (AlgorithmParameter) other;
                // Equal only when both the rectangle and the zoom match.
                if (Intrinsics.areEqual(this.visibleRect, that.visibleRect) && this.zoom == that.zoom) {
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
        VisibleRect visibleRect = this.visibleRect;
        // For a rectangle hash of 10 and zoom 5 this gives 10 * 31 + 5 = 315.
        return (visibleRect != null ? visibleRect.hashCode() : 0) * 31 + this.zoom;
    }

    @Override
    public String toString() {
        return "DefaultAlgorithmParameter(visibleRect=" + this.visibleRect + ", zoom=" + this.zoom + ")";
    }
}
