/*
 * Lets Moxy fill MainFragment's presenter field. When its store holds nothing for this field, Moxy
 * takes an instance from the fragment's provideSearchScreenPresenter and stores it. In every case
 * bind then writes the stored instance into the fragment's presenter field.
 */
package ru.pelvonor.farmakopeika.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter

/**
 * Lists the one presenter field that Moxy manages for MainFragment.
 */
class `MainFragment$$PresentersBinder` : PresenterBinder<MainFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainFragment>> {
        val presenterFields = ArrayList<PresenterField<in MainFragment>>(1)
        presenterFields.add(MainPresenterField())
        return presenterFields
    }

    inner class MainPresenterField : PresenterField<MainFragment>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the stored presenter is not a MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        /**
         * Asks the fragment's @ProvidePresenter method, which hands over the instance injected in its init.
         */
        override fun providePresenter(target: MainFragment): MvpPresenter<*> {
            return target.provideSearchScreenPresenter()
        }
    }
}
