/*
 * Lets Moxy attach CityCheckFragment's presenter. The one "presenter" field either receives the
 * instance Moxy supplies through bind, or returns the one already injected through
 * providePresenter.
 */
package ru.pelvonor.farmakopeika.ui.auth.city

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.auth.city.CityCheckPresenter

class `CityCheckFragment$$PresentersBinder` : PresenterBinder<CityCheckFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CityCheckFragment>> {
        val presenterFields = ArrayList<PresenterField<in CityCheckFragment>>(1)
        presenterFields.add(CityCheckPresenterField())
        return presenterFields
    }

    inner class CityCheckPresenterField : PresenterField<CityCheckFragment>("presenter", null, CityCheckPresenter::class.java) {
        override fun bind(target: CityCheckFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CityCheckPresenter
        }

        override fun providePresenter(target: CityCheckFragment): MvpPresenter<*> {
            // Reads the lateinit property, so the constructor injection must already have run or
            // this throws.
            return target.presenter
        }
    }
}
