/*
 * Handles a failed add-to-basket request. It passes the throwable to the presenter's shared
 * handleError, then tells the view the good is not in the basket, which undoes any optimistic
 * basket mark.
 */
package app.ui.salelist;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class AddToBasketErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter presenter;
    public final Good good;

    public AddToBasketErrorConsumer(SaleListPresenter saleListPresenter, Good good) {
        this.presenter = saleListPresenter;
        this.good = good;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        SaleListPresenter saleListPresenter = this.presenter;
        // Kotlin not-null check on the throwable. A null error throws a NullPointerException here,
        // before handleError or the view update runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        saleListPresenter.handleError(th);
        ((SaleListView) this.presenter.getViewState()).setGoodInBasket(this.good, false);
    }
}
