/*
 * Gives Moxy the fragment's single presenter field, named "presenter". bind writes a presenter
 * into that field, and providePresenter returns the instance already injected there, so Moxy
 * reuses it.
 */
package ru.pelvonor.farmakopeika.ui.main.filters

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter.FilterSelectPharmaciesPresenter

class `FilterSelectPharmaciesFragment$$PresentersBinder` : PresenterBinder<FilterSelectPharmaciesFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FilterSelectPharmaciesFragment>> {
        val presenterFields = ArrayList<PresenterField<in FilterSelectPharmaciesFragment>>(1)
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    inner class PresenterFieldBinder : PresenterField<FilterSelectPharmaciesFragment>("presenter", null, FilterSelectPharmaciesPresenter::class.java) {
        override fun bind(target: FilterSelectPharmaciesFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with FilterSelectPharmaciesPresenter as
            // its type.
            target.presenter = presenter as FilterSelectPharmaciesPresenter
        }

        override fun providePresenter(target: FilterSelectPharmaciesFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
