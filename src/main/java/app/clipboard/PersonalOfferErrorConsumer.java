/*
 * Ends a failed personal offer load by switching off the view's loading indicator, then passes the
 * error to the presenter reached through the loader's this$0 field.
 */
package app.clipboard;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter$LoadPersonalOffer;

public final class PersonalOfferErrorConsumer<T> implements Consumer {
    public final ShowOfferPresenter$LoadPersonalOffer loader;

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        ((ShowOfferView) this.loader.this$0.getViewState()).setLoading(false);
        ShowOfferPresenter showOfferPresenter = this.loader.this$0;
        // Throws on a null Throwable before the presenter sees it.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        showOfferPresenter.handleError(th);
    }

    public PersonalOfferErrorConsumer(ShowOfferPresenter$LoadPersonalOffer loadPersonalOffer) {
        this.loader = loadPersonalOffer;
    }
}
