/*
 * Supplies Moxy with a new PharmacySelectionViewState each time a view state is requested for
 * SelectPharmacyPresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy

import app.valvinix.pharmacy.PharmacySelectionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectPharmacyPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PharmacySelectionViewState()
    }
}
