/*
 * RxJava completion callback that adds one good to the presenter's goodsCache and then shows the
 * whole updated cache in the view's favorite-goods section.
 */
package app.ui.salelist;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class AddGoodToBasketAction implements io.reactivex.functions.Action {
    public final SaleListPresenter presenter;
    public final Good good;

    public AddGoodToBasketAction(SaleListPresenter saleListPresenter, Good good) {
        this.presenter = saleListPresenter;
        this.good = good;
    }

    @Override
    public final void run() {
        // The cache is copied into a new mutable list, and the copy is then assigned back to the
        // field, so the previous list object is never changed in place. The ArrayList cast relies
        // on this copy being an ArrayList.
        List<Good> list = kotlin.collections.CollectionsKt.toMutableList(this.presenter.goodsCache);
        ((ArrayList) list).add(this.good);
        this.presenter.goodsCache = list;
        ((SaleListView) this.presenter.getViewState()).showFavoriteGoods(this.presenter.goodsCache);
    }
}
