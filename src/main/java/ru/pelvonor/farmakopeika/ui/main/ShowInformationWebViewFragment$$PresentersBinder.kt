/*
 * Registers ShowInformationWebViewFragment's presenter field with Moxy as the only entry of the
 * list Moxy walks. Moxy asks providePresenter, which hands back the fragment's current presenter,
 * only when nothing is stored for this field, and keeps that instance. It then calls bind to put
 * the stored instance into the fragment.
 */
package ru.pelvonor.farmakopeika.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.show_information.ShowInformationWebViewPresenter

/**
 * Lists the one presenter field that Moxy manages for ShowInformationWebViewFragment.
 */
class `ShowInformationWebViewFragment$$PresentersBinder` : PresenterBinder<ShowInformationWebViewFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ShowInformationWebViewFragment>> {
        val presenterFields = ArrayList<PresenterField<in ShowInformationWebViewFragment>>(1)
        presenterFields.add(ShowInformationWebViewPresenterField())
        return presenterFields
    }

    inner class ShowInformationWebViewPresenterField : PresenterField<ShowInformationWebViewFragment>("presenter", null, ShowInformationWebViewPresenter::class.java) {
        override fun bind(target: ShowInformationWebViewFragment, presenter: MvpPresenter<*>) {
            // The cast fails with ClassCastException for any other presenter class.
            target.presenter = presenter as ShowInformationWebViewPresenter
        }

        /**
         * Returns the presenter injected in the fragment's init, so Moxy reuses that instance.
         */
        override fun providePresenter(target: ShowInformationWebViewFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
