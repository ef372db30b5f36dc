/*
 * Tells Moxy how to fill FullCardFragment's presenter property through one field keyed by the name
 * "presenter" and the FullCardPresenter class.
 */
package ru.pelvonor.farmakopeika.ui.main.card.full_card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.full_card.FullCardPresenter

class `FullCardFragment$$PresentersBinder` : PresenterBinder<FullCardFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FullCardFragment>> {
        return mutableListOf(FullCardPresenterField())
    }

    inner class FullCardPresenterField : PresenterField<FullCardFragment>(
        "presenter",
        null,
        FullCardPresenter::class.java
    ) {

        override fun bind(target: FullCardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FullCardPresenter
        }

        override fun providePresenter(target: FullCardFragment): MvpPresenter<*> {
            // Returns a new FullCardPresenter rather than the one made in the fragment's init;
            // bind then replaces the fragment's field with the instance Moxy attaches.
            return FullCardPresenter()
        }
    }

}
