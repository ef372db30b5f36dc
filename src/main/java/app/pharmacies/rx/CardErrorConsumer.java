/*
 * Rx error callback that forwards each Throwable it receives to handleError on the
 * PharmacyCardPresenter given to the constructor.
 */
package app.pharmacies.rx;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmacyCardPresenter;

public final class CardErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final PharmacyCardPresenter presenter;

    public CardErrorConsumer(PharmacyCardPresenter cardPresenter) {
        this.presenter = cardPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        PharmacyCardPresenter cardPresenter = this.presenter;
        // A null error throws here, before handleError is reached.
        Intrinsics.checkNotNullExpressionValue(th2, "error");
        cardPresenter.handleError(th2);
    }
}
