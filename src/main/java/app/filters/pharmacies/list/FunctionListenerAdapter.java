/*
 * Bridges SelectablePharmacyAdapter's listener interface to a plain Kotlin one-argument function;
 * that adapter wraps its constructor function in this class.
 */
package app.filters.pharmacies.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

/* Passes selections on to a Kotlin function, if one was given. */
public final class FunctionListenerAdapter implements SelectablePharmacyAdapter.PharmacySelectionListener {
    /**
     * Raw Function1 that may be null; whatever it returns is discarded.
     */
    public final Function1 onSelected;

    public FunctionListenerAdapter(Function1 lVar) {
        this.onSelected = lVar;
    }

    @Override // app.filters.pharmacies.list.SelectablePharmacyAdapter.PharmacySelectionListener
    public void onPharmacySelected(SelectablePharmacy selectablePharmacy) {
        // The pharmacy is null-checked even when no function is set, so a null still throws.
        Intrinsics.checkNotNullParameter(selectablePharmacy, "selectablePharmacy");
        Function1 lVar = this.onSelected;
        if (lVar != null) {
            lVar.invoke(selectablePharmacy);
        }
    }
}
