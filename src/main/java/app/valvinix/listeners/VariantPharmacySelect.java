/*
 * Function object that starts an order for the pharmacy of a chosen variant, passing that
 * pharmacy's id as text to the presenter's createOrder.
 */
package app.valvinix.listeners;

import kotlin.jvm.functions.Function1;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;

public final class VariantPharmacySelect extends Lambda implements Function1 {
    private final SelectPharmacyFragment outer;

    public VariantPharmacySelect(SelectPharmacyFragment outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Object invoke(Object variantObj) {
        Variant variant = (Variant) variantObj;
        // The argument is first cast to Variant, so another type throws ClassCastException, and a
        // null one fails this check.
        Intrinsics.checkNotNullParameter(variant, "it");
        SelectPharmacyPresenter presenter = outer.getPresenter();
        Pharmacy pharmacy = variant.getPharmacy();
        // A variant with no pharmacy still calls createOrder, with String.valueOf(null), which is
        // the text null.
        presenter.createOrder(String.valueOf(pharmacy != null ? pharmacy.getId() : null));
        return Unit.INSTANCE;
    }
}
