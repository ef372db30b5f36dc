/*
 * Declares the screen commands a presenter sends while the user picks a delivery variant: list
 * contents, empty flag, error panel, message, dialog and loading flag. The strategy set on the
 * interface keeps only the latest call of each method for replay.
 */
package app.homedelivery.variants;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface SelectOrderVariantView extends MvpView {

    void setEmptyVariants(boolean isEmpty);

    void setVariants(List<VariantDelivery> variants);

    void showMessage(String message);

    void setError(boolean hasError, String errorTitle, String errorPayload);

    void showDialog(DataError error);

    void showLoading(boolean isLoading);
}
