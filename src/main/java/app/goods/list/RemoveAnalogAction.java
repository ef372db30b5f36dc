/*
 * RxJava completion action that drops one good from the analogs presenter's list and then
 * refreshes the view with the result.
 */
package app.goods.list;

import java.util.List;

import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;

// Removes the good from a copy of the presenter's list and pushes the list to the view.
public final class RemoveAnalogAction implements Action {
   public final Good good;
   public final AnalogsPresenter presenter;

   @Override
   public final void run() {
      AnalogsPresenter target = this.presenter;
      // List.remove(Object) deletes only the first element equal to the good; if none matches, the
      // copy is unchanged but is still assigned and sent to the view.
      List list = CollectionsKt.toMutableList((Iterable)target.analogs);
      Good removed = this.good;
      (list).remove(removed);
      target.analogs = list;
      ((GoodListView2)this.presenter.getViewState()).setFavoriteGoods(this.presenter.analogs);
   }

   public RemoveAnalogAction(AnalogsPresenter presenter, Good good) {
      this.presenter = presenter;
      this.good = good;
   }
}
