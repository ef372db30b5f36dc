/*
 * View contract for the barcode reader screen, driven through BarcodeReaderViewState. The
 * interface-level strategy keeps only the latest call of each method for replay, while showMessage
 * is delivered once.
 */
package app.search.barcode;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.pelvonor.farmakopeika.domain.models.DataError;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface BarcodeReaderView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String text);

    void setError(boolean status, String errorMessage, String dialogTitle);

    void showDialog(DataError error);

    void setLoading(boolean status);
}
