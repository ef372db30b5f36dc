/*
 * Turns a failed request into screen feedback: it stops loading, maps the throwable through the
 * presenter's ErrorMapper and picks one outcome. A no-connection message retries the last request
 * instead of being shown. Any other string becomes a message. Without a string, a DataError opens
 * a dialog, and failing that a view error sets the inline error with its timer.
 */
package app.homedelivery.createorder;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter;

public final class ErrorHandlingConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateOrderDeliveryPresenter presenter;

    public ErrorHandlingConsumer(CreateOrderDeliveryPresenter createOrderDeliveryPresenter) {
        this.presenter = createOrderDeliveryPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        this.presenter.getViewState().setLoading(false);
        ErrorMapper errorMapper = this.presenter.errorHandler;
        ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(th2);
        // A non-empty stringError takes priority over dataError and viewError. A result with none
        // of the three shows nothing beyond clearing loading.
        if (!(errorResult.stringError == null || errorResult.stringError.length() == 0)) {
            String str = errorResult.stringError;
            StringResolver stringResolver = this.presenter.resourceManager;
            String string = stringResolver.getString(R.string.error_no_internet_connection);
            if (str.equals(string)) {
                this.presenter.retryLastRequest();
                return;
            } else {
                this.presenter.getViewState().showMessage(errorResult.stringError);
                return;
            }
        }
        if (errorResult.dataError != null) {
            this.presenter.getViewState().showDialog(errorResult.dataError);
        } else if (errorResult.viewError != null) {
            this.presenter.getViewState().setError(true, errorResult.viewError.getMessage(), errorResult.viewError.getTimer());
        }
    }
}
