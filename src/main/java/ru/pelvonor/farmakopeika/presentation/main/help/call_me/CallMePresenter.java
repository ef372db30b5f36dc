/*
 * Presenter for the call-me screen: it prefills the user's profile when signed in and sends a
 * call-back request with a name and phone. The constructor gathers use cases, the error mapper,
 * preferences and the string resolver from the application component, then loads the profile, so
 * it relies on those fields already being set. Failures from both the profile load and the send
 * flow through handleError, which turns a mapped error into one view reaction.
 */
package ru.pelvonor.farmakopeika.presentation.main.help.call_me;

import app.common.view.AppComponent;
import app.common.view.UiExtensions;
import app.prefs.AppPrefs;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.callme.view.CallMeView;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CallMePresenter extends BasePresenter<CallMeView> {

    public MainDataUseCase mainRepository;
    public UserSessionUseCase authRepository;
    public ErrorMapper errorHandler;
    public AppPrefs pref;
    public StringResolver resourceManager;

    public CallMePresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.mainRepository = appComponent.provideOrderUseCase();
        this.authRepository = appComponent.provideProductRepository();
        this.errorHandler = appComponent.provideNetworkRepository();
        this.pref = appComponent.provideLocalPrefs();
        resourceManager = appComponent.provideResourceManager();

        loadProfile();
    }

    /**
     * After the base handling, the mapped result is checked in a fixed order and only the first
     * matching kind is shown: a non-empty string error, then validation errors, then a data error,
     * then a view error.
     */
    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);

        ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
        if (errorResult.stringError != null && !errorResult.stringError.isEmpty()) {
            // The string error is compared with the localized no-internet text; on a match the
            // user is navigated to the placeholder screen instead of seeing a dialog, and nothing
            // happens when router is null.
            if (Objects.equals(errorResult.stringError, resourceManager.getString(R.string.error_no_internet_connection))) {
                if (router != null)
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            } else
                getViewState().showDialogError(errorResult.stringError);
        } else if (errorResult.validationErrors != null)
            getViewState().showValidationErrors(true, errorResult.validationErrors);
        else if (errorResult.dataError != null)
            getViewState().showDataErrorDialog(errorResult.dataError);
        else if (errorResult.viewError != null)
            getViewState().setError(true, errorResult.viewError.getMessage(), errorResult.viewError.getTimer());

    }

    public final void loadProfile() {
        // Guests get no profile request and no loading indicator.
        if (pref.isAuthorized()) {
            getViewState().setLoading(true);
            Disposable disposable = authRepository.getUser()
                    .subscribe(profileResponse -> {
                        getViewState().setLoading(false);
                        Profile profile = ((ProfileResponse) profileResponse).getProfile();
                        // A null profile just skips prefilling; loading and progress are turned
                        // off either way.
                        if (profile != null)
                            getViewState().setUser(profile);
                        UiExtensions.setProgressVisible(getViewState(), false, null, null);
                    }, throwable -> {
                        // Loading is turned off before handleError picks a reaction.
                        getViewState().setLoading(false);
                        handleError((Throwable) throwable);
                    });
            addDisposable(disposable);
        }
    }

    /**
     * Sends the call-back request; the phone goes without its mask characters.
     */
    public final void send(String name, String phone) {
        getViewState().showDialog(true);
        // Only digits and plus signs are kept, so "+7 (912) 345-67-89" is sent as "+79123456789".
        Disposable disposable = mainRepository.remoteRepo.sendFeedback(name, phone.replaceAll("[^0-9+]", ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new app.callme.view.CallMeSuccessAction(this), throwable -> {
                    // The dialog opened at the start is closed before the error is handled;
                    // success goes to CallMeSuccessAction with this presenter.
                    getViewState().showDialog(false);
                    handleError(throwable);
                });
        addDisposable(disposable);
    }
}
