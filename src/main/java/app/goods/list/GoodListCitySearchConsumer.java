/*
 * Consumer that, given the current City, starts a searchProducts request with the presenter's
 * searchQuery, catalogFilter, a fixed 12 and the current loadState. Results go to
 * GoodListPageConsumer and failures to GoodListResetOnErrorConsumer.
 */
package app.goods.list;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListCitySearchConsumer<T> implements Consumer {
    public final GoodListPresenter presenter;

    public GoodListCitySearchConsumer(GoodListPresenter goodListPresenter) {
        this.presenter = goodListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        City city = (City) obj;
        // With no city or id, the id argument becomes the string "null".
        Integer id = city != null ? city.getId() : null;
        // GoodListPageConsumer increments loadState after each response, so the next call made
        // here sends the next value.
        Disposable disposable = this.presenter.getSearchRepository().searchProducts(String.valueOf(id), this.presenter.searchQuery, this.presenter.catalogFilter, 12, this.presenter.loadState).subscribe(new GoodListPageConsumer<>(this), new GoodListResetOnErrorConsumer<>(this));
        Intrinsics.checkNotNullExpressionValue(disposable, "searchRepository.getSear…                       })");
        this.presenter.addDisposable(disposable);
    }
}
