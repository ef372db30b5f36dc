/*
 * RxJava error callback for page loads: it reaches the list presenter through the Pager and hands
 * any Throwable to its handleError, the same path GoodListErrorConsumer uses.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter.Pager;

public final class GoodListPagingErrorConsumer<T> implements Consumer<Throwable> {
   public final Pager pager;

   @Override
   public void accept(Throwable error) {
      GoodListPresenter target = this.pager.presenter;
      target.handleError(error);
   }

   public GoodListPagingErrorConsumer(Pager pager) {
      this.pager = pager;
   }
}
