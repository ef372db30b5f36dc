package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

/**
 * Forwards any error from a pharmacy stream to the presenter's handleError and changes no view
 * state itself.
 */
public final class PharmacyErrorConsumer<T> implements Consumer {
    public final PharmacyGoodPresenter presenter;

    public PharmacyErrorConsumer(PharmacyGoodPresenter pharmacyGoodPresenter) {
        this.presenter = pharmacyGoodPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        PharmacyGoodPresenter pharmacyGoodPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        pharmacyGoodPresenter.handleError(th);
    }
}
