/*
 * Shows the products of an analogs response on the GoodListView2 view state, then turns loading
 * off and clears the error state on every response.
 */
package app.goods.list;

import java.util.List;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter.AnalogsOwner;

public final class AnalogsLoadedConsumer<T> implements Consumer<AnalogResponse> {
    public final AnalogsOwner owner;

    @Override
    public final void accept(final AnalogResponse data) {
        final List<Good> products = data.getProducts();
        // With null products the view keeps the list it showed before, but the loading and error
        // reset below still run, so the screen leaves its loading state either way.
        if (products != null) {
            ((GoodListView2)this.owner.presenter.getViewState()).setGoods(products);
        }

        ((GoodListView2)this.owner.presenter.getViewState()).setLoading(false);
        ((GoodListView2)this.owner.presenter.getViewState()).setError(false, null, null);}

    public AnalogsLoadedConsumer(final AnalogsOwner owner) {
        this.owner = owner;
    }
}
