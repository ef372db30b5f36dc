/*
 * Drops one good from the presenter's goods list and shows the resulting list as the view's
 * favorite goods.
 */
package app.main;

import java.util.List;

import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class RemoveGoodAction implements Action {
    public final /* synthetic */ Good $good;
    public final /* synthetic */ MainPresenter presenter;

    public RemoveGoodAction(MainPresenter mainPresenter, Good good) {
        this.presenter = mainPresenter;
        this.$good = good;
    }

    @Override // d.c.u.a
    public final void run() {
        // The code edits a mutable copy and then replaces goods, because goods can hold a
        // read-only list such as Kotlin's EmptyList.
        List list = kotlin.collections.CollectionsKt.toMutableList(this.presenter.goods);
        // remove matches by equals and drops only the first match; a good that is not in the list
        // leaves the list unchanged.
        list.remove(this.$good);
        this.presenter.goods = list;
        this.presenter.getViewState().setFavoriteGoods(this.presenter.goods);
    }
}
