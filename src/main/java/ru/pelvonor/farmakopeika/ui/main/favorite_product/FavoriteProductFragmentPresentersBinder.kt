/*
 * Tells Moxy how to fill FavoriteProductFragment's presenter field through a single binding named
 * "presenter" for FavoriteProductPresenter, with a null tag. bind stores the presenter that Moxy
 * supplies into that field.
 */
package ru.pelvonor.farmakopeika.ui.main.favorite_product

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter

class `FavoriteProductFragment$$PresentersBinder` :
    PresenterBinder<FavoriteProductFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FavoriteProductFragment>> = arrayListOf(
        PresenterFieldBinding()
    )

    inner class PresenterFieldBinding :
        PresenterField<FavoriteProductFragment>(
            "presenter", null, FavoriteProductPresenter::class.java
        ) {
        override fun bind(`object`: FavoriteProductFragment, presenter: MvpPresenter<*>) {
            `object`.presenter = presenter as FavoriteProductPresenter
        }

        // Returns the instance already in the field, which the fragment's init block injects.
        override fun providePresenter(`object`: FavoriteProductFragment): MvpPresenter<*> {
            return `object`.presenter
        }
    }
}
