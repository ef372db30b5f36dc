/*
 * Tells the Moxy library how to fill the fragment's presenter field: one field provider builds a
 * PharmacyCardPresenter, and bind assigns it to the fragment.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmacyCardPresenter

class `PharmacyCardFragment$$PresentersBinder` : PresenterBinder<PharmacyCardFragment>() {
    override fun getPresenterFields(): List<PresenterField<in PharmacyCardFragment>> {
        return arrayListOf<PresenterField<in PharmacyCardFragment>>(
            PresenterFieldProvider()
        )
    }

    class PresenterFieldProvider() :
        PresenterField<Any>("presenter", null, PharmacyCardPresenter::class.java) {
        override fun bind(delegated: Any, presenter: MvpPresenter<*>) {
            val target = delegated as PharmacyCardFragment
            target.presenter = presenter as PharmacyCardPresenter
        }

        override fun providePresenter(delegated: Any): MvpPresenter<*> {
            val target = delegated as PharmacyCardFragment
            // The pharmacy id comes from the fragment arguments; missing arguments or a missing
            // key both give 0.
            return PharmacyCardPresenter(target.arguments?.getInt("pharmacy_id") ?: 0)
        }
    }
}
