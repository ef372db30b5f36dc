/*
 * Moxy presenter binder for ProfileAuthFragment that reports a single field named "presenter" of
 * type ProfileAuthPresenter. bind stores the presenter Moxy supplies into the fragment.
 * providePresenter returns the fragment's own lateinit field, so it throws if read before that
 * field is set.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter

import java.util.ArrayList

class `ProfileAuthFragment$$PresentersBinder` : PresenterBinder<ProfileAuthFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ProfileAuthFragment>> {
        val presenterBinders = ArrayList<PresenterField<in ProfileAuthFragment>>(1)
        presenterBinders.add(PresenterFieldBinding())
        return presenterBinders
    }


    inner class PresenterFieldBinding : PresenterField<ProfileAuthFragment>("presenter", null, ProfileAuthPresenter::class.java) {

        override fun bind(delegated: ProfileAuthFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as ProfileAuthPresenter
        }

        override fun providePresenter(delegated: ProfileAuthFragment): MvpPresenter<*> {
            return delegated.presenter
        }
    }

}
