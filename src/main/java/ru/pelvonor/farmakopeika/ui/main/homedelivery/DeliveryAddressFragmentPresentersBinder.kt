/*
 * Connects Moxy to DeliveryAddressFragment's single presenter field: Moxy takes the presenter to
 * use from the fragment and then assigns the bound one back through the same field.
 */
package ru.pelvonor.farmakopeika.ui.main.homedelivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter

import java.util.ArrayList

class `DeliveryAddressFragment$$PresentersBinder` : PresenterBinder<DeliveryAddressFragment>() {

    inner class PresenterFieldBinding :
        PresenterField<DeliveryAddressFragment>("presenter", null, DeliveryAddressPresenter::class.java) {

        override fun bind(o: DeliveryAddressFragment, presenter: MvpPresenter<*>) {
            o.presenter = presenter as DeliveryAddressPresenter
        }

        /**
         * Returns the instance already injected into the fragment, so injection must have run
         * before Moxy asks.
         */
        override fun providePresenter(o: DeliveryAddressFragment): MvpPresenter<*> {
            return o.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in DeliveryAddressFragment>> {
        // Capacity 1, matching the one presenter field added.
        val list = ArrayList<PresenterField<in DeliveryAddressFragment>>(1)
        list.add(PresenterFieldBinding())
        return list
    }
}
