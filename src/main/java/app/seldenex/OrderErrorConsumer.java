/*
 * Maps a failed order request to one view reaction after stopping the loading state. The
 * presenter's errorHandler turns the throwable into a result whose fields are checked in order. A
 * non-empty string error either sends the user to the no-internet screen, when it equals that
 * resource string, or is shown as a message. Otherwise a DataError is shown as a dialog, and
 * failing that a ViewError sets the inline error with its message and timer.
 */
package app.seldenex;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class OrderErrorConsumer<T> implements Consumer<Throwable> {
    public final CreateOrderPresenter presenter;

    public OrderErrorConsumer(CreateOrderPresenter createOrderPresenter) {
        this.presenter = createOrderPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        // Cleared first, so even a missing errorHandler leaves loading off before the throw.
        this.presenter.getViewState().setLoading(false);
        ErrorMapper errorMapper = this.presenter.errorHandler;
        if (errorMapper != null) {
            Intrinsics.checkNotNullExpressionValue(error, "it");
            ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(error);
            String errorText = errorResult.stringError;
            // Only a string with at least one character is used; a null or empty one passes
            // control to the DataError and ViewError checks.
            if (!(errorText == null || errorText.length() == 0)) {
                String stringError = errorResult.stringError;
                StringResolver stringResolver = this.presenter.resourceManager;
                if (stringResolver != null) {
                    if (Intrinsics.areEqual(stringError, stringResolver.getString(R.string.error_no_internet_connection))) {
                        CreateOrderPresenter.navigateToNoInternet(this.presenter);
                    } else {
                        SeldeNexView viewState = this.presenter.getViewState();
                        String messageText = errorResult.stringError;
                        Intrinsics.checkNotNull(messageText);
                        viewState.showMessage(messageText);
                    }
                } else {
                    // Throws when the presenter has no resourceManager, but only on the
                    // string-error path; dialog and inline errors do not need it.
                    Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                    throw null;
                }
            } else if (errorResult.dataError != null) {
                SeldeNexView viewState = this.presenter.getViewState();
                DataError dataError = errorResult.dataError;
                Intrinsics.checkNotNull(dataError);
                viewState.showDialog(dataError);
            } else if (errorResult.viewError != null) {
                SeldeNexView viewState = this.presenter.getViewState();
                ViewError viewError = errorResult.viewError;
                Intrinsics.checkNotNull(viewError);
                String message = viewError.getMessage();
                ViewError timerViewError = errorResult.viewError;
                Intrinsics.checkNotNull(timerViewError);
                viewState.setError(true, message, timerViewError.getTimer());
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
    }
}
