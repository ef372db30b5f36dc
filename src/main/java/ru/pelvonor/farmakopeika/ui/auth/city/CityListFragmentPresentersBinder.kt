/*
 * Moxy binder for CityListFragment that declares one presenter field named "presenter". Moxy gets
 * the instance through providePresenter and writes it back through bind.
 */
package ru.pelvonor.farmakopeika.ui.auth.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.auth.city.CityListPresenter

class `CityListFragment$$PresentersBinder` : PresenterBinder<CityListFragment>() {

    override fun getPresenterFields() =
        ArrayList<PresenterField<in CityListFragment>>(1).apply { add(PresenterFieldBinding()) }

    inner class PresenterFieldBinding :
        PresenterField<CityListFragment>("presenter", null, CityListPresenter::class.java) {

        override fun bind(delegated: CityListFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not a CityListPresenter fails here with a ClassCastException.
            delegated.presenter = presenter as CityListPresenter
        }

        /**
         * This returns the already-injected field, so it throws if injection has not run yet.
         */
        override fun providePresenter(delegated: CityListFragment): MvpPresenter<*> =
            delegated.presenter
    }
}
