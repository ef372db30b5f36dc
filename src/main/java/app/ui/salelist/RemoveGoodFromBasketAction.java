/*
 * RxJava completion callback that removes one good from a copy of the presenter's goodsCache. It
 * stores the copy as the new cache and shows it as the favorite goods.
 */
package app.ui.salelist;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class RemoveGoodFromBasketAction implements io.reactivex.functions.Action {
    public final SaleListPresenter presenter;
    public final Good good;

    public RemoveGoodFromBasketAction(SaleListPresenter saleListPresenter, Good good) {
        super();
        this.presenter = saleListPresenter;
        this.good = good;
    }

    @Override
    public final void run() {
        // ArrayList.remove(Object) drops only the first element equal to the good by equals. If
        // nothing matches, the list stays the same but is still shown again.
        List list = kotlin.collections.CollectionsKt.toMutableList(this.presenter.goodsCache);
        ((ArrayList) list).remove(this.good);
        this.presenter.goodsCache = list;
        ((SaleListView) this.presenter.getViewState()).showFavoriteGoods(this.presenter.goodsCache);
    }
}
