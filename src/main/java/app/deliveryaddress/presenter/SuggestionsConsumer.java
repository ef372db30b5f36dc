/*
 * Takes an address suggestions response and sends its suggestion list to the presenter's view
 * state, which forwards it to attached views and registers it as a command.
 */
package app.deliveryaddress.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.AddressSuggestion;
import ru.pelvonor.farmakopeika.domain.models.response.AddressSuggestionsResponse;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter;

public final class SuggestionsConsumer<T> implements Consumer {
    public final DeliveryAddressPresenter presenter;

    public SuggestionsConsumer(DeliveryAddressPresenter deliveryAddressPresenter) {
        this.presenter = deliveryAddressPresenter;
    }

    @Override
    public void accept(Object obj) {
        List<AddressSuggestion> suggestions = ((AddressSuggestionsResponse) obj).getSuggestions();
        // A response with a null list is dropped, so the view gets no call and keeps whatever it
        // last received.
        if (suggestions != null) {
            ((DeliveryAddressView) this.presenter.getViewState()).setSuggestions(suggestions);
        }
    }
}
