/*
 * Routes an error from an Rx stream straight to ShowOfferPresenter.handleError. It holds the
 * presenter directly rather than through a loader object like the other error consumers.
 */
package app.clipboard;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

public final class ShowOfferErrorConsumer2<T> implements Consumer {
    public final ShowOfferPresenter presenter;

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        ShowOfferPresenter showOfferPresenter = this.presenter;
        // A null Throwable throws here instead of reaching handleError.
        Intrinsics.checkNotNullExpressionValue(th, "error");
        showOfferPresenter.handleError(th);
    }

    public ShowOfferErrorConsumer2(ShowOfferPresenter showOfferPresenter) {
        this.presenter = showOfferPresenter;
    }
}
