/*
 * The raw argument must be an AnalogResponse, or the cast fails before the view or the presenter
 * is touched.
 */
package app.main;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;

/**
 * The favorite products of the current city (cityId) loaded during MainPresenter.loadData: they
 * go to the view and the presenter's goods, and slot 3 (favorites) counts as finished.
 */
public final class FavoritesLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final int cityId;
    public final FavoritesOnCityConsumer<?> outer;

    public FavoritesLoadedConsumer(int cityId, FavoritesOnCityConsumer<?> outer) {
        this.cityId = cityId;
        this.outer = outer;
    }

    @Override
    public void accept(Object o) {
        List<Good> products = ((AnalogResponse) o).getProducts();
        // Only a null list skips the view; an empty list is still pushed to it.
        if (products != null) {
            this.outer.presenter.getViewState().setFavoriteGoods(products);
        }
        // goods is never set to null here: a null list becomes an empty one, so readers of goods
        // get a list either way.
        this.outer.presenter.goods = products != null ? products : kotlin.collections.CollectionsKt.<Good>emptyList();
        this.outer.presenter.loadingFlags.set(3, Boolean.TRUE);
        this.outer.presenter.updateLoadingState();
    }
}
