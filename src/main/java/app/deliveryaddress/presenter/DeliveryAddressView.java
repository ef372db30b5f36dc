/*
 * Declares the screen operations the delivery address presenter drives: filling in the address for
 * a city, showing suggestions, messages, errors, dialogs, loading and progress.
 */
package app.deliveryaddress.presenter;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.AddressSuggestion;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;

/**
 * Every command uses the one-execution strategy, so each call reaches an attached view once and is
 * not replayed after it has run.
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DeliveryAddressView extends MvpView {
    void setDeliveryAddress(String cityId, DeliveryAddress deliveryAddress);

    void setSuggestions(List<AddressSuggestion> suggestions);

    void showMessage(String message);

    void setError(boolean flag, String title, String message);

    void showDialog(DataError error);

    void setLoading(boolean loading);

    void showProgress(boolean visible);

    void setErrors(boolean hasError, List<ErrorResponse.ValidationError> errors);
}
