/*
 * Sends a stream error to the onError of the holder's presenter and still marks slot 3 of
 * loadingFlags, the same slot DeletePharmaciesConsumer sets on success, before calling
 * updateLoadingState.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class DeleteErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ PresenterHolder holder;

    public DeleteErrorConsumer(PresenterHolder presenterHolder) {
        this.holder = presenterHolder;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter basePresenter = this.holder.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.onError(th);
        this.holder.presenter.loadingFlags.set(3, true);
        this.holder.presenter.updateLoadingState();
    }
}
