/*
 * Sends a promo failure to handleError with the tag "promo", then marks slot 2 of loadingFlags,
 * the slot PromoConsumer sets on success, so the loading state is updated however the promo
 * request ends.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class PromoErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public PromoErrorConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MainPresenter mainPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "error");
        MainPresenter.handleError(mainPresenter, th, "promo");
        this.presenter.loadingFlags.set(2, true);
        this.presenter.updateLoadingState();
    }
}
