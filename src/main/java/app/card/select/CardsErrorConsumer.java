/*
 * Error callback for the card-list load that turns a Throwable into feedback on the card-selection
 * presenter. It first clears the loading flag, then maps the error through the presenter's
 * ErrorMapper and picks at most one outcome. With no error text it shows a dialog; when the text
 * equals the no-connection resource string it opens the placeholder screen; otherwise it shows a
 * message.
 */
package app.card.select;

import app.location.foreground.StringResolver;
import app.navigation2.PlaceholderScreen;
import app.network.ErrorMapper;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.presentation.main.card.card_select.CardSelectPresenter;

public final class CardsErrorConsumer implements Consumer {
    public final CardSelectPresenter presenter;

    public CardsErrorConsumer(CardSelectPresenter cardSelectPresenter) {
        this.presenter = cardSelectPresenter;
    }

    @Override
    public void accept(Object value) {
        Throwable th = (Throwable) value;
        // Cleared first so the spinner stops in every branch, including those that end up showing
        // nothing.
        this.presenter.getViewState().setLoading(false);
        ErrorMapper handleError = this.presenter.errorHandler;
        ErrorMapper.ErrorResult handleErrorResult = handleError.toErrorResult(th);
        String str = handleErrorResult.stringError;
        // A null or empty text falls back to the DataError, and if that is null too the error is
        // dropped without any feedback.
        if (str == null || str.length() == 0) {
            DataError dataError = handleErrorResult.dataError;
            if (dataError != null) {
                this.presenter.getViewState().showDialog(dataError);
                return;
            }
            return;
        }
        // The check compares resolved text, so the navigation branch depends on ErrorMapper
        // returning exactly the same string as the resource.
        String str2 = handleErrorResult.stringError;
        StringResolver resourceManager = this.presenter.resourceManager;
        // Without a connection the placeholder screen is opened instead of showing the message
        if (Intrinsics.areEqual(str2, resourceManager.getString(R.string.error_no_internet_connection))) {
            Router router = this.presenter.router;
            // With no router, the no-connection error ends here without a message.
            if (router != null) {
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                return;
            }
            return;
        }
        CardSelectView viewState = this.presenter.getViewState();
        String str3 = handleErrorResult.stringError;
        // Cannot be null here, because the null-or-empty branch above has already returned.
        Intrinsics.checkNotNull(str3);
        viewState.showMessage(str3);
    }
}
