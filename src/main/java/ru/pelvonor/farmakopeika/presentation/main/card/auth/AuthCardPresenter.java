/*
 * Runs phone sign-in for the card flow. sendPhone requests an SMS code, and authenticate signs in
 * and then, through flatMap, starts a follow-up request whose result goes to the success consumer
 * together with the phone. Both methods switch on progress before subscribing, and they pass this
 * presenter to their callback objects, which act on the result. onError checks the mapped failure
 * in a fixed order: a plain message first, then validation errors, then a view error, and only the
 * first one present reaches the view.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.auth;

import app.location.foreground.StringResolver;
import app.common.view.AppComponent;
import app.prefs.AppPrefs;
import app.network.ErrorMapper;
import app.cart.repository.UserSessionUseCase;
import app.cart.repository.MainDataUseCase;
import app.navigation2.PlaceholderScreen;
import app.ui.card.auth.AuthCardCitySuccessConsumer;
import app.ui.card.auth.AuthCardCompletedAction;
import app.ui.card.auth.AuthCardErrorConsumer;
import app.ui.card.auth.AuthCardFailureConsumer;
import app.ui.card.auth.AuthCardProfileMapper;
import app.ui.card.auth.AuthCardView;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class AuthCardPresenter extends BasePresenter<AuthCardView> {

    /**
     * Taken from provideProductRepository, and supplies both sendAuthSms and authenticate.
     */
    public UserSessionUseCase authUseCase;

    public MainDataUseCase mainRepository;

    public AppPrefs pref;

    public ErrorMapper errorHandler;

    public StringResolver resourceManager;

    public AuthCardPresenter() {
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        this.authUseCase = component.provideProductRepository();
        component.provideDeliveryUseCase();
        this.mainRepository = component.provideOrderUseCase();
        this.pref = component.provideLocalPrefs();
        this.errorHandler = component.provideNetworkRepository();
        this.resourceManager = component.provideResourceManager();
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        // Base handling always runs before the mapping below.
        super.onError(th);
        ErrorMapper errorMapper = this.errorHandler;
        if (errorMapper == null) {
            // Lateinit guard: the helper always throws, so throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
        ErrorMapper.ErrorResult a = errorMapper.toErrorResult(th);
        String stringError = a.stringError;
        // A non-empty message wins even when validation errors or a view error are also set.
        if (!(stringError == null || stringError.length() == 0)) {
            String stringError2 = a.stringError;
            StringResolver stringResolver = this.resourceManager;
            if (stringResolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
            // Only an exact match with the no-internet resource text navigates. Any other message
            // is shown instead.
            if (Intrinsics.areEqual(stringError2, stringResolver.getString(R.string.error_no_internet_connection))) {
                Router router2 = this.router;
                if (router2 != null) {
                    router2.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                AuthCardView viewState = getViewState();
                String stringError3 = a.stringError;
                Intrinsics.checkNotNull(stringError3);
                viewState.showMessage(stringError3);
            }
        } else if (a.validationErrors != null) {
            AuthCardView authCardView = getViewState();
            List<ErrorResponse.ValidationError> list = a.validationErrors;
            Intrinsics.checkNotNull(list);
            String error = list.get(0).getError();
            authCardView.showError(error == null ? "" : error);
        } else if (a.viewError != null) {
            AuthCardView authCardView2 = getViewState();
            ViewError viewError = a.viewError;
            Intrinsics.checkNotNull(viewError);
            String message = viewError.getMessage();
            ViewError viewError2 = a.viewError;
            Intrinsics.checkNotNull(viewError2);
            // Passes the flag true together with the server message and the view error's timer
            // value.
            authCardView2.setError(true, message, viewError2.getTimer());
        }
    }

    /**
     * Asks for the SMS code for this phone (without "+7"); on success the code screen opens for it.
     */
    public final void sendPhone(String phone) {
        getViewState().showProgress(true);
        // Wraps the phone in a Kotlin Ref holder, the form in which AuthCardCompletedAction
        // receives it.
        Ref.ObjectRef phoneRef = new Ref.ObjectRef();
        phoneRef.element = phone;
        addDisposable(authUseCase.sendAuthSms(phone)
                .subscribe(new AuthCardCompletedAction(this, phoneRef), new AuthCardFailureConsumer<>(this)));
    }

    /**
     * Signs in with the phone and the SMS code, then loads the city before going to main.
     */
    public final void authenticate(String phone, String code) {
        getViewState().showProgress(true);
        Single profile = authUseCase.authenticate(phone, code);
        // flatMap starts the mapper's request with the signed-in profile. A failure in either step
        // reaches AuthCardErrorConsumer, and the success consumer runs only after both steps have
        // succeeded.
        addDisposable(profile.flatMap(new AuthCardProfileMapper<>(this))
                .subscribe(new AuthCardCitySuccessConsumer<>(this, phone), new AuthCardErrorConsumer<>(this)));
    }
}
