/*
 * Event carrying a list of pharmacies, compared by value through the list's own equals and
 * hashCode, and suited to delivery through EventBus by class.
 */
package app.navigation2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class PharmaciesInFilterEvent {
    public final List<Pharmacy> pharmacies;

    public PharmaciesInFilterEvent(List<Pharmacy> pharmacies) {
        Intrinsics.checkNotNullParameter(pharmacies, "pharmacies");
        // The list is kept by reference, not copied, so later changes to it show through this
        // event and change its hash code.
        this.pharmacies = pharmacies;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PharmaciesInFilterEvent) {
                PharmaciesInFilterEvent it = (PharmaciesInFilterEvent) other;
                // List equality is element by element and order-sensitive, so events holding [A,
                // B] and [B, A] are not equal.
                if (Intrinsics.areEqual(this.pharmacies, it.pharmacies)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        List<Pharmacy> pharmacies = this.pharmacies;
        return pharmacies != null ? pharmacies.hashCode() : 0;
    }

    public String toString() {
        // The printed label is EventSetPharmaciesInFilter rather than the class name.
        return "EventSetPharmaciesInFilter(pharmacies=" + this.pharmacies + ")";
    }

}
