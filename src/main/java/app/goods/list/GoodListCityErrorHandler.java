package app.goods.list;

import d.c.u.Consumer;
import g0.d0.c.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

/**
 * Error path of the city pharmacies request from CityLoadHandler. The error goes straight to the
 * presenter's handleError.
 */
public final class GoodListCityErrorHandler<T> implements Consumer<Throwable> {
    public final CityLoadHandler presenter;

    @Override
    public final void accept(final Throwable it) {
        final GoodListPresenter goodListPresenter = this.presenter.presenter;
        Intrinsics.d(it, "it");
        goodListPresenter.handleError(it);
    }

    public GoodListCityErrorHandler(final CityLoadHandler handler) {
        this.presenter = handler;
    }
}
