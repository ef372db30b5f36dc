/*
 * Lets Moxy manage the fragment's single presenter field. getPresenterFields returns one
 * descriptor for "presenter"; through it Moxy reads the fragment's own ShowOfferPresenter instance
 * with providePresenter and writes back the instance it keeps with bind.
 */
package ru.pelvonor.farmakopeika.ui.main.offers.show_offer

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ShowOfferFragment$$PresentersBinder` : PresenterBinder<ShowOfferFragment>() {
    inner class ShowOfferPresenterField :
        PresenterField<ShowOfferFragment>("presenter", null, ShowOfferPresenter::class.java) {
        override fun bind(`object`: ShowOfferFragment, presenter: MvpPresenter<*>) {
            // The cast fails if a presenter of another type is passed in.
            `object`.presenter = presenter as ShowOfferPresenter
        }

        override fun providePresenter(`object`: ShowOfferFragment): MvpPresenter<*> {
            return `object`.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ShowOfferFragment>> {
        val presenters: MutableList<PresenterField<in ShowOfferFragment>> = ArrayList(1)
        presenters.add(ShowOfferPresenterField())
        return presenters
    }
}
