/*
 * Lets Moxy fill AuthCodeFragment's presenter field. Moxy reads the one-entry list and calls
 * providePresenter only when its store holds no presenter for this field, then stores the result.
 * Either way, bind then writes the stored instance into the fragment, so an instance kept from an
 * earlier attach replaces whatever the fragment holds.
 */
package ru.pelvonor.farmakopeika.ui.auth

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter

/**
 * Lists the one presenter field that Moxy manages for AuthCodeFragment.
 */
class `AuthCodeFragment$$PresentersBinder` : PresenterBinder<AuthCodeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AuthCodeFragment>> {
        val presenterFields = ArrayList<PresenterField<in AuthCodeFragment>>(1)
        presenterFields.add(AuthCodePresenterField())
        return presenterFields
    }

    inner class AuthCodePresenterField : PresenterField<AuthCodeFragment>("presenter", null, AuthCodePresenter::class.java) {
        override fun bind(target: AuthCodeFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthCodePresenter
        }

        /** Hands Moxy the instance made in the fragment's init. */
        override fun providePresenter(target: AuthCodeFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
