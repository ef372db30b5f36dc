/*
 * Lets Moxy reach the fragment's single presenter field: Moxy receives the instance the fragment
 * already built and writes its retained instance back into that field.
 */
package ru.pelvonor.farmakopeika.ui.main.card.auth

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter

class `AuthCardCodeFragment$$PresentersBinder` : PresenterBinder<AuthCardCodeFragment>() {
    override fun getPresenterFields(): List<PresenterField<in AuthCardCodeFragment>> {
        val presenters = ArrayList<PresenterField<in AuthCardCodeFragment>>(1)
        presenters += PresenterFieldBinder()
        return presenters
    }

    /**
     * Describes the field named presenter, with a null tag, holding an AuthCardPresenter.
     */
    inner class PresenterFieldBinder : PresenterField<AuthCardCodeFragment>("presenter", null, AuthCardPresenter::class.java)  {

        override fun bind(target: AuthCardCodeFragment, presenter: MvpPresenter<*>) {
            target.presenter = (presenter as AuthCardPresenter)
        }

        /**
         * The fragment's own instance from its init block is returned, so Moxy uses it instead of
         * creating one.
         */
        override fun providePresenter(target: AuthCardCodeFragment): MvpPresenter<*> = target.presenter
    }
}
