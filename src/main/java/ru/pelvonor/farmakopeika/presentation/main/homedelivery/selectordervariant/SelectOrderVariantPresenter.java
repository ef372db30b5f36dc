/*
 * Drives the choice of a delivery variant for a given address: on construction it pulls its
 * collaborators from the application component and immediately requests the variants for the
 * current city. A response is shown no sooner than three seconds after loading began, then
 * handleVariants shows an empty state, goes straight to the order-detail screen for a single
 * variant, or lists several. Errors are mapped in handleThrowable into navigation, a message, a
 * dialog or a screen error.
 */
package ru.pelvonor.farmakopeika.presentation.main.homedelivery.selectordervariant;

import android.os.Handler;

import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.cart.repository.DeliveryUseCase;
import app.cart.repository.MainDataUseCase;
import app.navigation2.CreateOrderDeliveryDetailScreen;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.homedelivery.variants.SelectOrderVariantView;
import app.homedelivery.variants.ShowVariantsTask;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.domain.models.request.DeliveryAddressRequest;
import ru.pelvonor.farmakopeika.domain.models.response.DeliveryVariantsResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class SelectOrderVariantPresenter extends BasePresenter<SelectOrderVariantView> {

    /**
     * Set once at construction; used to build the variants request and passed on with whichever
     * variant is chosen.
     */
    public final DeliveryAddress deliveryAddress;
    /**
     * Becomes true when the only available variant was picked without user input; nothing in this
     * class sets it back.
     */
    public boolean autoSelected;
    public MainDataUseCase mainRepository;
    public DeliveryUseCase orderDeliveryRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    /**
     * Rejects a null address, fills the collaborators from the application component, then starts
     * loadVariants at once, so loading begins as soon as the presenter is created.
     */
    public SelectOrderVariantPresenter(DeliveryAddress deliveryAddress) {
        Intrinsics.checkNotNullParameter(deliveryAddress, "deliveryAddress");

        this.deliveryAddress = deliveryAddress;

        AppComponent daggerAppComponent = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = daggerAppComponent.provideOrderUseCase();
        orderDeliveryRepository = daggerAppComponent.providePricingUseCase();
        errorHandler = daggerAppComponent.provideNetworkRepository();
        resourceManager = daggerAppComponent.provideResourceManager();

        loadVariants();
    }

    /**
     * Picks a path by variant count: zero shows the empty state, exactly one sets autoSelected and
     * navigates as if the user had chosen it, two or more are listed; for example, a
     * single-variant response skips the list entirely.
     */
    public static final void handleVariants(SelectOrderVariantPresenter presenter, List<VariantDelivery> variants) {
        if (variants.isEmpty()) {
            presenter.getViewState().setEmptyVariants(true);
        } else if (variants.size() == 1) {
            presenter.autoSelected = true;
            presenter.selectVariant(variants.get(0));
        } else presenter.getViewState().setVariants(variants);
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        super.handleThrowable(throwable);

        ErrorMapper.ErrorResult result = errorHandler.toErrorResult(throwable);

        if (result.stringError != null && !result.stringError.isEmpty()) {
            if (Intrinsics.areEqual((Object) result.stringError,
                    resourceManager.getString(R.string.error_no_internet_connection))) {
                Router router = this.router;
                if (router != null) router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            } else
                getViewState().showMessage(result.stringError);
        } else if (result.dataError != null) {
            getViewState().showDialog(result.dataError);
        } else if (result.viewError != null) {
            getViewState().setError(true, result.viewError.getMessage(), result.viewError.getTimer());
        }
    }

    /**
     * Opens the order-detail screen with the chosen variant and this presenter's address; without
     * a router nothing happens.
     */
    public final void selectVariant(VariantDelivery variant) {
        Intrinsics.checkNotNullParameter(variant, "variant");
        Router router = this.router;
        if (router != null)
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new CreateOrderDeliveryDetailScreen(variant, deliveryAddress)));
    }

    /**
     * The start time is recorded so the success path can hold results until three seconds have
     * passed; the city Single becomes a Flowable because the variants request is flat-mapped as a
     * Publisher.
     */
    public final void loadVariants() {
        long startTime = System.currentTimeMillis();
        getViewState().showLoading(true);

        Disposable disposable = mainRepository.getCity()
                .toFlowable()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        City it = (City) value;
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The city id is sent as a string, together with a request built from the
                        // address given at construction.
                        return orderDeliveryRepository.getDeliveryVariants(String.valueOf(it.getId()),
                                new DeliveryAddressRequest(deliveryAddress), null);
                    }
                })
                .subscribe(new VariantsCallback(this) {
                    @Override
                    public void accept(DeliveryVariantsResponse it) {
                        // Any shown error is cleared as soon as a response arrives; if the
                        // response or its variant list is null, nothing else runs here and loading
                        // stays visible.
                        getViewState().setError(false, null, null);
                        if (it != null) {
                            List<VariantDelivery> variants = it.getVariants();
                            // the loading state stays visible for at least three seconds
                            if (variants != null)
                                if ((startTime + 3000L) <= System.currentTimeMillis()) {
                                    getViewState().showLoading(false);
                                    handleVariants(SelectOrderVariantPresenter.this, variants);
                                } else {
                                    // The wait left is measured from the same start time: a
                                    // response at 1200 ms is posted with an 1800 ms delay, while
                                    // one at 3500 ms takes the branch above; the task gets the
                                    // variants and this callback.
                                    new Handler().postDelayed(
                                            new ShowVariantsTask(variants, this),
                                            (startTime + 3000L) - System.currentTimeMillis());
                                }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        // Loading is hidden before the error is mapped and shown.
                        getViewState().showLoading(false);
                        handleThrowable(it);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026kThrowable(it)\n        })");

        addDisposable(disposable);
    }

    /**
     * The success callback of loadVariants; ShowVariantsTask reaches the presenter through it.
     */
    public abstract static class VariantsCallback implements Consumer<DeliveryVariantsResponse> {
        /**
         * Set once in the constructor; loadVariants passes the enclosing presenter.
         */
        public final SelectOrderVariantPresenter presenter;

        public VariantsCallback(SelectOrderVariantPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
