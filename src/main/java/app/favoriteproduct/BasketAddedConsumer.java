/*
 * Reacts to a good being added to the basket: it flags the basket as changed in preferences, shows
 * a confirmation toast and marks the captured good as in the basket.
 */
package app.favoriteproduct;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;

public final class BasketAddedConsumer<T> implements io.reactivex.functions.Consumer {
    public final FavoriteProductPresenter presenter;
    public final Good good;

    public BasketAddedConsumer(FavoriteProductPresenter presenter, Good good) {
        this.presenter = presenter;
        this.good = good;
    }

    @Override
    public void accept(Object t) {
        // The count response is cast but none of its values are read; only the good passed at
        // construction is marked.
        CountBasketResponse it = (CountBasketResponse) t;

        presenter.pref.setBasketChanged(true);
        presenter.getViewState().showMessage(presenter.resourceManager.getString(R.string.toast_good_added_in_basket));
        presenter.getViewState().setGoodInBasket(good, true);
    }
}
