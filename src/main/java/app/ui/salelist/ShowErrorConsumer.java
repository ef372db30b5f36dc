/*
 * Error callback that passes a failed request's throwable to the presenter's handleError after a
 * Kotlin not-null check. The check throws a NullPointerException for a null error, and the
 * consumer itself changes no view state.
 */
package app.ui.salelist;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class ShowErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter presenter;

    public ShowErrorConsumer(SaleListPresenter saleListPresenter) {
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
