/*
 * Consumer for a GoodsResponse received through GoodsSearchConsumer. It shows the response's
 * goods, advances the presenter's loadState, and passes the response's current page to the view's
 * setMinPrice.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import java.util.List;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;

public final class GoodListMorePageConsumer<T> implements Consumer {
    public final GoodsSearchConsumer owner;

    public GoodListMorePageConsumer(GoodsSearchConsumer goodsSearchConsumer) {
        this.owner = goodsSearchConsumer;
    }

    @Override
    public final void accept(Object obj) {
        GoodsResponse goodsResponse = (GoodsResponse) obj;
        List<Good> data = goodsResponse.getData();
        // A response without data leaves the shown goods untouched, but the later steps still run.
        if (data != null) {
            ((GoodListView) this.owner.presenter.getViewState()).showGoods(data);
        }
        // loadState goes up by one on every response, even when data and meta are both null.
        this.owner.presenter.loadState++;
        Meta meta = goodsResponse.getMeta();
        if (meta != null) {
            Number currentPage = meta.getCurrentPage();
            if (currentPage != null) {
                // intValue truncates, so a current page of 3 gives setMinPrice(3), and 3.7 would
                // also give 3. A missing meta or page skips the call.
                int intValue = currentPage.intValue();
                this.owner.presenter.getViewState().setMinPrice(intValue);
            }
        }
    }
}
