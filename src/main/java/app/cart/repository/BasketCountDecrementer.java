/*
 * As an RxJava Consumer, lowers the basket count stored in the shared AppPrefs by one each time it
 * receives a cart response.
 */
package app.cart.repository;

import app.prefs.AppPrefs;

import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;

public final class BasketCountDecrementer<T> implements io.reactivex.functions.Consumer {
    public final CartUseCase cartUseCase;

    public BasketCountDecrementer(CartUseCase cartUseCase) {
        this.cartUseCase = cartUseCase;
    }

    @Override
    public void accept(Object obj) {
        CartResponse response = (CartResponse) obj;
        // Zero is left as it is: a stored count of 2 becomes 1, but 0 stays 0.
        if (cartUseCase.pref.getBasketCount() != 0) {
            AppPrefs pref = this.cartUseCase.pref;
            pref.setBasketCount(pref.getBasketCount() - 1);
        }
    }
}
