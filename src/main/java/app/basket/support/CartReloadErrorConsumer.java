/*
 * Error handler for a cart reload: hides the loading indicator via the presenter's view state and
 * passes the Throwable to the presenter's handleError.
 */
package app.basket.support;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;

public final class CartReloadErrorConsumer<T> implements Consumer {
    public final BasketPresenter presenter;

    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        // Cleared first, so loading is off even if handleError throws.
        this.presenter.getViewState().setLoading(false);
        final BasketPresenter presenter = this.presenter;
        presenter.handleError(throwable);
    }

    public CartReloadErrorConsumer(final BasketPresenter presenter) {
        this.presenter = presenter;
    }
}
