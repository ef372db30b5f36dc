/*
 * RxJava Action that removes one good from the BelbeTecPresenter's favorites and then sends the
 * updated list to the view through setFavoriteGoods.
 */
package app.goods.list;

import io.reactivex.functions.Action;
import java.util.ArrayList;
import java.util.List;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecRemoveRunnable implements Action {
    public final BelbeTecPresenter presenter;
    public final Good good;

    public BelbeTecRemoveRunnable(BelbeTecPresenter belbeTecPresenter, Good good) {
        this.presenter = belbeTecPresenter;
        this.good = good;
    }

    @Override
    public final void run() {
        BelbeTecPresenter belbeTecPresenter = this.presenter;
        // A mutable copy is edited and then assigned back, so the list the presenter held before
        // is never modified in place.
        List favorites = kotlin.collections.CollectionsKt.toMutableList(belbeTecPresenter.favorites);
        ((ArrayList) favorites).remove(this.good);
        // remove drops only the first element equal to the good by equals. If the good is absent,
        // the list is unchanged but is still reassigned and resent.
        belbeTecPresenter.favorites = favorites;
        ((BelbeTecView) this.presenter.getViewState()).setFavoriteGoods(this.presenter.favorites);
    }
}
