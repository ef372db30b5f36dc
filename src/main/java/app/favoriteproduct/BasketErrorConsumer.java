/*
 * Reacts to a failed basket add: the presenter handles the error, then the captured good is marked
 * as not in the basket.
 */
package app.favoriteproduct;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;

public final class BasketErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final FavoriteProductPresenter presenter;
    public final Good good;

    public BasketErrorConsumer(FavoriteProductPresenter presenter, Good good) {
        this.presenter = presenter;
        this.good = good;
    }

    @Override
    public void accept(Object t) {
        Throwable it = (Throwable) t;

        presenter.handleError(it);
        // The call goes through the view state, so it replaces any earlier setGoodInBasket command
        // in the queue.
        presenter.getViewState().setGoodInBasket(good, false);
    }
}
