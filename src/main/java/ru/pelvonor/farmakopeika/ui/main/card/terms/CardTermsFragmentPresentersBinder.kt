/*
 * Binds CardTermsFragment's presenter field, typed TermsPresenter, through Moxy. The fragment's
 * current instance is used only when Moxy's store has none for this field. Bind then writes the
 * stored instance into the fragment on every attach.
 */
package ru.pelvonor.farmakopeika.ui.main.card.terms

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.terms.TermsPresenter

/**
 * What Moxy's annotation processor makes for CardTermsFragment's @InjectPresenter field (this build runs
 * none):
 * Moxy finds it by the name `CardTermsFragment$$PresentersBinder`.
 */
class `CardTermsFragment$$PresentersBinder` : PresenterBinder<CardTermsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CardTermsFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<CardTermsFragment>("presenter", null, TermsPresenter::class.java) {
        override fun bind(target: CardTermsFragment, presenter: MvpPresenter<*>) {
            // Any stored presenter that is not a TermsPresenter makes this cast throw
            // ClassCastException.
            target.presenter = presenter as TermsPresenter
        }

        /** The instance the fragment already holds. */
        override fun providePresenter(target: CardTermsFragment): MvpPresenter<*> = target.presenter
    }
}
