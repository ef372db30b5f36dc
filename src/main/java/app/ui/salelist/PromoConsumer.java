/*
 * Applies the first page of promo products. It follows the same steps as GoodsConsumer, but the
 * items come from the promo response's product list. presenter.goods is replaced with a mutable
 * copy, updateView redraws, the total and current page come from meta when present, and loading
 * and error are cleared. Later pages are appended by PromoPageConsumer, which needs goods to be
 * the mutable list set here.
 */
package app.ui.salelist;

import java.util.ArrayList;
import java.util.List;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.PromoProductsResponse;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class PromoConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter.GoodsLoader loader;

    public PromoConsumer(SaleListPresenter.GoodsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object o) {
        PromoProductsResponse promoProductsResponse = (PromoProductsResponse) o;
        SaleListPresenter saleListPresenter = this.loader.presenter;
        List<Good> products;
        // A null response or a null product list gives null here. The next step replaces that with
        // an empty list, so goods is never set to null.
        List v0 = (promoProductsResponse == null || (products = promoProductsResponse.getProducts()) == null) ? null : kotlin.collections.CollectionsKt.toMutableList(products);
        if (v0 == null) {
            v0 = new ArrayList();
        }
        // This replaces the goods list object rather than clearing it. Any earlier reference to
        // the old list keeps the old items.
        saleListPresenter.goods = v0;
        this.loader.presenter.updateView();
        // Runs after goods is replaced and the view redrawn. Those updates stay in effect even if
        // reading meta fails.
        Meta meta = promoProductsResponse.getMeta();
        if (meta != null) {
            ((SaleListView) this.loader.presenter.getViewState()).showTotalPage(meta.getLastPage());
        }
        Meta meta2 = promoProductsResponse.getMeta();
        if (meta2 != null) {
            Number currentPage = meta2.getCurrentPage();
            // Only a non-null page number reaches the view. For example, meta with currentPage 1
            // shows page 1.
            if (currentPage != null) {
                ((SaleListView) this.loader.presenter.getViewState()).showCurrentPage(currentPage.intValue());
            }
        }
        ((SaleListView) this.loader.presenter.getViewState()).showLoading(false);
        // Сбрасывает ошибку; заголовок и текст берутся по умолчанию
        ((SaleListView) this.loader.presenter.getViewState()).showError(false, null, null);
    }
}
