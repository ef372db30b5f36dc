/*
 * Connects the fragment's single presenter field to Moxy. getPresenterFields returns one
 * PresenterFieldBinding, under the tag "presenter", for FinishOrderPresenter. Moxy uses bind to
 * assign a presenter to the fragment and providePresenter to read one from it.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.orders.finish_order.FinishOrderPresenter

// generated code
class `FinishOrderFragment$$PresentersBinder` : PresenterBinder<FinishOrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FinishOrderFragment>> {
        val presenters = ArrayList<PresenterField<in FinishOrderFragment>>(1)

        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<Any>("presenter",
            null, FinishOrderPresenter::class.java){

        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as FinishOrderFragment).presenter = presenter as FinishOrderPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            // Returns the instance already injected into the fragment, so the fragment supplies
            // its own presenter.
            return (target as FinishOrderFragment).presenter
        }
    }
}
