/*
 * Takes an analogs response, shows its products as the view's favorite goods and stores them in
 * the presenter's analogs field.
 */
package app.goods.list;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.collections.EmptyList;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter.AnalogsResultOwner;

public final class AnalogsResultConsumer<T> implements Consumer<AnalogResponse> {
    public final AnalogsResultOwner owner;

    @Override
    public final void accept(final AnalogResponse data) {
        final List<Good> products = data.getProducts();
        // Null products skip the view update but still reach the assignment below.
        if (products != null) {
            ((GoodListView2)this.owner.presenter.getViewState()).setFavoriteGoods(products);
        }

        final AnalogsPresenter presenter = this.owner.presenter;
        final List<Good> analogs = data.getProducts();
        // The field is never set to null here: a response without products stores Kotlin's shared
        // empty list, so code reading analogs after this runs can iterate it without a null check.
        if (analogs == null) {
            presenter.analogs = EmptyList.INSTANCE;
        } else {
            presenter.analogs = analogs;
        }
    }

    public AnalogsResultConsumer(final AnalogsResultOwner owner) {
        this.owner = owner;
    }
}
