/*
 * Tells Moxy how to fill CardSelectFragment's presenter property: one field, keyed by the name
 * "presenter" and the CardSelectPresenter class, supplies the instance the fragment already holds
 * and writes back whatever presenter Moxy attaches.
 */
package ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.card_select.CardSelectPresenter

class `CardSelectFragment$$PresentersBinder` : PresenterBinder<CardSelectFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardSelectFragment>> {
        return mutableListOf(CardSelectPresenterField())
    }

    inner class CardSelectPresenterField : PresenterField<CardSelectFragment>(
        "presenter",
        null,
        CardSelectPresenter::class.java
    ) {

        override fun bind(target: CardSelectFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardSelectPresenter
        }

        /**
         * Hands Moxy the presenter built in the fragment's init block, so that instance is the one
         * bound and kept.
         */
        override fun providePresenter(target: CardSelectFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

}
