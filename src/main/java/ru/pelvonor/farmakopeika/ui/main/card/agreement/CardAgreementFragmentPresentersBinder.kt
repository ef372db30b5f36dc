/*
 * Binds CardAgreementFragment's presenter field for Moxy. getPresenterFields returns a new list
 * with one PresenterBinding, which registers the field "presenter" with no tag for
 * CardAgreementPresenter. providePresenter hands over the fragment's current instance, and bind
 * writes the chosen instance back.
 */
package ru.pelvonor.farmakopeika.ui.main.card.agreement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.agreement.CardAgreementPresenter

class `CardAgreementFragment$$PresentersBinder` : PresenterBinder<CardAgreementFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardAgreementFragment>> {
        val ownFields = mutableListOf<PresenterField<in CardAgreementFragment>>(PresenterBinding())
        return ownFields
    }

    inner class PresenterBinding : PresenterField<CardAgreementFragment>("presenter", null,
        CardAgreementPresenter::class.java) {
        override fun bind(screen: CardAgreementFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other type.
            screen.presenter = presenter as CardAgreementPresenter
        }

        override fun providePresenter(screen: CardAgreementFragment): MvpPresenter<*> = screen.presenter
    }
}
