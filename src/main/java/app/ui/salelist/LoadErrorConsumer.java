/*
 * Error callback for a load request. It passes the throwable to the presenter's handleError after
 * a Kotlin not-null check, which throws for a null error. This consumer itself changes no view
 * state.
 */
package app.ui.salelist;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class LoadErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter presenter;

    public LoadErrorConsumer(SaleListPresenter saleListPresenter) {
        this.presenter = saleListPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        SaleListPresenter saleListPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "error");
        saleListPresenter.handleError(th);
    }
}
