/*
 * Relates the cluster set currently shown to the one about to be shown. The constructor copies
 * both inputs with toSet and sets shrinking from their sizes. It then calls buildTransitionMap
 * once, with the smaller set as dst and the larger as src, so keys come from the smaller side and
 * values from the larger. Equal sizes count as shrinking, and an empty input leaves the map empty.
 */
package app.cluster;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.FilteringSequence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ClusterTransitionImpl implements ClusterTransition {
    /**
     * True when the new set is no larger than the current one: 10 current and 4 new gives true, 3
     * and 8 gives false, 5 and 5 gives true.
     */
    public final boolean shrinking;

    public final java.util.Map<app.cluster.Cluster2, Set<app.cluster.Cluster2>> transitionMap;
    public final Set<app.cluster.Cluster2> newClusters;
    public final Set<app.cluster.Cluster2> currentClusters;

    @Override
    public boolean isShrinking() {
        return this.shrinking;
    }

    @Override
    public Map<app.cluster.Cluster2, Set<app.cluster.Cluster2>> getTransitionMap() {
        return this.transitionMap;
    }

    @Override
    public Set<app.cluster.Cluster2> getNewClusters() {
        return this.newClusters;
    }

    public ClusterTransitionImpl(Set<? extends app.cluster.Cluster2> current, Set<? extends app.cluster.Cluster2> new_) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(new_, "new");

        this.currentClusters = kotlin.collections.CollectionsKt.toSet(current);
        this.newClusters = kotlin.collections.CollectionsKt.toSet(new_);
        this.shrinking = this.newClusters.size() <= this.currentClusters.size();

        Map<app.cluster.Cluster2, Set<app.cluster.Cluster2>> map;
        // An empty side leaves nothing to pair, and skipping it also guarantees buildTransitionMap
        // a non-empty dst.
        if (!this.currentClusters.isEmpty() && !this.newClusters.isEmpty()) {
            // Shrinking maps each vanished current cluster to a new cluster; growing maps each new
            // cluster that was not already current to a current cluster.
            map = this.shrinking ? this.buildTransitionMap(this.newClusters, this.currentClusters) :
                    this.buildTransitionMap(this.currentClusters, this.newClusters);
        } else {
            map = kotlin.collections.MapsKt.emptyMap();
        }

        this.transitionMap = map;
    }

    /**
     * Assigns every src cluster that is not also in dst to exactly one dst cluster; clusters
     * present in both sets get no entry, and dst clusters that receive nothing get no key. If dst
     * is empty while some src cluster is missing from it, a NullPointerException is thrown.
     */
    public final java.util.Map<app.cluster.Cluster2, Set<app.cluster.Cluster2>> buildTransitionMap(Collection<? extends app.cluster.Cluster2> dst, Collection<? extends app.cluster.Cluster2> src) {
        Intrinsics.checkNotNullParameter("start building transitionMap dst:" + dst.size() + " src:" + src.size(), "message");
        HashMap transitionMap = new HashMap<>();

        // The single clusters of dst are collected once so the membership test below scans only
        // them.
        ArrayList singleList = new ArrayList<>();
        Iterator<? extends app.cluster.Cluster2> dstIterator = dst.iterator();
        while (dstIterator.hasNext()) {
            app.cluster.Cluster2 it = dstIterator.next();
            if (it.isSingle()) {
                singleList.add(it);
            }
        }

        for (app.cluster.Cluster2 src1 : src) {
            if (!dst.contains(src1)) {
                boolean canHandle = false;

                // a cluster of src that is one of the items of a single dst cluster goes to that cluster
                for (Object element : singleList) {
                    app.cluster.Cluster2 single = (app.cluster.Cluster2) element;
                    // Only non-single src clusters qualify, and the first matching single in dst
                    // iteration order wins.
                    if (!src1.isSingle() && single.getItems().contains(src1)) {
                        Set list1 = (Set) transitionMap.get(single);
                        transitionMap.put(single, list1 != null ? kotlin.collections.SetsKt.plus(list1, src1) : kotlin.collections.SetsKt.setOf(src1));
                        canHandle = true;
                        break;
                    }
                }

                if (!canHandle) {
                    // otherwise it goes to the nearest single dst cluster, or to the first dst cluster
                    app.cluster.Cluster2 nearest = kotlin.collections.CollectionsKt.firstOrNull(dst);
                    FilteringSequence singles = (FilteringSequence) kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(dst), SingleClusterFilter.INSTANCE);
                    Iterator singleIterator = singles.iterator();
                    // Candidates are compared by squared difference in raw degrees, with no square
                    // root needed for ordering, and strict less-than keeps the earlier candidate
                    // on a tie. For src1 at (0,0), singles at (1,1) and (0,2) score 2 and 4, so
                    // (1,1) is chosen.
                    double minDistance = Double.MAX_VALUE;
                    app.cluster.Cluster2 closest = null;
                    while (singleIterator.hasNext()) {
                        app.cluster.Cluster2 candidate = (app.cluster.Cluster2) singleIterator.next();
                        LatLng candidatePosition = candidate.getPosition();
                        LatLng srcPosition = src1.getPosition();
                        double latitudeDelta = candidatePosition.latitude - srcPosition.latitude;
                        double longitudeDelta = candidatePosition.longitude - srcPosition.longitude;
                        double distance = longitudeDelta * longitudeDelta + latitudeDelta * latitudeDelta;
                        if (closest == null || distance < minDistance) {
                            minDistance = distance;
                            closest = candidate;
                        }
                    }
                    if (closest != null) {
                        nearest = closest;
                    }

                    if (nearest == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Set set = (Set) transitionMap.get(nearest);
                    transitionMap.put(nearest, set != null ? kotlin.collections.SetsKt.plus(set, src1) : kotlin.collections.SetsKt.setOf(src1));
                }
            }
        }
        Intrinsics.checkNotNullParameter("end building transitionMap", "message");
        return transitionMap;
    }
}
