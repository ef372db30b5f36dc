/*
 * Lets Moxy create and attach the presenter of SelectPharmacyFragment. getPresenterFields returns
 * a list with one entry, and Moxy uses that entry twice: providePresenter asks the fragment for an
 * instance, and bind stores that instance in the fragment's presenter property.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter

/**
 * Tells Moxy the fragment has one presenter field, tagged "presenter" (the binder Moxy's processor
 * generates for @InjectPresenter, which SelectPharmacyFragment lacked: without it the view never
 * attached and the list stayed empty).
 */
class `SelectPharmacyFragment$$PresentersBinder` : PresenterBinder<SelectPharmacyFragment>() {

    override fun getPresenterFields(): List<PresenterField<SelectPharmacyFragment>> {
        // The list is sized for its one entry, the only presenter this fragment has.
        val presenters = ArrayList<PresenterField<SelectPharmacyFragment>>(1)

        presenters.add(SelectPharmacyPresenterField())

        return presenters
    }

    inner class SelectPharmacyPresenterField : PresenterField<SelectPharmacyFragment>("presenter", null, SelectPharmacyPresenter::class.java) {

        override fun bind(target: SelectPharmacyFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter given is not a
            // SelectPharmacyPresenter.
            target.presenter = presenter as SelectPharmacyPresenter
        }

        /**
         * Hands Moxy the instance the fragment's @ProvidePresenter gives.
         */
        override fun providePresenter(delegateTarget: SelectPharmacyFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }

}
