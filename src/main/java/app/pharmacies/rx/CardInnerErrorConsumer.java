/*
 * Rx error callback that hands every Throwable it receives to handleError on the stored
 * PharmacyCardPresenter.
 */
package app.pharmacies.rx;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmacyCardPresenter;

public final class CardInnerErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final PharmacyCardPresenter owner;

    public CardInnerErrorConsumer(PharmacyCardPresenter loader) {
        this.owner = loader;
    }

    @Override
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        PharmacyCardPresenter cardPresenter = this.owner;
        // A null throwable fails here rather than inside handleError.
        Intrinsics.checkNotNullExpressionValue(th2, "throwable");
        cardPresenter.handleError(th2);
    }
}
