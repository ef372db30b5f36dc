/*
 * RxJava error callback that passes any Throwable from an analogs stream unchanged to the
 * presenter's handleError, so failure handling stays in the presenter rather than in each
 * subscription.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;

public final class AnalogsErrorConsumer<T> implements Consumer<Throwable> {
   public final AnalogsPresenter presenter;

   @Override
   public void accept(Throwable error) {
      AnalogsPresenter target = this.presenter;
      target.handleError(error);
   }

   public AnalogsErrorConsumer(AnalogsPresenter presenter) {
      this.presenter = presenter;
   }
}
