/*
 * Completion action run after a good is added to favorites. It copies the presenter's goods list,
 * appends the good, stores the copy back on the presenter and pushes it to the view as the
 * favorite goods.
 */
package app.clipboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

import kotlin.collections.CollectionsKt;

public final class FavoriteAddRunnable implements io.reactivex.functions.Action {
    public final ShowOfferPresenter presenter;
    public final Good good;

    public final void run() {
        // The work happens on a fresh copy, so the previous list object stays unchanged.
        List favoriteGoods = CollectionsKt.toMutableList((Collection)this.presenter.goods);
        ((ArrayList)favoriteGoods).add(this.good);
        this.presenter.goods = favoriteGoods;
        ((ShowOfferView)this.presenter.getViewState()).setFavoriteGoods(this.presenter.goods);
    }

    public FavoriteAddRunnable(ShowOfferPresenter presenter, Good good) {
        this.presenter = presenter;
        this.good = good;
    }
}
