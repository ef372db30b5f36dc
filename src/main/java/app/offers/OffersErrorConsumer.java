/*
 * Error callback for offers-screen streams that passes the throwable to the presenter's
 * handleError and does nothing else, so the loading state is left as it is.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter;

public final class OffersErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OffersPresenter presenter;

    public void accept(Object value) {
        Throwable error = (Throwable)value;
        OffersPresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        presenter.handleError(error);
    }

    public OffersErrorConsumer(OffersPresenter presenter) {
        this.presenter = presenter;
    }
}
