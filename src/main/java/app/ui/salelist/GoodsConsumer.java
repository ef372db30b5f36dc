/*
 * Applies a freshly loaded goods page. It replaces presenter.goods with a mutable copy of the
 * response data and redraws through updateView. It then forwards the meta's last page and current
 * page to the view, and finally clears the loading and error states.
 */
package app.ui.salelist;

import java.util.ArrayList;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class GoodsConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter.GoodsLoader loader;

    public GoodsConsumer(SaleListPresenter.GoodsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Object o) {
        GoodsResponse goodsResponse = (GoodsResponse) o;
        // Null data becomes an empty ArrayList, so after this goods is a mutable list.
        // PromoPageConsumer relies on that when it appends with addAll.
        this.loader.presenter.goods = goodsResponse.getData() != null ? kotlin.collections.CollectionsKt.toMutableList(goodsResponse.getData()) : new ArrayList();
        this.loader.presenter.updateView();
        Meta meta = goodsResponse.getMeta();
        // Each pagination value is sent only when present. A missing meta leaves the view's
        // earlier total and current page in place.
        if (meta != null) {
            ((SaleListView) this.loader.presenter.getViewState()).showTotalPage(meta.getLastPage());
        }
        Meta meta2 = goodsResponse.getMeta();
        if (meta2 != null) {
            Number currentPage = meta2.getCurrentPage();
            // currentPage is read as a Number and converted with intValue. A null value skips the
            // update.
            if (currentPage != null) {
                ((SaleListView) this.loader.presenter.getViewState()).showCurrentPage(currentPage.intValue());
            }
        }
        ((SaleListView) this.loader.presenter.getViewState()).showLoading(false);
        // Сбрасывает ошибку; заголовок и текст берутся по умолчанию
        ((SaleListView) this.loader.presenter.getViewState()).showError(false, null, null);
    }
}
