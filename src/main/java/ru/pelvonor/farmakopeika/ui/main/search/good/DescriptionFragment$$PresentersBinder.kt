/*
 * Lets Moxy wire a DescriptionPresenter into the fragment's presenter property. The binder reports
 * one field. Its bind stores the presenter Moxy passes in, and providePresenter hands back the
 * instance the fragment built in its init block.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.search.good.DescriptionPresenter

class `DescriptionFragment$$PresentersBinder` : PresenterBinder<DescriptionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DescriptionFragment>> = mutableListOf(DescriptionPresenterField())


    inner class DescriptionPresenterField
        : PresenterField<DescriptionFragment>("presenter", null, DescriptionPresenter::class.java) {

        override fun bind(target: DescriptionFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type arrives.
            target.presenter = presenter as DescriptionPresenter
        }

        override fun providePresenter(delegateTag: DescriptionFragment): MvpPresenter<*> = delegateTag.presenter
    }
}
