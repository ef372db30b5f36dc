/*
 * RxJava consumer that takes a CartResponse and pushes its cart to the BelbeTec view through
 * setBasket.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecCartConsumer<T> implements Consumer {
    public final BelbeTecPresenter presenter;

    public BelbeTecCartConsumer(BelbeTecPresenter belbeTecPresenter) {
        this.presenter = belbeTecPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Cart cart = ((CartResponse) obj).getCart();
        // A response without a cart leaves the view's basket as it was.
        if (cart != null) {
            ((BelbeTecView) this.presenter.getViewState()).setBasket(cart);
        }
    }
}
