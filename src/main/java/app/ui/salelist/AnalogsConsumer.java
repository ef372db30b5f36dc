/*
 * Success callback of the FavoriteGoodsLoader analogs request. It shows the returned products in
 * the favorite-goods section and stores them as the presenter's goodsCache. The basket add and
 * remove actions later copy and edit that cache.
 */
package app.ui.salelist;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class AnalogsConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter.FavoriteGoodsLoader loader;

    public AnalogsConsumer(SaleListPresenter.FavoriteGoodsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object o) {
        AnalogResponse analogResponse = (AnalogResponse) o;
        List products = analogResponse.getProducts();
        // A null product list skips the view update. goodsCache is still reset to an empty list,
        // so later basket edits start from empty rather than from stale data.
        if (products != null) {
            ((SaleListView) this.loader.presenter.getViewState()).showFavoriteGoods(products);
        }
        SaleListPresenter saleListPresenter = this.loader.presenter;
        List products2 = analogResponse.getProducts();
        if (products2 == null) {
            products2 = kotlin.collections.EmptyList.INSTANCE;
        }
        saleListPresenter.goodsCache = products2;
    }
}
