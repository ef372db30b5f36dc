/*
 * Consumer for a PharmaciesResponse, reached through a LoadPharmaciesConsumer whose this$0 is the
 * presenter. An empty result falls back to loadPurchaseVariants with $receiver; a non-empty one is
 * stored on the presenter, the variants are filtered, and the view's selected state is set to
 * false through UiExtensions.
 */
package app.valvinix.pharmacy;

import app.common.view.UiExtensions;

import java.util.Collection;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter$LoadPharmaciesConsumer;

public final class PharmaciesHandler<T> implements io.reactivex.functions.Consumer {
    public final SelectPharmacyPresenter$LoadPharmaciesConsumer this$0;

    public PharmaciesHandler(SelectPharmacyPresenter$LoadPharmaciesConsumer consumer) {
        super();
        this$0 = consumer;
    }

    @Override
    public final void accept(Object o) {
        PharmaciesResponse pharmaciesResponse = (PharmaciesResponse) o;
        Collection responsePharmacies = pharmaciesResponse.getPharmacies();

        // A null list and an empty list both take the fallback branch, so the else branch runs
        // only when the first getPharmacies call returned at least one pharmacy.
        if (responsePharmacies == null || responsePharmacies.isEmpty()) {
            this$0.this$0.loadPurchaseVariants(this$0.$receiver);
        } else {
            SelectPharmacyPresenter presenter = this$0.this$0;
            List<Pharmacy> pharmacies = pharmaciesResponse.getPharmacies();
            presenter.setPharmacies(pharmacies == null ? kotlin.collections.CollectionsKt.emptyList() : pharmacies);
            this$0.this$0.filterVariants();
            UiExtensions.setSelectedState((PharmacySelectionView) this$0.this$0.getViewState(), false, null, null);
        }
    }
}
