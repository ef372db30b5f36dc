/*
 * Tells the Moxy delegate about the fragment's single presenter field, named "presenter", typed
 * BasketPresenter and given a null tag. providePresenter returns the instance the fragment already
 * created, and bind writes the presenter Moxy supplies back into that field.
 */
package ru.pelvonor.farmakopeika.ui.main.basket

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.basket.BasketPresenter

class `BasketFragment$$PresentersBinder` : PresenterBinder<BasketFragment>() {

    override fun getPresenterFields(): List<PresenterField<BasketFragment>> {
        val presenters = ArrayList<PresenterField<BasketFragment>>(1)

        presenters.add(BasketPresenterField())

        return presenters
    }

    inner class BasketPresenterField : PresenterField<BasketFragment>("presenter", null, BasketPresenter::class.java) {

        override fun bind(target: BasketFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the BasketPresenter declared for this field.
            target.presenter = presenter as BasketPresenter
        }

        override fun providePresenter(delegateTarget: BasketFragment): MvpPresenter<*> {
            return delegateTarget.presenter
        }
    }

}
