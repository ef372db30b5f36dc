/*
 * Error callback that hands any stream error straight to GoodListPresenter.handleError after a
 * null check; unlike GoodsErrorHandler, it leaves the loading indicator as it is.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListErrorHandler<T> implements Consumer<Throwable> {
    public final GoodListPresenter presenter;

    @Override
    public final void accept(final Throwable it) {
        final GoodListPresenter goodListPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        goodListPresenter.handleError(it);
    }

    public GoodListErrorHandler(final GoodListPresenter presenter) {
        this.presenter = presenter;
    }
}
