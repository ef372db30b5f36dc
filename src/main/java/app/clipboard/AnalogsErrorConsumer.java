/*
 * Forwards an error from the analogs load to the presenter that owns the given
 * ShowOfferPresenter$LoadAnalogs. It reaches that presenter through the loader's this$0 field, so
 * handleError deals with the failure.
 */
package app.clipboard;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter$LoadAnalogs;

public final class AnalogsErrorConsumer<T> implements Consumer {
    public final ShowOfferPresenter$LoadAnalogs loader;

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        ShowOfferPresenter showOfferPresenter = this.loader.this$0;
        // Throws if the delivered Throwable is null, so handleError never receives null.
        Intrinsics.checkNotNullExpressionValue(th, "error");
        showOfferPresenter.handleError(th);
    }

    public AnalogsErrorConsumer(ShowOfferPresenter$LoadAnalogs loadAnalogs) {
        this.loader = loadAnalogs;
    }
}
