/*
 * RxJava Action that appends one good to the GoodListPresenter's goods and then passes the whole
 * updated list to the view's appendGoods.
 */
package app.goods.list;

import io.reactivex.functions.Action;
import java.util.ArrayList;
import java.util.List;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListAddRunnable implements Action {
    public final GoodListPresenter presenter;
    public final Good good;

    public GoodListAddRunnable(GoodListPresenter goodListPresenter, Good good) {
        this.presenter = goodListPresenter;
        this.good = good;
    }

    @Override
    public final void run() {
        GoodListPresenter goodListPresenter = this.presenter;
        // The list is copied, extended and assigned back rather than changed in place. The good
        // goes at the end, and a duplicate is added again.
        List goods = kotlin.collections.CollectionsKt.toMutableList(goodListPresenter.goods);
        ((ArrayList) goods).add(this.good);
        goodListPresenter.goods = goods;
        ((GoodListView) this.presenter.getViewState()).appendGoods(this.presenter.goods);
    }
}
