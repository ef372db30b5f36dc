/*
 * Consumer for the GoodsResponse of the searchProducts request started by
 * GoodListCitySearchConsumer. It shows the goods, advances the presenter's loadState, and forwards
 * the response's current page to the view's setMinPrice.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import java.util.List;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;

public final class GoodListPageConsumer<T> implements Consumer {
    public final GoodListCitySearchConsumer owner;

    public GoodListPageConsumer(GoodListCitySearchConsumer goodListCitySearchConsumer) {
        this.owner = goodListCitySearchConsumer;
    }

    @Override
    public final void accept(Object obj) {
        GoodsResponse goodsResponse = (GoodsResponse) obj;
        List<Good> data = goodsResponse.getData();
        // A null data list skips showGoods, and the remaining steps still run.
        if (data != null) {
            ((GoodListView) this.owner.presenter.getViewState()).showGoods(data);
        }
        // The increment happens for every response, so after two successful responses a loadState
        // that started at 0 is 2, and that value is sent by the next searchProducts call.
        this.owner.presenter.loadState++;
        Meta meta = goodsResponse.getMeta();
        if (meta != null) {
            Number currentPage = meta.getCurrentPage();
            if (currentPage != null) {
                // Number.intValue truncates any fraction. With no meta or no current page,
                // setMinPrice is not called.
                int intValue = currentPage.intValue();
                this.owner.presenter.getViewState().setMinPrice(intValue);
            }
        }
    }
}
