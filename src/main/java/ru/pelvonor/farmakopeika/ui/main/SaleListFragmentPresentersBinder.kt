/*
 * Tells Moxy how to reach SaleListFragment's single presenter field, named "presenter". bind
 * stores the presenter Moxy supplies into that field.
 */
package ru.pelvonor.farmakopeika.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter

class `SaleListFragment$$PresentersBinder` : PresenterBinder<SaleListFragment>() {

    inner class PresenterFieldBinder : PresenterField<SaleListFragment>(
        "presenter", null, SaleListPresenter::class.java
    ) {
        override fun bind(target: SaleListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SaleListPresenter
        }
        /**
         * Returns the fragment's own injected instance instead of building a new presenter.
         */
        override fun providePresenter(target: SaleListFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SaleListFragment>>
            = arrayListOf(PresenterFieldBinder())
}
