/*
 * Gives Moxy the one presenter field of CardFragment, named presenter and typed CardPresenter,
 * with a null tag. providePresenter returns the instance the fragment built in its init block, and
 * bind writes back whichever presenter Moxy supplies, cast to CardPresenter.
 */
package ru.pelvonor.farmakopeika.ui.main.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.card.CardPresenter

class `CardFragment$$PresentersBinder` : PresenterBinder<CardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CardFragment>> {
        val list = mutableListOf<PresenterField<in CardFragment>>()
        list.add(CardPresenterField())
        return list
    }

    class CardPresenterField : PresenterField<CardFragment>(
        "presenter",
        null,
        CardPresenter::class.java
    ) {
        override fun bind(target: CardFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardPresenter
        }

        override fun providePresenter(target: CardFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
