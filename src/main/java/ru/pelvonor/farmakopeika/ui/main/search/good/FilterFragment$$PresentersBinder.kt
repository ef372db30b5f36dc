/*
 * Tells Moxy how to fill FilterFragment's presenter property with a FilterPresenter. The single
 * field's bind casts and stores whatever presenter Moxy supplies. providePresenter returns the
 * instance the fragment already created during construction.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.search.filter.FilterPresenter

class `FilterFragment$$PresentersBinder` : PresenterBinder<FilterFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FilterFragment>> =mutableListOf(FilterPresenterField())


    inner class FilterPresenterField
        : PresenterField<FilterFragment>("presenter", null, FilterPresenter::class.java) {

        override fun bind(target: FilterFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class fails this cast.
            target.presenter = presenter as FilterPresenter
        }

        override fun providePresenter(delegateTag: FilterFragment): MvpPresenter<*> = delegateTag.presenter
    }
}
