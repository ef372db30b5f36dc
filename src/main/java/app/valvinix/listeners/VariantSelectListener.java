/*
 * Adapter callback that starts an order for the selected variant's pharmacy, doing the same work
 * as VariantPharmacySelect through a listener interface.
 */
package app.valvinix.listeners;

import app.ui.adapters.VariantAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class VariantSelectListener implements VariantAdapter.OnVariantSelectListener {
    private final SelectPharmacyFragment fragment;

    public VariantSelectListener(SelectPharmacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVariantSelected(Variant variant) {
        Intrinsics.checkNotNullParameter(variant, "variant");
        SelectPharmacyPresenter presenter = fragment.getPresenter();
        Pharmacy pharmacy = variant.getPharmacy();
        // The pharmacy id is turned into text. With no pharmacy, createOrder still runs and
        // receives the text null.
        presenter.createOrder(String.valueOf(pharmacy != null ? pharmacy.getId() : null));
    }
}
