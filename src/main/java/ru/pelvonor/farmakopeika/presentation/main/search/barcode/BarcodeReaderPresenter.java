/*
 * Presenter for the barcode reader screen. Its constructor takes four collaborators from the
 * application component. search chains the city request into BarcodeSearchConsumer along with the
 * barcode. onError turns a mapped error into navigation, a message, a dialog or an inline error on
 * the view, and the router, when set, handles leaving the screen.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.barcode;

import app.location.foreground.StringResolver;
import app.cart.repository.MainDataUseCase;
import app.data.remote.catalog.AnalogApi;
import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.navigation2.PlaceholderScreen;
import app.search.barcode.BarcodeSearchConsumer;
import app.search.barcode.BarcodeReaderView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class BarcodeReaderPresenter extends BasePresenter<BarcodeReaderView> {
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public AnalogApi scanRepository;
    public MainDataUseCase scanInteractor;

    public BarcodeReaderPresenter() {
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        errorHandler = component.provideNetworkRepository();
        resourceManager = component.provideResourceManager();
        scanRepository = component.provideUserRepository();
        scanInteractor = component.provideMainDataUseCase();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The mapped result is checked in a fixed order: a non-empty text wins over dataError,
        // which wins over viewError. If all three are empty, nothing happens beyond the base
        // handling.
        ErrorMapper.ErrorResult result = errorHandler.toErrorResult(throwable);
        String message = result.stringError;
        if (message != null && message.length() != 0) {
            // The check is an exact text match against the localized resource string, so changing
            // that string resource changes which branch runs.
            if (message.equals(resourceManager.getString(R.string.error_no_internet_connection))) {
                // Lost connection opens the dedicated screen instead of a plain message
                Router router = this.router;
                // With no router set, the error is dropped: no screen opens and no message is
                // shown.
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(message);
            }
        } else if (result.dataError != null) {
            DataError dataError = result.dataError;
            getViewState().showDialog(dataError);
        } else if (result.viewError != null) {
            ViewError viewError = result.viewError;
            // The inline error is switched on with the view error's own message and timer.
            getViewState().setError(true, viewError.getMessage(), viewError.getTimer());
        }
    }

    /**
     * Back only leaves the screen when a router is set; otherwise the click does nothing here.
     */
    public final void onBackClicked() {
        Router router = this.router;
        if (router != null) {
            router.exit();
        }
    }

    /**
     * Looks the scanned barcode up in the user's city; BarcodeSearchConsumer starts the request.
     */
    public final void search(String barcode) {
        // addDisposable registers the subscription with the base presenter. Failures of the city
        // lookup go to handleError.
        addDisposable(scanInteractor.getCity().subscribe(new BarcodeSearchConsumer<>(this, barcode), this::handleError));
    }

    public final StringResolver getResourceManager() {
        return resourceManager;
    }
}
