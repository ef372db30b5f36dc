/*
 * Shows a response's promo products as the sale list on the main view, clears the promo and global
 * errors, and marks slot 2 of loadingFlags before updating the loading state.
 */
package app.main;

import java.util.List;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.PromoProductsResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class PromoConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public PromoConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        List<Good> products;
        PromoProductsResponse promoProductsResponse = (PromoProductsResponse) obj;
        // Nothing is shown when the response or its product list is null, but the error and
        // loading updates below still run.
        if (!(promoProductsResponse == null || (products = promoProductsResponse.getProducts()) == null)) {
            ((MainView) this.presenter.getViewState()).setSale(products.size() > 15 ? products.subList(0, 15) : products);
        }
        this.presenter.getViewState().setPromoError(false, null, null);
        this.presenter.getViewState().setAllError(false, null, null);
        this.presenter.loadingFlags.set(2, true);
        this.presenter.updateLoadingState();
    }
}
