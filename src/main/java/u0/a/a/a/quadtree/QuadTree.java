/*
 * Point quadtree over Bounds that stores items in leaf nodes. insert routes each item to a leaf by
 * comparing it with node centers. A leaf that holds more than 1000000 items, and sits shallower
 * than depth 100, splits into four children and reinserts its items. query collects the items
 * inside a rectangle and skips nodes that do not overlap it.
 */
package u0.a.a.a.quadtree;

import u0.a.a.a.geometry.Bounds;
import u0.a.a.a.geometry.Point2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class QuadTree<T extends QuadTree.Item> {
    public final Bounds bounds;
    public final List<QuadTree<T>> children;
    public final int depth;
    /**
     * Filled only while the node is a leaf, since it is cleared on split. As a set, it keeps an
     * equal item only once.
     */
    public final Set<T> items;

    public interface Item {
        Point2 getPoint();
    }

    public QuadTree(double minX, double maxX, double minY, double maxY, int i) {
        this(new Bounds(minX, maxX, minY, maxY), i);
    }

    public QuadTree(Bounds bounds, int i) {
        this.bounds = bounds;
        this.depth = i;
        this.items = new LinkedHashSet<>();
        this.children = new ArrayList();
    }

    public final void insert(double x, double y, T item) {
        // A coordinate exactly on the center line goes to the higher child, because the test is
        // strictly less than.
        if (!this.children.isEmpty()) {
            Bounds bounds2 = this.bounds;
            // Children are ordered: low x / low y, high x / low y, low x / high y, high x / high y.
            ((QuadTree) this.children.get(y < bounds2.centerY ? x < bounds2.centerX ? 0 : 1 : x < bounds2.centerX ? 2 : 3)).insert(x, y, item);
            return;
        }
        this.items.add(item);
        if (this.items.size() > 1000000 && this.depth < 100) {
            List<QuadTree<T>> list = this.children;
            Bounds bounds3 = this.bounds;
            list.add(new QuadTree(bounds3.minX, bounds3.centerX, bounds3.minY, bounds3.centerY, this.depth + 1));
            List<QuadTree<T>> list2 = this.children;
            Bounds bounds4 = this.bounds;
            list2.add(new QuadTree(bounds4.centerX, bounds4.maxX, bounds4.minY, bounds4.centerY, this.depth + 1));
            List<QuadTree<T>> list3 = this.children;
            Bounds bounds5 = this.bounds;
            list3.add(new QuadTree(bounds5.minX, bounds5.centerX, bounds5.centerY, bounds5.maxY, this.depth + 1));
            List<QuadTree<T>> list4 = this.children;
            Bounds bounds6 = this.bounds;
            list4.add(new QuadTree(bounds6.centerX, bounds6.maxX, bounds6.centerY, bounds6.maxY, this.depth + 1));
            // Items are copied before clearing, and reinserted using their own getPoint
            // coordinates. The x and y passed to insert are not used for this. Since the children
            // now exist, each item is routed into one of them.
            Set<T> set = new LinkedHashSet<>(this.items);
            this.items.clear();
            for (T t2 : set) {
                double d3 = t2.getPoint().x;
                double d4 = t2.getPoint().y;
                insert(d3, d4, t2);
            }
        }
    }

    public final void query(Bounds bounds2, Collection<T> collection) {
        Bounds bounds3 = this.bounds;
        double minX = bounds2.minX;
        double maxX = bounds2.maxX;
        double minY = bounds2.minY;
        double maxY = bounds2.maxY;
        // Overlap is tested strictly, so a node that only touches the query edge is skipped. Its
        // boundary items are then not collected, even though contains is inclusive.
        if (!(minX < bounds3.maxX && bounds3.minX < maxX && minY < bounds3.maxY && bounds3.minY < maxY)) {
            return;
        }
        if (!this.children.isEmpty()) {
            for (QuadTree<T> child : this.children) {
                child.query(bounds2, collection);
            }
        } else if (!this.items.isEmpty()) {
            Bounds own = this.bounds;
            // Whether this node lies entirely inside the queried bounds.
            boolean contains = bounds2.contains(own.minX, own.minY) && bounds2.contains(own.maxX, own.maxY);
            if (contains) {
                // When the leaf lies fully inside the query, every item is added without a
                // per-item test.
                collection.addAll(this.items);
            } else {
                for (T item : this.items) {
                    Point2 point = item.getPoint();
                    if (bounds2.contains(point.x, point.y)) {
                        collection.add(item);
                    }
                }
            }
        }
    }
}
