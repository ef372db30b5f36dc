/*
 * RxJava completion callback that appends the captured good to the presenter's goods list. It then
 * pushes the updated list to the view through setFavoriteGoods.
 */
package app.main;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class AddGoodToBasketAction implements io.reactivex.functions.Action {

    public final MainPresenter presenter;
    public final ru.pelvonor.farmakopeika.domain.models.Good good;

    public AddGoodToBasketAction(MainPresenter mainPresenter, Good good) {
        this.presenter = mainPresenter;
        this.good = good;
    }

    @Override
    public final void run() {
        MainPresenter mainPresenter = this.presenter;
        // The list is copied into a new mutable list and the field is reassigned. Any earlier list
        // reference, such as one held by a queued view command, therefore keeps its old contents.
        List list = kotlin.collections.CollectionsKt.toMutableList(mainPresenter.goods);
        ((ArrayList) list).add(this.good);
        mainPresenter.goods = list;
        MainView viewState = this.presenter.getViewState();
        viewState.setFavoriteGoods(this.presenter.goods);
    }
}
