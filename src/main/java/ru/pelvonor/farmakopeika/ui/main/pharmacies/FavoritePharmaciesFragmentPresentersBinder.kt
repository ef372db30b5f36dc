/*
 * Lets Moxy find and set the fragment's single presenter field. getPresenterFields returns one
 * binding for the field named presenter. bind casts whatever Moxy supplies to
 * FavoritePharmaciesPresenter and stores it. providePresenter returns the instance already
 * injected into the fragment, so Moxy reuses that instance rather than constructing one.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.FavoritePharmaciesPresenter

@SuppressWarnings("unchecked")
class `FavoritePharmaciesFragment$$PresentersBinder` : PresenterBinder<FavoritePharmaciesFragment>() {

    inner class PresenterFieldBinding : PresenterField<FavoritePharmaciesFragment>("presenter", null, FavoritePharmaciesPresenter::class.java) {
        override fun bind(target: FavoritePharmaciesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FavoritePharmaciesPresenter
        }

        override fun providePresenter(target: FavoritePharmaciesFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in FavoritePharmaciesFragment>> {
        val fieldBindings = mutableListOf<PresenterField<in FavoritePharmaciesFragment>>()
        fieldBindings.add(PresenterFieldBinding())
        return fieldBindings
    }
}
