/*
 * Error consumer for the getAnalogs request started by GoodListCityConsumer: it turns the view's
 * loading state off and then passes the Throwable to handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListLoadErrorConsumer<T> implements Consumer {
    public final GoodListCityConsumer owner;

    public GoodListLoadErrorConsumer(GoodListCityConsumer goodListCityConsumer) {
        this.owner = goodListCityConsumer;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // Loading is cleared first, so the indicator stops even if the null check or handleError
        // throws.
        this.owner.presenter.getViewState().setLoading(false);
        GoodListPresenter goodListPresenter = this.owner.presenter;
        Intrinsics.checkNotNullExpressionValue(th, "error");
        goodListPresenter.handleError(th);
    }
}
