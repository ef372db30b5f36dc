/*
 * Applies an analogs response to the favorites view: the product list is shown as the favorite
 * goods, then loading and any inline error are cleared.
 */
package app.favoriteproduct;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenterCallback;

public final class AnalogsConsumer<T> implements io.reactivex.functions.Consumer {
    public final FavoriteProductPresenterCallback owner;

    public AnalogsConsumer(FavoriteProductPresenterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object t) {
        AnalogResponse products = (AnalogResponse) t;

        List<Good> list = products.getProducts();
        // A null list keeps the goods already shown; loading and the error are cleared in either
        // case.
        if (list != null) {
            owner.presenter.getViewState().setFavoriteGoods(list);
        }
        owner.presenter.getViewState().setLoading(false);
        owner.presenter.getViewState().setError(false, null, null);
    }
}
