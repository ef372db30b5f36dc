package app.goods.list;

import d.c.u.Consumer;
import g0.d0.c.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

/**
 * Hands any error to GoodListPresenter.handleError. The loading flag is not touched here.
 */
public final class GoodListErrorHandler<T> implements Consumer<Throwable> {
    public final GoodListPresenter presenter;

    @Override
    public final void accept(final Throwable it) {
        final GoodListPresenter goodListPresenter = this.presenter;
        Intrinsics.d(it, "it");
        goodListPresenter.handleError(it);
    }

    public GoodListErrorHandler(final GoodListPresenter presenter) {
        this.presenter = presenter;
    }
}
