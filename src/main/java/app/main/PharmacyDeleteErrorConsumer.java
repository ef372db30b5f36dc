/*
 * Handles a failed local pharmacy clear started by DeletePharmaciesConsumer by passing the error
 * to the presenter's onError through owner.holder. Because the clear failed, the save in
 * AddPharmaciesAction is never started.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class PharmacyDeleteErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ DeletePharmaciesConsumer owner;

    public PharmacyDeleteErrorConsumer(DeletePharmaciesConsumer deletePharmaciesConsumer) {
        this.owner = deletePharmaciesConsumer;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter basePresenter = this.owner.holder.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.onError(th);
    }
}
