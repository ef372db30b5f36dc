/*
 * Immutable event carrying a catalog filter. equals and hashCode both depend only on the filter,
 * so events with equal filters are interchangeable, and subscribers can pick the event out of
 * EventBus by its class.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter;

public final class CatalogFilterEvent {
    public final CatalogFilter filter;

    public CatalogFilterEvent(CatalogFilter filter) {
        // Construction rejects null, so the filter field is never null afterwards.
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CatalogFilterEvent) {
                CatalogFilterEvent it = (CatalogFilterEvent) other;
                if (Intrinsics.areEqual(filter, it.filter)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        CatalogFilter filter = this.filter;
        return filter != null ? filter.hashCode() : 0;
    }

    public String toString() {
        // The printed label is EventSetFilter, not the class name.
        return "EventSetFilter(filter=" + filter + ")";
    }

}
