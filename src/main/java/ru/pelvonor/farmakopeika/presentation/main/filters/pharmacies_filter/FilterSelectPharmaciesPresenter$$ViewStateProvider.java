/*
 * Supplies Moxy with a new PharmacySelectionViewState for FilterSelectPharmaciesPresenter, which
 * is the object the presenter's view commands go through.
 */
package ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter;

import ui.pharmacy.select.PharmacySelectionViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FilterSelectPharmaciesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PharmacySelectionViewState();
    }
}
