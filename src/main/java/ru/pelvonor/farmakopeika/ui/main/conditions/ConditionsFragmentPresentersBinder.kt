/*
 * Lets Moxy attach a ConditionsPresenter to ConditionsFragment through one field named
 * "presenter". bind casts the supplied presenter and stores it in the fragment, and
 * providePresenter hands back whatever instance the fragment already holds.
 */
package ru.pelvonor.farmakopeika.ui.main.conditions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.conditions.ConditionsPresenter

class `ConditionsFragment$$PresentersBinder` : PresenterBinder<ConditionsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ConditionsFragment>> {
        val presenterFields = ArrayList<PresenterField<in ConditionsFragment>>(1)

        presenterFields.add(PresenterBinding())

        return presenterFields
    }

    inner class PresenterBinding :
        PresenterField<ConditionsFragment>("presenter", null, ConditionsPresenter::class.java) {
        public override fun bind(view: ConditionsFragment, presenter: MvpPresenter<*>) {
            // The cast throws if Moxy supplies any other presenter type.
            view.presenter = presenter as ConditionsPresenter
        }

        override fun providePresenter(view: ConditionsFragment): MvpPresenter<*> {
            return view.presenter
        }
    }
}
