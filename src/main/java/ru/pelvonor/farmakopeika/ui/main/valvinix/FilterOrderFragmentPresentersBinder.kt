/*
 * Connects FilterOrderFragment's presenter field to Moxy. It exposes exactly one
 * PresenterFieldBinding: bind casts whatever presenter Moxy gives it to FilterOrderPresenter and
 * assigns it to the fragment, and providePresenter returns the instance the fragment currently
 * holds.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.FilterOrderPresenter

class `FilterOrderFragment$$PresentersBinder` : PresenterBinder<FilterOrderFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FilterOrderFragment?>?>? {
        val presenters: MutableList<PresenterField<in FilterOrderFragment?>?> =
            ArrayList<PresenterField<in FilterOrderFragment?>?>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<FilterOrderFragment?>(
        "presenter", null,
        FilterOrderPresenter::class.java
    ) {
        override fun bind(target: FilterOrderFragment?, presenter: MvpPresenter<*>) {
            (target as FilterOrderFragment).presenter = presenter as FilterOrderPresenter
        }

        /**
         * Returns the lateinit field as is, so it must be set before this runs or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        override fun providePresenter(delegated: FilterOrderFragment?): MvpPresenter<*> {
            return (delegated as FilterOrderFragment).presenter
        }
    }
}
