/*
 * Rx error callback that forwards each Throwable to handleError on the PharmaciesPresenter given
 * at construction.
 */
package app.pharmacies.rx;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

public final class PharmacyErrorConsumer implements io.reactivex.functions.Consumer {
    public final PharmaciesPresenter presenter;

    public PharmacyErrorConsumer(PharmaciesPresenter pharmaciesPresenter) {
        this.presenter = pharmaciesPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        PharmaciesPresenter pharmaciesPresenter = this.presenter;
        // A null error throws here, so handleError only ever receives a non-null Throwable.
        Intrinsics.checkNotNullExpressionValue(th2, "it");
        pharmaciesPresenter.handleError(th2);
    }
}
