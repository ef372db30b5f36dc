/*
 * Failure callback for the same add-to-cart request. It passes the error to the presenter's shared
 * handleError and then sets the basket flag for the good back to false, so the view does not keep
 * showing the good as added.
 */
package app.clipboard;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class AddToBasketErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ShowOfferPresenter presenter;
    public final Good good;

    public void accept(Object value) {
        Throwable error = (Throwable)value;
        ShowOfferPresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        presenter.handleError(error);
        this.presenter.getViewState().setGoodInBasket(this.good, false);
    }

    public AddToBasketErrorConsumer(ShowOfferPresenter presenter, Good good) {
        this.presenter = presenter;
        this.good = good;
    }
}
