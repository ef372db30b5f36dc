/*
 * Error callback for offer-screen streams that only forwards the throwable to the presenter's
 * handleError. Unlike the add-to-basket error path, it leaves the good's basket state in the view
 * untouched.
 */
package app.clipboard;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

public final class ShowOfferErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ShowOfferPresenter presenter;

    public void accept(Object value) {
        Throwable error = (Throwable)value;
        ShowOfferPresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        presenter.handleError(error);
    }

    public ShowOfferErrorConsumer(ShowOfferPresenter presenter) {
        this.presenter = presenter;
    }
}
