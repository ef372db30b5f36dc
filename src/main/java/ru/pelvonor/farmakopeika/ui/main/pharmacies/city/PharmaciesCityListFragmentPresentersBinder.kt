/*
 * Connects the fragment to Moxy. getPresenterFields reports one field named presenter of type
 * PharmaciesCityListPresenter, and bind stores the supplied presenter into the fragment.
 * providePresenter returns the fragment's existing instance.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityListPresenter

class `PharmaciesCityListFragment$$PresentersBinder` :
    PresenterBinder<PharmaciesCityListFragment>() {
    public override fun getPresenterFields(): List<PresenterField<in PharmaciesCityListFragment>> =
        arrayListOf(PresenterFieldBinder())
    public class PresenterFieldBinder : PresenterField<PharmaciesCityListFragment>("presenter", null,
            PharmaciesCityListPresenter::class.java) {

        // The cast throws ClassCastException if Moxy supplies a presenter of another type.
        public override fun bind(target: PharmaciesCityListFragment, presenter: MvpPresenter<*>) = target.let {
            it.presenter = presenter as PharmaciesCityListPresenter
        }

        public override fun providePresenter(delegated: PharmaciesCityListFragment) = delegated.presenter
    }
}
