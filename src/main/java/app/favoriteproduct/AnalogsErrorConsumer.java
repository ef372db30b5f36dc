/*
 * Passes a failed favorites load to the presenter's error handling, then clears the loading
 * indicator.
 */
package app.favoriteproduct;

import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenterCallback;

public final class AnalogsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final FavoriteProductPresenterCallback owner;

    public AnalogsErrorConsumer(FavoriteProductPresenterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object t) {
        // The argument must be a Throwable; any other type fails this cast before loading is
        // cleared.
        Throwable throwable = (Throwable) t;

        owner.presenter.handleError(throwable);
        owner.presenter.getViewState().setLoading(false);
    }
}
