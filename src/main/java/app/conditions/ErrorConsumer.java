/*
 * Handles a failed conditions request. It clears loading, maps the throwable through the
 * presenter's error handler, and shows the result in exactly one way, chosen in priority order: a
 * text message, then a dialog, then an inline error. A message equal to the no-connection string
 * opens a placeholder screen through the router instead of being shown.
 */
package app.conditions;

import kotlin.jvm.internal.Intrinsics;

import app.navigation2.PlaceholderScreen;
import app.network.ErrorMapper;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.conditions.ConditionsPresenterCallback;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ConditionsPresenterCallback owner;

    public ErrorConsumer(ConditionsPresenterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object error) {
        ((ConditionsView)owner.presenter.getViewState()).setLoading(false);
        ErrorMapper.ErrorResult errorResult = owner.presenter.errorHandler.toErrorResult((Throwable) error);
        // Null and empty text both count as absent, so an empty string falls through to the dialog
        // and inline-error checks; if all three are absent, only loading is cleared.
        if (!(errorResult.stringError == null || errorResult.stringError.length() == 0)) {
            String errorText = errorResult.stringError;
            if(Intrinsics.areEqual(errorText, owner.presenter.resourceManager.getString(R.string.error_no_internet_connection))) {
                // Without a connection a separate screen is opened instead of a message
                owner.presenter.router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            } else {
                ((ConditionsView)owner.presenter.getViewState()).showMessage(errorResult.stringError);
            }
        } else if (errorResult.dataError != null) ((ConditionsView)owner.presenter.getViewState()).showDialog(errorResult.dataError);
        else if (errorResult.viewError != null) ((ConditionsView)owner.presenter.getViewState()).setError(true, errorResult.viewError.getMessage(),errorResult.viewError.getTimer());
    }
}
