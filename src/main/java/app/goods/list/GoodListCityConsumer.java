/*
 * Consumer that, given the current City, starts a getAnalogs request for the presenter's barcode.
 * The result goes to GoodListResponseConsumer and the failure to GoodListLoadErrorConsumer. Both
 * hold this object to reach the presenter, and the subscription is handed to the presenter to own.
 */
package app.goods.list;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListCityConsumer<T> implements Consumer {
    public final GoodListPresenter presenter;

    public GoodListCityConsumer(GoodListPresenter goodListPresenter) {
        this.presenter = goodListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        City city = (City) obj;
        // A null city, or a city without an id, is sent as the string "null" rather than skipped.
        Integer id = city != null ? city.getId() : null;
        GoodListPresenter goodListPresenter = this.presenter;
        Disposable disposable = this.presenter.getSearchRepository().getAnalogs(String.valueOf(id), this.presenter.barcode).subscribe(new GoodListResponseConsumer<>(this), new GoodListLoadErrorConsumer<>(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.getProd…error)\n                })");
        // Registering the disposable ties the request's lifetime to the presenter's disposables.
        goodListPresenter.addDisposable(disposable);
    }
}
