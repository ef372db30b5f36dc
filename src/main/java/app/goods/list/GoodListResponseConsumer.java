/*
 * Consumer for the AnalogResponse of the getAnalogs request started by GoodListCityConsumer. It
 * fixes the last page at 1, either shows the products or flags an empty result with the barcode
 * notice, then unblocks the view and ends loading.
 */
package app.goods.list;

import app.common.view.UiExtensions;
import io.reactivex.functions.Consumer;
import java.util.List;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;

public final class GoodListResponseConsumer<T> implements Consumer {
    public final GoodListCityConsumer owner;

    public GoodListResponseConsumer(GoodListCityConsumer goodListCityConsumer) {
        this.owner = goodListCityConsumer;
    }

    @Override
    public final void accept(Object obj) {
        AnalogResponse analogResponse = (AnalogResponse) obj;
        // The last page is set to 1 on every response.
        this.owner.presenter.getViewState().setLastPage(1);
        List<Good> products = analogResponse.getProducts();
        // A null product list is treated the same as an empty one: no products are shown, and
        // showNotice gets true.
        if (products == null || products.isEmpty()) {
            this.owner.presenter.getViewState().showNotice(this.owner.presenter.barcode, true);
        } else {
            GoodListView goodListView = (GoodListView) this.owner.presenter.getViewState();
            // Products are shown before the notice is set to false.
            goodListView.showProducts(products);
            this.owner.presenter.getViewState().showNotice(this.owner.presenter.barcode, false);
        }
        // Both final steps run on either branch, so the view ends unblocked and not loading after
        // any successful response.
        UiExtensions.setBlockedState(this.owner.presenter.getViewState(), false);
        this.owner.presenter.getViewState().setLoading(false);
    }
}
