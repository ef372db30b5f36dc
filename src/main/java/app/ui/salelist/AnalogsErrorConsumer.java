/*
 * Error callback of the analogs request. It passes the throwable to the presenter's handleError
 * after a Kotlin not-null check. goodsCache and the favorite-goods display are left as they were.
 */
package app.ui.salelist;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class AnalogsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter.FavoriteGoodsLoader loader;

    public AnalogsErrorConsumer(SaleListPresenter.FavoriteGoodsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        SaleListPresenter saleListPresenter = this.loader.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        saleListPresenter.handleError(th);
    }
}
