/*
 * RxJava error callback for the good list: every Throwable it receives is passed unchanged to the
 * list presenter's handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListErrorConsumer<T> implements Consumer<Throwable> {
   public final GoodListPresenter presenter;

   @Override
   public void accept(Throwable error) {
      GoodListPresenter target = this.presenter;
      target.handleError(error);
   }

   public GoodListErrorConsumer(GoodListPresenter presenter) {
      this.presenter = presenter;
   }
}
