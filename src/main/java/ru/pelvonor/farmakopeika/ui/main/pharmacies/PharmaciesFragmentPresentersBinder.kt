/*
 * Tells Moxy about PharmaciesFragment's one presenter field. Moxy walks the list and takes the
 * fragment's current presenter only when nothing is stored for this field, keeping what it gets.
 * Bind then writes the stored instance into the fragment, so a presenter kept from an earlier
 * attach replaces the fragment's own.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter

@SuppressWarnings("unchecked")
class `PharmaciesFragment$$PresentersBinder` : PresenterBinder<PharmaciesFragment>() {

    /**
     * This binds the field named "presenter" with a null tag.
     */
    inner class PresenterFieldBinding : PresenterField<PharmaciesFragment>("presenter", null, PharmaciesPresenter::class.java) {
        override fun bind(target: PharmaciesFragment, presenter: MvpPresenter<*>) {
            // A stored presenter that is not a PharmaciesPresenter makes this cast throw
            // ClassCastException.
            target.presenter = presenter as PharmaciesPresenter
        }

        /**
         * Moxy gets the presenter already injected into the fragment, so injection must happen
         * before this call.
         */
        override fun providePresenter(target: PharmaciesFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in PharmaciesFragment>> {
        val fieldBindings = mutableListOf<PresenterField<in PharmaciesFragment>>()
        fieldBindings.add(PresenterFieldBinding())
        return fieldBindings
    }
}
