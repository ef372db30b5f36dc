/*
 * Runnable that scans a list of delivery variants for one whose pharmacy id equals the callback's
 * val$c. It shows the first such variant and clears loading on both the match and no-match paths.
 * It reads the view state through the presenter held by the callback.
 */
package app.homedelivery.createorder;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class VariantSelectRunnable implements Runnable {
    public final List variants;
    public final CreateOrderDeliveryPresenter.VariantsCallback callback;

    public VariantSelectRunnable(List list, CreateOrderDeliveryPresenter.VariantsCallback variantsCallback) {
        this.variants = list;
        this.callback = variantsCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CreateOrderDeliveryView viewState = this.callback.presenter.getViewState();
        // Shows the first variant whose pharmacy matches the selected pharmacy id
        for (Object obj : this.variants) {
            VariantDelivery delivery = (VariantDelivery) obj;
            Pharmacy pharmacy = delivery.getPharmacy();
            Integer id;
            // A variant with no pharmacy gets a null id and can never match, so it is skipped.
            if (pharmacy != null) {
                id = pharmacy.getId();
            } else {
                id = null;
            }
            if (id != null && id == this.callback.val$c) {
                viewState.updateVariant(delivery);
                // The return stops the scan, so later variants with the same id are never shown.
                this.callback.presenter.getViewState().setLoading(false);
                return;
            }
        }
        // With no match, loading is cleared and no variant is shown.
        viewState.setLoading(false);
    }
}
