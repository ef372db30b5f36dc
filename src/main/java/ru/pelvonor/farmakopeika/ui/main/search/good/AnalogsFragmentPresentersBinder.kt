/*
 * Gives Moxy the one presenter slot of AnalogsFragment. Moxy takes the list from
 * getPresenterFields, gets an instance through providePresenter and hands it back through bind.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter

/**
 * Moxy binder that fills AnalogsFragment's field named "presenter" from its providePresenter.
 */
class `AnalogsFragment$$PresentersBinder` : PresenterBinder<AnalogsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AnalogsFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<AnalogsFragment>(
        "presenter",
        null,
        AnalogsPresenter::class.java
    ) {
        override fun bind(container: AnalogsFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter handed back is not an
            // AnalogsPresenter.
            container.presenter = presenter as AnalogsPresenter
        }

        override fun providePresenter(delegated: AnalogsFragment): MvpPresenter<*> {
            // Moxy asks for a new presenter here, and the fragment's own factory method decides
            // how it is built.
            return delegated.providePresenter()
        }
    }
}
