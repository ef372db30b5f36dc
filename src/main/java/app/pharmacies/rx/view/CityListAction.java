/*
 * Rx completion action that navigates with the PharmaciesCityListPresenter's router based on two
 * flags. It either returns the city as a result, just closes the screen, or goes back to the
 * pharmacies screen. Nothing happens when the router is null.
 */
package app.pharmacies.rx.view;

import app.navigation2.PharmaciesScreen;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityListPresenter;

import com.github.terrakok.cicerone.Router;

public final class CityListAction implements io.reactivex.functions.Action {
    public final City city;
    public final boolean cityChosen;
    public final boolean resultRequested;
    public final PharmaciesCityListPresenter presenter;

    public CityListAction(PharmaciesCityListPresenter cityListPresenter, boolean z, City city2, boolean z2) {
        this.presenter = cityListPresenter;
        this.resultRequested = z;
        this.city = city2;
        this.cityChosen = z2;
    }

    @Override
    public final void run() {
        Router router;
        // resultRequested takes priority over cityChosen. The city is sent under the
        // resultCallback key before the screen closes.
        if (this.resultRequested) {
            router = this.presenter.router;
            if (router != null) {
                router.sendResult("resultCallback", this.city);
            } else {
                return;
            }
        } else if (this.cityChosen) {
            router = this.presenter.router;
            if (router == null) {
                return;
            }
        } else {
            // With both flags false the screen does not exit; navigation goes back to the
            // pharmacies screen instead.
            PharmaciesCityListPresenter pharmaciesCityListPresenter = this.presenter;
            Router router2 = pharmaciesCityListPresenter.router;
            if (router2 != null) {
                router2.backTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, PharmaciesScreen.INSTANCE));
                return;
            }
            return;
        }
        // Both the result and the chosen-city paths close the screen
        router.exit();
    }
}
