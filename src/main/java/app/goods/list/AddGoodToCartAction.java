/*
 * Appends one Good to the presenter's favorites list and pushes the updated list to the BelbeTec
 * view, as an RxJava Action that takes no input when it runs.
 */
package app.goods.list;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class AddGoodToCartAction implements Action {
    public final BelbeTecPresenter presenter;
    public final Good good;

    @Override
    public final void run() {
        // toMutableList builds a new ArrayList, so the old favorites list stays as it was until
        // the new one replaces it, and only then does the view receive it.
        List goods = CollectionsKt.toMutableList(this.presenter.favorites);
        ((ArrayList)goods).add(good);
        presenter.favorites = goods;
        ((BelbeTecView)this.presenter.getViewState()).setFavoriteGoods(this.presenter.favorites);
    }

    public AddGoodToCartAction(final BelbeTecPresenter presenter, final Good good) {
        this.presenter = presenter;
        this.good = good;
    }
}
