/*
 * Success handler for a cart reload: clears the loading indicator, then pushes the response's cart
 * to the basket view.
 */
package app.basket.support;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;

public final class CartReloadConsumer<T> implements Consumer {
    public final BasketPresenter presenter;

    @Override
    public final void accept(final Object obj) {
        final CartResponse response = (CartResponse) obj;
        this.presenter.getViewState().setLoading(false);
        final Cart cart = response.getCart();
        // A null cart leaves the basket on screen unchanged; only the loading flag is reset.
        if (cart != null) {
            this.presenter.getViewState().setBasket(cart);
        }
    }

    public CartReloadConsumer(final BasketPresenter presenter) {
        this.presenter = presenter;
    }
}
