/*
 * Turns the view's promo loading indicator on whenever it receives a Disposable, whose value it
 * ignores; HideLoadingAction turns the same indicator off.
 */
package app.seldenex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final CreateOrderPresenter presenter;

    public ShowLoadingConsumer(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.presenter.getViewState().setPromoLoading(true);
    }
}
