/*
 * Turns failures on the card-code screen into feedback for AddCardCodeView. onError first lets
 * BasePresenter handle the throwable, then converts it with ErrorMapper into a result holding a
 * plain message, validation errors, or neither. A message equal to the no-internet resource text
 * leads to a navigation to PlaceholderScreen, and any other message goes to showMessage. With no
 * message, the first validation error is shown and the view's error flag is set. The collaborators
 * are taken from the application component when the presenter is constructed, so onError depends
 * on that having happened.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.add_card;

import app.location.foreground.StringResolver;
import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.navigation2.PlaceholderScreen;
import app.ui.card.addcode.AddCardCodeView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

@InjectViewState
public final class AddCardCodePresenter extends BasePresenter<AddCardCodeView> {
    public MainDataUseCase cardRepository;

    /**
     * Used only to resolve the no-internet text that error messages are compared against.
     */
    public StringResolver resourceManager;
    /**
     * Converts throwables into ErrorResult in onError, which throws if this field is null.
     */
    public ErrorMapper errorHandler;

    public AddCardCodePresenter() {
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        this.cardRepository = component.provideOrderUseCase();
        this.errorHandler = component.provideNetworkRepository();
        component.provideLocalPrefs();
        this.resourceManager = component.provideResourceManager();
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        // Base handling runs before the screen-specific mapping below, so both kinds of reaction
        // happen for every error.
        super.onError(th);

        ErrorMapper errorMapper = this.errorHandler;
        // Kotlin-style lateinit guard: throwUninitializedPropertyAccessException always throws, so
        // the following throw null is never reached.
        if (errorMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }

        ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(th);
        String str = errorResult.stringError;
        // A null or empty message both count as no message. Example: stringError "" and
        // validationErrors [{error: "Wrong code"}] gives showMessage("Wrong code") and then
        // showError(true).
        if (str == null || str.length() == 0) {
            List<ErrorResponse.ValidationError> list = errorResult.validationErrors;
            // With neither a message nor any validation errors, nothing reaches the view beyond
            // what super.onError did.
            if (list == null || list.isEmpty()) {
                return;
            }
            List<ErrorResponse.ValidationError> list2 = errorResult.validationErrors;
            if (list2 == null) {
                return;
            }
            // Only the first validation error is shown, and String.valueOf turns a null error text
            // into the literal "null".
            getViewState().showMessage(String.valueOf(list2.get(0).getError()));
            getViewState().showError(true);
            return;
        }
        String str3 = errorResult.stringError;
        StringResolver stringResolver = this.resourceManager;
        if (stringResolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
            throw null;
        }

        // Detection depends on ErrorMapper producing exactly the resolved resource text, and
        // areEqual compares the two null-safely.
        if (Intrinsics.areEqual(str3, stringResolver.getString(R.string.error_no_internet_connection))) {
            Router router2 = this.router;
            // If no router is set, the no-internet case produces no navigation and no message.
            if (router2 != null) {
                // navigateTo adds the screen built from PlaceholderScreen with no key and
                // clearContainer set to true.
                router2.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            }
        } else {
            AddCardCodeView viewState = getViewState();
            String str4 = errorResult.stringError;
            // Cannot fail, because the branch is only reached after the message was found to be
            // non-empty.
            Intrinsics.checkNotNull(str4);
            viewState.showMessage(str4);
        }
    }
}
