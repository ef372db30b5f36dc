/*
 * Binds GetCardResultFragment's presenter field for Moxy. getPresenterFields returns a new list
 * with one PresenterBinding, which registers the field "presenter" with no tag for
 * GetCardPresenter. providePresenter hands over the fragment's current instance, and bind writes
 * the chosen instance back.
 */
package ru.pelvonor.farmakopeika.ui.main.card.add_card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.GetCardPresenter

class `GetCardResultFragment$$PresentersBinder` : PresenterBinder<GetCardResultFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in GetCardResultFragment>> {
        val ownFields = mutableListOf<PresenterField<in GetCardResultFragment>>(PresenterBinding())
        return ownFields
    }

    inner class PresenterBinding : PresenterField<GetCardResultFragment>("presenter", null,
        GetCardPresenter::class.java) {
        override fun bind(screen: GetCardResultFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of another type.
            screen.presenter = presenter as GetCardPresenter
        }

        override fun providePresenter(screen: GetCardResultFragment): MvpPresenter<*> = screen.presenter
    }
}
