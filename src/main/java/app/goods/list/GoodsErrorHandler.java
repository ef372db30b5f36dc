/*
 * Error callback for the goods request started by CityChangeHandler: it turns off the presenter
 * view's loading indicator, then passes the error to GoodListPresenter.handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodsErrorHandler<T> implements Consumer<Throwable> {
    public final CityChangeHandler presenter;

    @Override
    public final void accept(final Throwable error) {
        // Loading is cleared before the null check, so the spinner stops even if the check throws.
        this.presenter.presenter.getViewState().setLoading(false);
        final GoodListPresenter goodListPresenter = this.presenter.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        goodListPresenter.handleError(error);
    }

    public GoodsErrorHandler(final CityChangeHandler handler) {
        this.presenter = handler;
    }
}
