/*
 * Links ProfileCodeFragment's presenter field to Moxy. getPresenterFields returns a single
 * descriptor for the field "presenter" of type ProfileAuthPresenter. bind writes the supplied
 * presenter into the fragment, and providePresenter hands back the presenter the fragment already
 * holds.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter

class `ProfileCodeFragment$$PresentersBinder` : PresenterBinder<ProfileCodeFragment>() {
    inner class ProfileAuthPresenterField : PresenterField<ProfileCodeFragment>(
        "presenter",
        null,
        ProfileAuthPresenter::class.java
    ) {
        override fun bind(delegated: ProfileCodeFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies a presenter of any other type.
            delegated.presenter = presenter as ProfileAuthPresenter
        }

        /**
         * The fragment's field is lateinit, so this call throws if bind has not run yet.
         */
        override fun providePresenter(delegated: ProfileCodeFragment): MvpPresenter<*> =
            delegated.presenter
    }

    override fun getPresenterFields() = mutableListOf<PresenterField<in ProfileCodeFragment>>()
        .apply { add(ProfileAuthPresenterField()) }
}
