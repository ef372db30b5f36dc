/*
 * Error callback for CityLoadHandler's pharmacy request: the field named presenter holds that
 * handler, and the error reaches GoodListPresenter.handleError through the handler's own presenter
 * field after a null check.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListCityErrorHandler<T> implements Consumer<Throwable> {
    public final CityLoadHandler presenter;

    @Override
    public final void accept(final Throwable it) {
        final GoodListPresenter goodListPresenter = this.presenter.presenter;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        goodListPresenter.handleError(it);
    }

    public GoodListCityErrorHandler(final CityLoadHandler handler) {
        this.presenter = handler;
    }
}
