/*
 * Gives Moxy the single presenter field of CardAbsentFragment, named presenter and typed
 * CardAbsentPresenter, with no tag. providePresenter returns the instance the fragment created in
 * its init block, so that field must already be set. bind stores back the presenter Moxy chooses,
 * cast to CardAbsentPresenter.
 */
package ru.pelvonor.farmakopeika.ui.main.card.absent

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.card.absent.CardAbsentPresenter

class `CardAbsentFragment$$PresentersBinder` : PresenterBinder<CardAbsentFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CardAbsentFragment>> {
        val list = mutableListOf<PresenterField<in CardAbsentFragment>>()
        list.add(CardAbsentPresenterField())
        return list
    }

    class CardAbsentPresenterField : PresenterField<CardAbsentFragment>(
        "presenter",
        null,
        CardAbsentPresenter::class.java
    ) {
        override fun bind(target: CardAbsentFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardAbsentPresenter
        }

        override fun providePresenter(target: CardAbsentFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
