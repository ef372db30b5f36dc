/*
 * Turns a failed promocode check into a status for the view. An HTTP 401 becomes NOT_AUTHORIZED,
 * while any other HTTP code, such as 500, and any non-HTTP error become ERROR.
 */
package app.seldenex;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class PromocodeErrorConsumer<T> implements Consumer<Throwable> {
    public final CreateOrderPresenter presenter;

    public PromocodeErrorConsumer(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        if (error instanceof retrofit2.HttpException) {
            this.presenter.getViewState().onPromocodeChecked(((retrofit2.HttpException) error).code() == 401 ? "NOT_AUTHORIZED" : "ERROR");
        } else {
            this.presenter.getViewState().onPromocodeChecked("ERROR");
        }
    }
}
