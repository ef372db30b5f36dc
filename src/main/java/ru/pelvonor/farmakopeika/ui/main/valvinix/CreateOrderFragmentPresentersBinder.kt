/*
 * Tells Moxy how to fill CreateOrderFragment's presenter field: getPresenterFields returns a
 * single PresenterFieldBinding, whose bind casts the supplied presenter to CreateOrderPresenter
 * and stores it in the fragment, while providePresenter hands back the one the fragment already
 * holds.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter

class `CreateOrderFragment$$PresentersBinder` : PresenterBinder<CreateOrderFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CreateOrderFragment?>?>? {
        val unwantedFields: MutableList<PresenterField<in CreateOrderFragment?>?> =
            ArrayList<PresenterField<in CreateOrderFragment?>?>(1)
        unwantedFields.add(PresenterFieldBinding())
        return unwantedFields
    }

    inner class PresenterFieldBinding :
        PresenterField<CreateOrderFragment?>("presenter", null, CreateOrderPresenter::class.java) {
        override fun bind(target: CreateOrderFragment?, presenter: MvpPresenter<*>) {
            (target as CreateOrderFragment).presenter = presenter as CreateOrderPresenter
        }

        /**
         * This reads a lateinit property, so the fragment's presenter must already be assigned;
         * otherwise Kotlin throws UninitializedPropertyAccessException.
         */
        override fun providePresenter(delegated: CreateOrderFragment?): MvpPresenter<*> {
            return (delegated as CreateOrderFragment).presenter
        }
    }
}
