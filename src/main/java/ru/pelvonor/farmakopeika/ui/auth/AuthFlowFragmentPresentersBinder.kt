/*
 * Lets Moxy attach AuthFlowFragment's presenter. getPresenterFields describes the single
 * "presenter" property, bind stores the instance Moxy supplies into the fragment, and
 * providePresenter hands back the instance injected in the fragment's init.
 */
package ru.pelvonor.farmakopeika.ui.auth

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.auth.flow.AuthFlowPresenter

class `AuthFlowFragment$$PresentersBinder` : PresenterBinder<AuthFlowFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in AuthFlowFragment>> {
        val presenterFields = ArrayList<PresenterField<in AuthFlowFragment>>(1)
        presenterFields.add(AuthFlowPresenterField())
        return presenterFields
    }

    inner class AuthFlowPresenterField : PresenterField<AuthFlowFragment>("presenter", null, AuthFlowPresenter::class.java) {
        override fun bind(target: AuthFlowFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthFlowPresenter
        }

        override fun providePresenter(target: AuthFlowFragment): MvpPresenter<*> {
            // Reads the lateinit property, so the fragment's injection must already have run or
            // this throws.
            return target.presenter
        }
    }
}
