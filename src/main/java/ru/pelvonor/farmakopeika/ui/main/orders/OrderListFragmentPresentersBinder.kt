/*
 * Registers OrderListFragment's one presenter field with Moxy. Moxy asks the fragment's
 * providePresenter for an instance only when its store holds none for this field, and stores it.
 * Bind then writes the stored instance into the fragment on each attach.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter

/**
 * Lists the one presenter field that Moxy manages for OrderListFragment.
 */
class `OrderListFragment$$PresentersBinder` : PresenterBinder<OrderListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OrderListFragment>> {
        val presenterFields = ArrayList<PresenterField<in OrderListFragment>>(1)
        presenterFields.add(OrderListPresenterField())
        return presenterFields
    }

    inner class OrderListPresenterField : PresenterField<OrderListFragment>("presenter", null, OrderListPresenter::class.java) {
        override fun bind(target: OrderListFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the stored presenter is not an OrderListPresenter.
            target.presenter = presenter as OrderListPresenter
        }

        /** Hands Moxy the instance injected in the fragment's init. */
        override fun providePresenter(target: OrderListFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
