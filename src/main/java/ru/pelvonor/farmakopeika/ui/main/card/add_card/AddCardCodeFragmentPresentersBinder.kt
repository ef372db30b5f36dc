/*
 * Exposes AddCardCodeFragment's single presenter field to Moxy. The fragment's current presenter
 * is taken only when Moxy's store has nothing for this field. Whatever is stored is then put back
 * into the field by bind, on this attach and on later ones.
 */
package ru.pelvonor.farmakopeika.ui.main.card.add_card

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardCodePresenter

/**
 * What Moxy's annotation processor makes for AddCardCodeFragment's @InjectPresenter field (this build runs
 * none):
 * Moxy finds it by the name `AddCardCodeFragment$$PresentersBinder`.
 */
class `AddCardCodeFragment$$PresentersBinder` : PresenterBinder<AddCardCodeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AddCardCodeFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<AddCardCodeFragment>("presenter", null, AddCardCodePresenter::class.java) {
        override fun bind(target: AddCardCodeFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the stored presenter is not an AddCardCodePresenter.
            target.presenter = presenter as AddCardCodePresenter
        }

        /** The instance the fragment already holds. */
        override fun providePresenter(target: AddCardCodeFragment): MvpPresenter<*> = target.presenter
    }
}
