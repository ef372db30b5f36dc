/*
 * Supplies the Moxy view state for PharmaciesPresenter by returning a new CityPharmaciesViewState
 * from each getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies;

import app.pharmacies.rx.CityPharmaciesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PharmaciesPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CityPharmaciesViewState();
    }
}
