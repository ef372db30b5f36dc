/*
 * Tells Moxy that AppActivity has one presenter field, "presenter", of type AppPresenter.
 * providePresenter hands Moxy the instance the activity already holds, and bind writes the
 * presenter Moxy keeps back into that field.
 */
package ru.pelvonor.farmakopeika.ui

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.AppPresenter

class `AppActivity$$PresentersBinder`: PresenterBinder<AppActivity>() {

    class PresenterFieldBinding: PresenterField<AppActivity>(
        "presenter", null, AppPresenter::class.java) {

        override fun bind(target: AppActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AppPresenter
        }

        override fun providePresenter(delegated: AppActivity): MvpPresenter<*> {
            return delegated.presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AppActivity>> {
        return mutableListOf(`AppActivity$$PresentersBinder`.PresenterFieldBinding())
    }
}
