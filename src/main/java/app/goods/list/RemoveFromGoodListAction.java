/*
 * RxJava completion action that removes one good from the list presenter's goods and sends the
 * whole remaining list to the view through appendGoods.
 */
package app.goods.list;

import java.util.List;

import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

// Removes the good from a copy of the presenter's list and pushes the list to the view.
public final class RemoveFromGoodListAction implements Action {
   public final Good good;
   public final GoodListPresenter presenter;

   @Override
   public final void run() {
      GoodListPresenter target = this.presenter;
      // A fresh mutable copy replaces the presenter's field; only the first equal element is
      // removed, and an absent good still triggers the view update.
      List list = CollectionsKt.toMutableList((Iterable)target.goods);
      Good removed = this.good;
      (list).remove(removed);
      target.goods = list;
      ((GoodListView)this.presenter.getViewState()).appendGoods(this.presenter.goods);
   }

   public RemoveFromGoodListAction(GoodListPresenter presenter, Good good) {
      this.presenter = presenter;
      this.good = good;
   }
}
