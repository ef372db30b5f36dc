/*
 * Loads the user's favorite pharmacies for the current city, or asks the view to show
 * authorization when the user is not signed in. The constructor only wires collaborators from the
 * AppComponent; loading starts when loadFavorites is called. The city lookup and the favorites
 * request are chained by subscribing to the second inside the first's success callback. Both
 * subscriptions are registered with the presenter, so disposing it stops either stage.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies;

import app.common.view.AppComponent;
import app.prefs.AppPrefs;
import app.network.ErrorMapper;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.location.foreground.StringResolver;
import app.pharmacies.rx.FavoritePharmaciesErrorConsumer;
import app.pharmacies.rx.FavoritePharmaciesView;
import app.pharmacies.rx.PharmaciesResponseConsumer;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class FavoritePharmaciesPresenter extends BasePresenter<FavoritePharmaciesView> {

    public CombinedRepository searchRepository;
    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public AppPrefs pref;

    public FavoritePharmaciesPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        searchRepository = appComponent.provideUserRepository();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
        pref = appComponent.provideLocalPrefs();
    }

    public final void loadFavorites() {
        // Authorization is read from AppPrefs on each call, so a sign-in made after the presenter
        // was created is picked up on the next load.
        if (pref.isAuthorized()) {
            getViewState().setLoading(true);
            addDisposable(mainRepository
                    .getCity()
                    .subscribe(new Consumer<City>() {
                        @Override
                        public void accept(City city) {
                            // A null city gives a null id, and String.valueOf then passes the text
                            // "null" as the city parameter.
                            Integer cityId = city != null ? city.getId() : null;
                            // the result consumers receive this city consumer, not the presenter
                            addDisposable(searchRepository
                                    .getFavoritePharmacies(String.valueOf(cityId))
                                    .subscribe(new PharmaciesResponseConsumer<>(FavoritePharmaciesPresenter.this), new FavoritePharmaciesErrorConsumer<>(FavoritePharmaciesPresenter.this)));
                        }
                    }, new FavoritePharmaciesErrorConsumer<>(FavoritePharmaciesPresenter.this))
            );
        } else {
            // Unauthorized users get only showAuth. The loading indicator is never switched on
            // here.
            getViewState().showAuth();
        }
    }

}
