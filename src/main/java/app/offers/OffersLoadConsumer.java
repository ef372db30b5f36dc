/*
 * Success callback for loading personal offers. It pushes the response's data list to the view,
 * turns loading off and resets the error state, in that order.
 */
package app.offers;

import ru.pelvonor.farmakopeika.domain.models.response.OffersResponse;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter.OffersLoader;

public final class OffersLoadConsumer<T> implements io.reactivex.functions.Consumer {
    public final OffersLoader loader;

    public void accept(Object value) {
        OffersResponse it = (OffersResponse)value;
        OffersView view = (OffersView)this.loader.presenter.getViewState();
        view.setOffers(it.getData());
        view = (OffersView)this.loader.presenter.getViewState();
        view.setLoading(false);
        view = (OffersView)this.loader.presenter.getViewState();
        // After a successful load, the error is reset by passing false with a null title and text.
        view.setError(false, (String)null, (String)null);
    }

    public OffersLoadConsumer(OffersLoader loader) {
        this.loader = loader;
    }
}
