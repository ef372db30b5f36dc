/*
 * Drives the delivery-address screen: it loads the current city, then the address saved locally
 * under that city's name, then server address suggestions when that address has a street and
 * building, and pushes the results to the view. The constructor pulls collaborators from the
 * application component, so the app must be set up before a presenter is created.
 * loadAddressSuggestions runs one reactive chain whose result is a three-element list of city,
 * address and suggestions. Failures go through handleThrowable, which turns the mapped error into
 * navigation, a message, field errors, a dialog or a screen error. The city field remembers the
 * last city shown.
 */
package ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress;

import app.common.view.AppComponent;
import app.common.view.UiExtensions;
import app.network.ErrorMapper;
import app.cart.repository.DeliveryUseCase;
import app.cart.repository.MainDataUseCase;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.deliveryaddress.presenter.AddressPairMapper;
import app.deliveryaddress.presenter.DeliveryAddressView;
import app.deliveryaddress.presenter.SuggestionsCombiner;

import kotlin.collections.CollectionsKt;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableElementAtSingle;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class DeliveryAddressPresenter extends BasePresenter<DeliveryAddressView> {

    public DeliveryUseCase orderDeliveryRepository;
    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public DeliveryAddress deliveryAddress;
    /**
     * Last city taken from a successful load; null until the first one, and compared with each new
     * result to decide whether the saved address goes to the view.
     */
    public City city;

    /**
     * Fetches the four collaborators from the application-wide component rather than taking them
     * as parameters, so App.getInstance() must already hold that component.
     */
    public DeliveryAddressPresenter() {
        AppComponent daggerAppComponent = (AppComponent) App.getInstance().getAppComponent();
        orderDeliveryRepository = daggerAppComponent.providePricingUseCase();
        mainRepository = daggerAppComponent.provideOrderUseCase();
        daggerAppComponent.provideProductRepository();
        errorHandler = daggerAppComponent.provideNetworkRepository();
        resourceManager = daggerAppComponent.provideResourceManager();
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        super.handleThrowable(throwable);

        ErrorMapper.ErrorResult result = errorHandler.toErrorResult(throwable);

        if (result.stringError != null && !result.stringError.isEmpty()) {
            // A string error equal to the localized no-internet text means lost connectivity and
            // opens the placeholder screen instead of a message; the match is by text, so it only
            // fires when the mapper returns exactly that resource string.
            if (Intrinsics.areEqual((Object) result.stringError,
                    resourceManager.getString(R.string.error_no_internet_connection))) {
                Router router = this.router;
                // Without an attached router the navigation is skipped and nothing is shown.
                if (router != null) router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            } else
                getViewState().showMessage(result.stringError);
        } else if (result.validationErrors != null)
            getViewState().setErrors(true, result.validationErrors);
        else if (result.dataError != null)
            getViewState().showDialog(result.dataError);
        else if (result.viewError != null) {
            // Shows a screen-level error carrying the message and timer from the mapped view
            // error.
            getViewState().setError(true, result.viewError.getMessage(), result.viewError.getTimer());
        }
    }

    /**
     * Loading is switched on first, and both the success and error consumers switch it off, so the
     * indicator ends on either outcome; the chain goes city, then a Pair of city and saved
     * address, then the three-element list.
     */
    public final void loadAddressSuggestions() {
        getViewState().setLoading(true);
        Disposable disposable = mainRepository.getCity()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        City city = (City) value;
                        Intrinsics.checkNotNullParameter(city, "city");
                        String cityName = city.getName();
                        if (cityName != null) {
                            // The saved address is looked up by the city's name, so the lookup
                            // depends on the name, not the id.
                            Single<DeliveryAddress> savedAddress = mainRepository.localRepo.getDeliveryAddress(cityName);
                            DeliveryAddress emptyAddress = new DeliveryAddress();
                            // The local read runs on the io scheduler and its result arrives on
                            // the main thread; AddressPairMapper pairs each address with this city
                            // so the next step receives both as a Pair.
                            Objects.requireNonNull(savedAddress);
                            // an empty address stands in when none can be loaded
                            return new SingleOnErrorReturn<>(savedAddress, null, emptyAddress)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new AddressPairMapper<>(city));
                        }
                        return null;
                    }
                })
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object value) {
                        Pair pair = (Pair) value;
                        Intrinsics.checkNotNullParameter(pair, "pair");

                        // With a null or zero-length street and building there is nothing to
                        // query, so the step completes at once with the same list shape and an
                        // empty suggestion list, for example [city, address, empty list].
                        String streetAndBuilding = ((DeliveryAddress) pair.getSecond()).getStreetAndBuilding();
                        if (streetAndBuilding == null || streetAndBuilding.length() == 0) {
                            List<? extends Object> list = CollectionsKt.listOf(new Object[]{pair.getFirst(),
                                    pair.getSecond(),
                                    EmptyList.INSTANCE});
                            return new SingleJust<>(list);
                        } else {
                            // Otherwise the city id and the street text are sent as strings, only
                            // the element at index 0 of the returned Flowable is taken, and
                            // SuggestionsCombiner joins it with the pair into the three-element
                            // list the consumer expects.
                            Flowable suggestions = getOrderDeliveryRepository()
                                    .getAddressSuggestions(String.valueOf(((City) pair.getFirst()).getId()),
                                            String.valueOf(((DeliveryAddress) pair.getSecond()).getStreetAndBuilding()));
                            return new FlowableElementAtSingle<>(suggestions, 0L, null)
                                    .map(new SuggestionsCombiner<>(pair));
                        }
                    }
                })
                .subscribe(new Consumer<List<? extends Object>>() {
                    @Override
                    public void accept(List<? extends Object> list) {
                        // The saved address is pushed only when the loaded city differs from the
                        // one stored before, and the field then takes the new city; on the first
                        // load the field is null, so any city counts as new, while a repeat load
                        // of the same city passes a null address.
                        if (!Intrinsics.areEqual(city, list.get(0))) {
                            // If the first element is not a City, the field becomes null.
                            city = (City) (!((Object) list.get(0) instanceof City) ? null : list.get(0));

                            City city = (City) (!((Object) list.get(0) instanceof City) ? null : list.get(0));
                            if (city != null) {
                                String name = city.getName();
                                if (name != null)
                                    getViewState().setDeliveryAddress(name,
                                            (DeliveryAddress) (!(list.get(1) instanceof DeliveryAddress) ? null : list.get(1)));
                            }
                        } else {
                            City city = (City) (!((Object) list.get(0) instanceof City) ? null : list.get(0));
                            if (city != null) {
                                String name = city.getName();
                                if (name != null)
                                    getViewState().setDeliveryAddress(name, null);
                            }
                        }

                        // Suggestions are pushed only when the third element is a List; afterwards
                        // any earlier error is cleared and loading ends, in that order.
                        List addressSuggestions = (List) (!(list.get(2)
                                instanceof List) ? null : list.get(2));
                        if (addressSuggestions != null) {
                            getViewState().setSuggestions(addressSuggestions);
                        }

                        getViewState().setError(false, null, null);
                        getViewState().setLoading(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) {
                        // Errors from the city lookup or the suggestion request end here, because
                        // a failed local address read was already replaced by an empty address.
                        handleThrowable(it);
                        getViewState().setLoading(false);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getCity()\u2026Loading(false)\n        })");
        // The subscription is handed to the base presenter's addDisposable instead of being kept
        // here.
        addDisposable(disposable);
    }

    /**
     * Used by the suggestion step; it returns the public field as it currently stands.
     */
    public final DeliveryUseCase getOrderDeliveryRepository() {
        return orderDeliveryRepository;
    }
}
