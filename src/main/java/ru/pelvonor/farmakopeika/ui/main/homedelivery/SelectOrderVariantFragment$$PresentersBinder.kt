/*
 * Lets Moxy create and attach the fragment's presenter: the one field descriptor builds a
 * SelectOrderVariantPresenter from the fragment's arguments, and bind then writes that instance
 * into the fragment's presenter property.
 */
package ru.pelvonor.farmakopeika.ui.main.homedelivery

import android.os.Bundle

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.selectordervariant.SelectOrderVariantPresenter

open class `SelectOrderVariantFragment$$PresentersBinder` : PresenterBinder<SelectOrderVariantFragment>() {

    override fun getPresenterFields(): List<PresenterField<in SelectOrderVariantFragment>> {
        val presenterFields: MutableList<PresenterField<in SelectOrderVariantFragment>> =
            ArrayList(1)

        presenterFields.add(SelectOrderVariantPresenterField())
        return presenterFields
    }

    /**
     * Targets the fragment property named "presenter" with no tag, so this type serves as the key
     * for creating and restoring that presenter.
     */
    open inner class SelectOrderVariantPresenterField
        : PresenterField<SelectOrderVariantFragment>("presenter", null, SelectOrderVariantPresenter::class.java) {
        override fun bind(
            delegated: SelectOrderVariantFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds for instances from providePresenter below, which only builds
            // SelectOrderVariantPresenter.
            delegated.presenter =
                    presenter as SelectOrderVariantPresenter
        }

        override fun providePresenter(delegated: SelectOrderVariantFragment): MvpPresenter<*> {
            val arguments: Bundle? = delegated.arguments
            // If the fragment has no arguments, or none under "address_delivery", an empty
            // DeliveryAddress() is passed, so the presenter never receives null.
            return SelectOrderVariantPresenter(
                (arguments?.getParcelable<DeliveryAddress>("address_delivery")
                    ?: DeliveryAddress())) as MvpPresenter<*>
        }
    }
}
