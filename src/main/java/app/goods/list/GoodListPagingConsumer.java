/*
 * RxJava success callback for a further page of goods, reached through a Pager that holds the list
 * presenter; it appends the page's products in the view and stores them on the presenter.
 */
package app.goods.list;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.EmptyList;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter.Pager;

public final class GoodListPagingConsumer<T> implements Consumer<AnalogResponse> {
   public final Pager pager;

   @Override
   public void accept(AnalogResponse response) {
      List<Good> prods = response.getProducts();
      // With no products the view call is skipped and nothing is appended.
      if (prods != null) {
         ((GoodListView)this.pager.presenter.getViewState()).appendGoods(prods);
      }

      GoodListPresenter target = this.pager.presenter;
      List products = response.getProducts();
      // A response without products leaves the presenter with an empty list
      if (products == null) {
         products = (List)EmptyList.INSTANCE;
      }

      // The field is replaced by this page's products, not extended: after pages of 20 and 5 goods
      // it holds only the 5.
      target.goods = products;
   }

   public GoodListPagingConsumer(Pager pager) {
      this.pager = pager;
   }
}
