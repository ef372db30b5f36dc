/*
 * Binds OrderFragment's presenter through Moxy. providePresenter calls the fragment's factory,
 * which builds a new OrderPresenter on each call. Moxy calls it only when its store has none for
 * this field; otherwise bind returns the stored presenter, with the order it loaded, to the field.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter

// generated code
class `OrderFragment$$PresentersBinder` : PresenterBinder<OrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OrderFragment>> {
        // The list holds exactly one field, so it is sized 1.
        val presenters = ArrayList<PresenterField<in OrderFragment>>(1)

        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<OrderFragment>("presenter",
            null, OrderPresenter::class.java) {

        override fun bind(target: OrderFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderPresenter
        }

        // The presenter is built by the fragment's @ProvidePresenter, from its arguments.
        override fun providePresenter(target: OrderFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
