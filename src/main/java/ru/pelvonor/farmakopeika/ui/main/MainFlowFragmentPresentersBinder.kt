/*
 * Connects MainFlowFragment's presenter field to Moxy's presenter store. The first time, Moxy
 * stores whatever providePresenter returns. When an instance is already stored, providePresenter
 * is skipped and bind overwrites the fragment's field with the stored one.
 */
package ru.pelvonor.farmakopeika.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.flow.MainFlowPresenter

/**
 * Lists the one presenter field that Moxy manages for MainFlowFragment.
 */
class `MainFlowFragment$$PresentersBinder` : PresenterBinder<MainFlowFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MainFlowFragment>> {
        val presenterFields = ArrayList<PresenterField<in MainFlowFragment>>(1)
        presenterFields.add(MainFlowPresenterField())
        return presenterFields
    }

    inner class MainFlowPresenterField : PresenterField<MainFlowFragment>("presenter", null, MainFlowPresenter::class.java) {
        override fun bind(target: MainFlowFragment, presenter: MvpPresenter<*>) {
            // A stored presenter of any other class makes this cast throw ClassCastException.
            target.presenter = presenter as MainFlowPresenter
        }

        /**
         * Hands Moxy the instance already injected in the fragment's init, so that one is used
         * rather than a new one.
         */
        override fun providePresenter(target: MainFlowFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
