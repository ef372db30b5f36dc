/*
 * Forwards the throwable from a failed favorites request to the presenter's error handling and
 * does nothing else; loading and basket state are not touched here.
 */
package app.favoriteproduct;

import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;

public final class FavoriteErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final FavoriteProductPresenter presenter;

    public FavoriteErrorConsumer(FavoriteProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object t) {
        Throwable it = (Throwable) t;

        this.presenter.handleError(it);
    }
}
