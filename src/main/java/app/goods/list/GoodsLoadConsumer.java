/*
 * Handles the goods response started by CityChangeHandler. It ends the loading and blocked states
 * on every response, then either resets the screen or applies the response: paging and price
 * defaults from its meta go to the view and the catalog filter, and the goods go to showProducts.
 */
package app.goods.list;

import java.util.Collection;
import java.util.List;

import app.common.view.UiExtensions;
import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.GoodsResponse;

public final class GoodsLoadConsumer<T> implements Consumer<GoodsResponse> {
    public final CityChangeHandler presenter;

    @Override
    public final void accept(final GoodsResponse data) {
        this.presenter.presenter.getViewState().setLoading(false);
        UiExtensions.setBlockedState(this.presenter.presenter.getViewState(), false);
        final GoodsResponse response;
        // Without a pending filter an empty result switches the screen to its default state
        dataCheck: {
            if (this.presenter.presenter.filterPending) {
                response = data;
            } else {
                final Collection goods = (Collection)data.getData();
                if (goods != null) {
                    // XOR with true negates, so this holds for a non-empty list.
                    if (goods.isEmpty() ^ true) {
                        response = data;
                        break dataCheck;
                    }
                }

                UiExtensions.setActiveDefault(this.presenter.presenter.getViewState());
                return;
            }
        }

        final Meta meta = response.getMeta();
        if (meta != null) {
            this.presenter.presenter.getViewState().setLastPage(meta.getLastPage());
            final Number minPrice = meta.getProductsMinPrice();
            if (minPrice != null) {
                // Each bound from the response becomes the filter's default only when present; a
                // missing one keeps the previous default.
                this.presenter.presenter.catalogFilter.setProductsDefaultMinPrice(minPrice.intValue());
            }

            final Number maxPrice = meta.getProductsMaxPrice();
            if (maxPrice != null) {
                this.presenter.presenter.catalogFilter.setProductsDefaultMaxPrice(maxPrice.intValue());
            }
        }

        final List<Good> products = data.getData();
        if (products != null) {
            ((GoodListView)this.presenter.presenter.getViewState()).showProducts(products);
        }
    }

    public GoodsLoadConsumer(final CityChangeHandler handler) {
        this.presenter = handler;
    }
}
