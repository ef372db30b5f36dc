/*
 * Raw Comparator for Product values that sorts larger available quantities first. The int passed
 * to the constructor picks a switch branch, and branches 0, 1 and 2 compare the same way.
 */
package unnamed;

import java.util.Comparator;

import ru.pelvonor.farmakopeika.domain.models.Product;

public final class AvailableQuantityComparator<T> implements Comparator {
    public final int type;

    public AvailableQuantityComparator(int type) {
        this.type = type;
    }

    // Orders products by available quantity, largest first.
    @Override
    public final int compare(Object a, Object b) {
        switch (this.type) {
            case 0: {
                Product it = (Product)a;
                Product it2 = (Product)b;
                // Swapping the arguments reverses natural order. With quantities 5 for a and 3 for
                // b, this calls compareValues(3, 5), which is negative, so a comes first.
                return kotlin.comparisons.ComparisonsKt.compareValues(it2.getAvailableQuantity(), it.getAvailableQuantity());
            }
            case 1: {
                Product it = (Product)a;
                Product it2 = (Product)b;
                return kotlin.comparisons.ComparisonsKt.compareValues(it2.getAvailableQuantity(), it.getAvailableQuantity());
            }
            case 2: {
                Product it = (Product)a;
                Product it2 = (Product)b;
                return kotlin.comparisons.ComparisonsKt.compareValues(it2.getAvailableQuantity(), it.getAvailableQuantity());
            }
            default:
                // Any other type throws a NullPointerException from throw null.
                throw null;
        }
    }
}
