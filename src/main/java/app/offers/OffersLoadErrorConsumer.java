/*
 * Failure callback for loading personal offers. It turns loading off first and then passes the
 * error to the presenter's handleError, so the loading state is cleared before error handling
 * runs.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter.OffersLoader;

public final class OffersLoadErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OffersLoader loader;

    public void accept(Object value) {
        Throwable it = (Throwable)value;
        ((OffersView)this.loader.presenter.getViewState()).setLoading(false);
        OffersPresenter presenter = this.loader.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        presenter.handleError(it);
    }

    public OffersLoadErrorConsumer(OffersLoader loader) {
        this.loader = loader;
    }
}
