/*
 * Exposes AddCardFragment's single presenter field to Moxy. providePresenter is consulted only
 * when no presenter is stored for this field. Bind then copies the stored instance into the
 * fragment's presenter, overwriting what the fragment held.
 */
package ru.pelvonor.farmakopeika.ui.main.card.add_card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardPresenter

/**
 * What Moxy's annotation processor makes for AddCardFragment's @InjectPresenter field (this build runs
 * none):
 * Moxy finds it by the name `AddCardFragment$$PresentersBinder`.
 */
class `AddCardFragment$$PresentersBinder` : PresenterBinder<AddCardFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddCardFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<AddCardFragment>("presenter", null, AddCardPresenter::class.java) {
        override fun bind(target: AddCardFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for a presenter that is not an AddCardPresenter.
            target.presenter = presenter as AddCardPresenter
        }

        /** The instance the fragment already holds. */
        override fun providePresenter(target: AddCardFragment): MvpPresenter<*> = target.presenter
    }
}
