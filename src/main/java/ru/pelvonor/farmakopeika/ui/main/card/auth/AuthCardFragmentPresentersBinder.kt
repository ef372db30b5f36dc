/*
 * Connects Moxy to the fragment's single presenter field. getPresenterFields returns one binding:
 * bind writes the presenter Moxy gives into the field, and providePresenter returns the instance
 * already stored there.
 */
package ru.pelvonor.farmakopeika.ui.main.card.auth

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter

class `AuthCardFragment$$PresentersBinder` : PresenterBinder<AuthCardFragment>() {
    inner class PresenterFieldBinding :
        PresenterField<AuthCardFragment>("presenter", null, AuthCardPresenter::class.java) {
        override fun bind(target: AuthCardFragment, presenter: MvpPresenter<*>) {
            target.presenter = (presenter as AuthCardPresenter)
        }

        /**
         * Returns the instance the fragment created in its init block.
         */
        override fun providePresenter(target: AuthCardFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AuthCardFragment>> {
        val presenters = ArrayList<PresenterField<in AuthCardFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }
}
