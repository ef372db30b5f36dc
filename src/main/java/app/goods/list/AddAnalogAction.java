/*
 * Runs as an RxJava completion action that appends one good to the analogs presenter's list and
 * then hands the new list to the view.
 */
package app.goods.list;

import java.util.List;

import io.reactivex.functions.Action;
import kotlin.collections.CollectionsKt;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;

// Adds the good to a copy of the presenter's list and pushes the list to the view.
public final class AddAnalogAction implements Action {
   public final Good good;
   public final AnalogsPresenter presenter;

   @Override
   public final void run() {
      AnalogsPresenter target = this.presenter;
      // The presenter's field is swapped for a fresh mutable copy rather than changed in place;
      // add does not check for duplicates, so a good already present appears twice.
      List list = CollectionsKt.toMutableList((Iterable)target.analogs);
      Good added = this.good;
      (list).add(added);
      target.analogs = list;
      ((GoodListView2)this.presenter.getViewState()).setFavoriteGoods(this.presenter.analogs);
   }

   public AddAnalogAction(AnalogsPresenter presenter, Good good) {
      this.presenter = presenter;
      this.good = good;
   }
}
