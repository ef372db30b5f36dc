/*
 * Moxy binder that creates the fragment's presenter and injects it. It reports a single field
 * named "presenter". providePresenter builds a PharmacyGoodPresenter from the fragment's "good"
 * argument, falling back to an empty Good, and bind casts the given presenter and stores it in the
 * fragment's field.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter

class `PharmacyGoodFragment$$PresentersBinder` : PresenterBinder<PharmacyGoodFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PharmacyGoodFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<PharmacyGoodFragment>(
        "presenter",
        null,
        PharmacyGoodPresenter::class.java
    ) {
        override fun bind(container: PharmacyGoodFragment, presenter: MvpPresenter<*>) {
            // The cast throws if any other presenter type is passed in.
            container.presenter = presenter as PharmacyGoodPresenter
        }

        override fun providePresenter(delegated: PharmacyGoodFragment): MvpPresenter<*> {
            return PharmacyGoodPresenter(
                delegated.arguments?.getParcelable<Good>("good") ?: Good()
            )
        }
    }

}
