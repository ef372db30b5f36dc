/*
 * Error handler for basket requests: turns the loading indicator off through the presenter's view
 * state, then hands the Throwable to the presenter's handleError.
 */
package app.basket.support;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;

public final class BasketErrorConsumer<T> implements Consumer {
    @Override
    public final void accept(final Object obj) {
        final Throwable throwable = (Throwable) obj;
        // Runs before handleError, so loading is off even if that call throws.
        this.presenter.getViewState().setLoading(false);
        final BasketPresenter presenter = this.presenter;
        presenter.handleError(throwable);
    }

    public BasketErrorConsumer(final BasketPresenter presenter) {
        this.presenter = presenter;
    }

    public final BasketPresenter presenter;
}
