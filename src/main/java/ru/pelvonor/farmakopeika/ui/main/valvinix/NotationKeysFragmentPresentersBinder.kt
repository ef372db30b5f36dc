/*
 * Lets Moxy read and write NotationKeysFragment's presenter. getPresenterFields returns a list
 * with a single PresenterFieldBinding. Its bind casts the given presenter to NotationKeysPresenter
 * and assigns it to the fragment, and its providePresenter returns the fragment's existing
 * presenter.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.NotationKeysPresenter

class `NotationKeysFragment$$PresentersBinder` : PresenterBinder<NotationKeysFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in NotationKeysFragment?>?>? {
        val presenters: MutableList<PresenterField<in NotationKeysFragment?>?> =
            ArrayList<PresenterField<in NotationKeysFragment?>?>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<NotationKeysFragment?>(
        "presenter",
        null,
        NotationKeysPresenter::class.java
    ) {
        override fun bind(target: NotationKeysFragment?, presenter: MvpPresenter<*>) {
            (target as NotationKeysFragment).presenter = presenter as NotationKeysPresenter
        }

        /**
         * This reads the lateinit presenter, so if it has not been assigned yet the access throws
         * UninitializedPropertyAccessException.
         */
        override fun providePresenter(delegated: NotationKeysFragment?): MvpPresenter<*> {
            return (delegated as NotationKeysFragment).presenter
        }
    }
}
