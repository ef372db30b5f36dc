/*
 * Registers ShowInformationFragment's one presenter field with Moxy. Moxy calls providePresenter,
 * which returns the fragment's current presenter, only while its store holds nothing for this
 * field. Bind then assigns the stored instance, so every attach ends with the field set to that
 * same presenter.
 */
package ru.pelvonor.farmakopeika.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.show_information.ShowInformationPresenter

/**
 * Lists the one presenter field that Moxy manages for ShowInformationFragment.
 */
class `ShowInformationFragment$$PresentersBinder` : PresenterBinder<ShowInformationFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ShowInformationFragment>> {
        val presenterFields = ArrayList<PresenterField<in ShowInformationFragment>>(1)
        presenterFields.add(ShowInformationPresenterField())
        return presenterFields
    }

    inner class ShowInformationPresenterField : PresenterField<ShowInformationFragment>("presenter", null, ShowInformationPresenter::class.java) {
        override fun bind(target: ShowInformationFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the stored presenter is not a ShowInformationPresenter.
            target.presenter = presenter as ShowInformationPresenter
        }

        /**
         * Returns the presenter injected in the fragment's init, so Moxy reuses that instance.
         */
        override fun providePresenter(target: ShowInformationFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
