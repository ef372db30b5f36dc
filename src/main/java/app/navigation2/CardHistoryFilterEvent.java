/*
 * Immutable event carrying a card-history filter. Equality and hashing come from the filter alone,
 * so two events holding equal filters compare equal; being a plain object, it can be posted
 * through EventBus and received by subscribers that ask for this class.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.FilterCardLocal;

public final class CardHistoryFilterEvent {
    public final FilterCardLocal filter;

    public CardHistoryFilterEvent(FilterCardLocal filter) {
        // Null is rejected here, so the filter is never null once the event exists.
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CardHistoryFilterEvent) {
                CardHistoryFilterEvent it = (CardHistoryFilterEvent) other;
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
        FilterCardLocal filter = this.filter;
        return filter != null ? filter.hashCode() : 0;
    }

    public String toString() {
        // The printed label is EventSetCardHistoryFilter rather than the class name.
        return "EventSetCardHistoryFilter(filter=" + filter + ")";
    }

}
