/*
 * Handles errors for the terms card. The constructor takes its collaborators from the
 * application's AppComponent, and handleError turns any Throwable into at most one view command.
 * handleError first runs the BasePresenter handling and then asks ErrorMapper for an ErrorResult.
 * From that result it shows a custom dialog for service-unavailable cases, a message for a
 * non-empty string error, or an inline error with a timer taken from the ViewError.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.terms;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.network.auth.ServiceUnavailableException;
import app.common.view.AppComponent;
import app.card.terms.TermsView;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class TermsPresenter extends BasePresenter<TermsView> {

    /**
     * These fields are public and mutable, so each use checks for null and throws
     * UninitializedPropertyAccessException with the field's name instead of failing later on a
     * null call.
     */
    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    /**
     * The fields are filled once, here, from the App singleton's component, so App.getInstance()
     * must return a ready instance before this presenter is created.
     */
    public TermsPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        appComponent.provideLocalPrefs();
        resourceManager = appComponent.provideResourceManager();
    }

    @Override
    public void handleError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        super.handleError(throwable);
        ErrorMapper errorHandler = this.errorHandler;
        if (errorHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }
        ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
        // Two signals lead to the custom dialog: the mapped throwable being a
        // ServiceUnavailableException, or a ViewError whose message is exactly
        // "ServiceUnavailable". The second is checked inside this branch and returns early.
        if (!(errorResult.throwable instanceof ServiceUnavailableException)) {
            if (errorResult.viewError != null) {
                ViewError viewError = errorResult.viewError;
                Intrinsics.checkNotNull(viewError);
                if (Intrinsics.areEqual(viewError.getMessage(), "ServiceUnavailable")) {
                    getViewState().showCustomDialog();
                    return;
                }
            }
            String stringError = errorResult.stringError;
            // When there is no string error, only a ViewError produces output, through
            // setError(true, message, timer). If neither is present, nothing happens after the
            // base handling.
            if (stringError == null || stringError.length() == 0) {
                if (errorResult.viewError != null) {
                    TermsView viewState = getViewState();
                    ViewError viewError2 = errorResult.viewError;
                    Intrinsics.checkNotNull(viewError2);
                    String message = viewError2.getMessage();
                    ViewError viewError3 = errorResult.viewError;
                    Intrinsics.checkNotNull(viewError3);
                    viewState.setError(true, message, viewError3.getTimer());
                }
            } else {
                String b2 = errorResult.stringError;
                StringResolver resourceManager = this.resourceManager;
                if (resourceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                    throw null;
                }
                // A non-empty string error reaches showMessage unchanged, whether or not it equals
                // the localized no-internet text.
                if (Intrinsics.areEqual(b2, resourceManager.getString(R.string.error_no_internet_connection))) {
                    getViewState().showMessage(b2);
                } else {
                    TermsView viewState = getViewState();
                    String b3 = errorResult.stringError;
                    Intrinsics.checkNotNull(b3);
                    viewState.showMessage(b3);
                }
            }
        } else {
            getViewState().showCustomDialog();
        }
    }
}
