/*
 * Completion action run after a good is removed from favorites. It copies the presenter's goods
 * list, drops the good from the copy, stores the copy on the presenter and sends it to the view as
 * the favorite goods.
 */
package app.clipboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

import kotlin.collections.CollectionsKt;

public final class FavoriteRemoveRunnable implements io.reactivex.functions.Action {
    public final ShowOfferPresenter presenter;
    public final Good good;

    public final void run() {
        List favoriteGoods = CollectionsKt.toMutableList((Collection)this.presenter.goods);
        ((ArrayList)favoriteGoods).remove(this.good);
        this.presenter.goods = favoriteGoods;
        ((ShowOfferView)this.presenter.getViewState()).setFavoriteGoods(this.presenter.goods);
    }

    public FavoriteRemoveRunnable(ShowOfferPresenter presenter, Good good) {
        this.presenter = presenter;
        this.good = good;
    }
}
