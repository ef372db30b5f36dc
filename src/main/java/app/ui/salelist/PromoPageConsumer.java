/*
 * Success callback of the next-page promo request made by CitySelectedConsumer. It advances the
 * presenter's pageIndex, appends the page's products to presenter.goods, and redraws through
 * updateView. It then updates the current-page indicator when meta has one. Unlike PromoConsumer,
 * it neither resets the loading or error state nor sends the total page count.
 */
package app.ui.salelist;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.PromoProductsResponse;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class PromoPageConsumer<T> implements io.reactivex.functions.Consumer {
    public final CitySelectedConsumer citySelectedConsumer;

    public PromoPageConsumer(CitySelectedConsumer citySelectedConsumer) {
        this.citySelectedConsumer = citySelectedConsumer;
    }

    @Override
    public void accept(Object o) {
        PromoProductsResponse promoProductsResponse = (PromoProductsResponse) o;
        SaleListPresenter saleListPresenter = this.citySelectedConsumer.presenter;
        // Страница загружена: сдвигаем номер и дописываем товары
        saleListPresenter.pageIndex = saleListPresenter.pageIndex + 1;
        List<Good> products;
        // A null response or a null product list appends nothing. pageIndex has already been
        // advanced anyway. Example: pageIndex 2 becomes 3 even for an empty page, so the next
        // request asks for page 3.
        List<Good> v0 = (promoProductsResponse != null && (products = promoProductsResponse.getProducts()) != null) ? kotlin.collections.CollectionsKt.toMutableList(products) : new ArrayList<>();
        // addAll mutates the existing goods list in place. It therefore needs the mutable list
        // that GoodsConsumer or PromoConsumer assigned earlier.
        this.citySelectedConsumer.presenter.goods.addAll(v0);
        this.citySelectedConsumer.presenter.updateView();
        Meta meta = promoProductsResponse.getMeta();
        if (meta != null) {
            Number currentPage = meta.getCurrentPage();
            if (currentPage != null) {
                // The page number reported by the server is shown, not the local pageIndex.
                this.citySelectedConsumer.presenter.getViewState().showCurrentPage(currentPage.intValue());
            }
        }
    }
}
