/*
 * Adapts a Kotlin two-argument function to the selected-pharmacies list's toggle interface, boxing
 * the row position into an Integer.
 */
package app.filters.pharmacies.list;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class PharmacyToggleCallback implements SelectedPharmaciesAdapter.PharmacyToggleListener {
    public final Function2 callback;

    public PharmacyToggleCallback(Function2<? super SelectablePharmacy, ? super Integer, Unit> pVar) {
        this.callback = pVar;
    }

    @Override // app.filters.pharmacies.list.SelectedPharmaciesAdapter.PharmacyToggleListener
    public void onPharmacyToggled(SelectablePharmacy selectablePharmacy, int i) {
        Intrinsics.checkNotNullParameter(selectablePharmacy, "pharmacy");
        // The function is called with no null check and its result is ignored; Integer.valueOf
        // reuses cached boxes for values from -128 to 127, -1 included.
        this.callback.invoke(selectablePharmacy, Integer.valueOf(i));
    }
}
