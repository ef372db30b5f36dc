/*
 * Receives a navigation result and stores it in the create-order presenter's cityId.
 */
package app.seldenex;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class CardIdConsumer implements com.github.terrakok.cicerone.ResultListener {
    public final CreateOrderPresenter presenter;

    public CardIdConsumer(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void onResult(Object result) {
        // A null result throws here, and a value that is not a Long fails at the cast.
        Intrinsics.checkNotNullParameter(result, "it");
        this.presenter.cityId = (Long) result;
    }
}
