/*
 * Exposes SeldeNexFragment's one presenter field to Moxy. providePresenter offers the fragment's
 * current instance, which is used only when Moxy has none stored for this field. Bind writes the
 * stored instance into the fragment's presenter.
 */
package ru.pelvonor.farmakopeika.ui.main.card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter

/**
 * What Moxy's annotation processor makes for SeldeNexFragment's @InjectPresenter field (this build runs
 * none):
 * Moxy finds it by the name `SeldeNexFragment$$PresentersBinder`.
 */
class `SeldeNexFragment$$PresentersBinder` : PresenterBinder<SeldeNexFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SeldeNexFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<SeldeNexFragment>("presenter", null, SeldeNexPresenter::class.java) {
        override fun bind(target: SeldeNexFragment, presenter: MvpPresenter<*>) {
            // A stored presenter that is not a SeldeNexPresenter makes this cast throw
            // ClassCastException.
            target.presenter = presenter as SeldeNexPresenter
        }

        /** The instance the fragment already holds. */
        override fun providePresenter(target: SeldeNexFragment): MvpPresenter<*> = target.presenter
    }
}
