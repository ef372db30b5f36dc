/*
 * Connects OffersFragment's presenter field to Moxy: getPresenterFields returns one descriptor for
 * the field named "presenter", typed as OffersPresenter. Moxy gets the fragment's own instance
 * through providePresenter and writes it back through bind.
 */
package ru.pelvonor.farmakopeika.ui.main.offers

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OffersFragment$$PresentersBinder` : PresenterBinder<OffersFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OffersFragment>> {
        val presenterFields: MutableList<PresenterField<in OffersFragment>> = java.util.ArrayList(1)
        presenterFields.add(OffersPresenterField())
        return presenterFields
    }

    inner class OffersPresenterField : PresenterField<OffersFragment>(
            "presenter",
            null,
            OffersPresenter::class.java
    ) {
        override fun bind(target: OffersFragment, presenter: MvpPresenter<*>) {
            // The cast fails if Moxy passes anything other than an OffersPresenter.
            target.presenter = presenter as OffersPresenter
        }

        override fun providePresenter(target: OffersFragment): MvpPresenter<*> {
            // This returns the instance the fragment set up in its init block.
            return target.presenter
        }
    }
}
