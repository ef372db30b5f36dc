/*
 * Handles a successful CartResponse by turning loading off and, when the response carries a cart,
 * showing it through the basket view state.
 */
package app.basket.support;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter;

public final class CartSuccessConsumer<T> implements Consumer {
    public final BasketPresenter presenter;

    @Override
    public final void accept(final Object obj) {
        final CartResponse response = (CartResponse) obj;
        this.presenter.getViewState().setLoading(false);
        final Cart cart = response.getCart();
        // With a null cart no setBasket command is issued, so the view state keeps replaying the
        // last cart it was given.
        if (cart != null) {
            this.presenter.getViewState().setBasket(cart);
        }
    }

    public CartSuccessConsumer(final BasketPresenter presenter) {
        this.presenter = presenter;
    }
}
