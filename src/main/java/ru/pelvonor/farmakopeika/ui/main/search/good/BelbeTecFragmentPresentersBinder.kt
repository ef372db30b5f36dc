/*
 * Gives Moxy the one presenter slot of BelbeTecFragment. Moxy takes the list from
 * getPresenterFields, gets an instance through providePresenter and hands it back through bind.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter

/**
 * Moxy binder that fills BelbeTecFragment's field named "presenter" from its providePresenter.
 */
class `BelbeTecFragment$$PresentersBinder` : PresenterBinder<BelbeTecFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BelbeTecFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }

    inner class PresenterFieldBinding : PresenterField<BelbeTecFragment>(
        "presenter",
        null,
        BelbeTecPresenter::class.java
    ) {
        override fun bind(container: BelbeTecFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter handed back is not a
            // BelbeTecPresenter.
            container.presenter = presenter as BelbeTecPresenter
        }

        override fun providePresenter(delegated: BelbeTecFragment): MvpPresenter<*> {
            // Moxy asks for a new presenter here, and the fragment's own factory method decides
            // how it is built.
            return delegated.providePresenter()
        }
    }
}
