/*
 * Connects the fragment to Moxy. getPresenterFields reports one field named presenter of type
 * PharmaciesCityCheckPresenter, and bind stores the presenter Moxy supplies into the fragment.
 * providePresenter returns the instance the fragment already holds.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityCheckPresenter

class `PharmaciesCityCheckFragment$$PresentersBinder` :
    PresenterBinder<PharmaciesCityCheckFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in PharmaciesCityCheckFragment>> =
        arrayListOf(PresenterFieldBinder())
    public class PresenterFieldBinder : PresenterField<PharmaciesCityCheckFragment>("presenter", null,
            PharmaciesCityCheckPresenter::class.java) {

        // The cast throws ClassCastException if Moxy supplies a presenter of another type.
        public override fun bind(target: PharmaciesCityCheckFragment, presenter: MvpPresenter<*>) = target.let {
            it.presenter = presenter as PharmaciesCityCheckPresenter
        }

        public override fun providePresenter(delegated: PharmaciesCityCheckFragment) = delegated.presenter
    }
}
