/*
 * Registers CreateOrderDeliveryFragment's one presenter field with Moxy. Moxy calls
 * providePresenter, which returns the presenter the fragment already holds, only while its store
 * has none for this field, and keeps that instance. Bind then writes the stored instance back, so
 * a presenter kept from an earlier attach replaces the fragment's current one.
 */
package ru.pelvonor.farmakopeika.ui.main.homedelivery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder.CreateOrderDeliveryPresenter

/**
 * Lists the one presenter field that Moxy manages for CreateOrderDeliveryFragment.
 */
class `CreateOrderDeliveryFragment$$PresentersBinder` : PresenterBinder<CreateOrderDeliveryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CreateOrderDeliveryFragment>> {
        val presenterFields = ArrayList<PresenterField<in CreateOrderDeliveryFragment>>(1)
        presenterFields.add(CreateOrderDeliveryPresenterField())
        return presenterFields
    }

    inner class CreateOrderDeliveryPresenterField :
        PresenterField<CreateOrderDeliveryFragment>("presenter", null, CreateOrderDeliveryPresenter::class.java) {
        override fun bind(target: CreateOrderDeliveryFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the stored presenter is not a
            // CreateOrderDeliveryPresenter.
            target.presenter = presenter as CreateOrderDeliveryPresenter
        }

        /** Hands Moxy the instance the fragment takes from the app component in its init. */
        override fun providePresenter(target: CreateOrderDeliveryFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
