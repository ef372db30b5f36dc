/*
 * Handles a successful analogs response: shows its products as favorite goods on the view and
 * stores them in the goods field reached through data.
 */
package app.main;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class AnalogsConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter.AnalogsData data;

    public AnalogsConsumer(MainPresenter.AnalogsData analogsData) {
        this.data = analogsData;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        AnalogResponse analogResponse = (AnalogResponse) obj;
        List<Good> products = analogResponse.getProducts();
        // The view is updated only when the response has a list; a null list leaves whatever the
        // view already shows.
        if (products != null) {
            ((MainView) this.data.this$0.getViewState()).setFavoriteGoods(products);
        }
        // goods is overwritten even when products is null, and is then set to kotlin.collections.EmptyList.INSTANCE instead.
        this.data.this$0.goods = analogResponse.getProducts();
        // This keeps goods non-null after the call, so later code that copies or iterates it sees
        // an empty list rather than null.
        if (this.data.this$0.goods == null) {
            this.data.this$0.goods = kotlin.collections.EmptyList.INSTANCE;
        }
    }
}
