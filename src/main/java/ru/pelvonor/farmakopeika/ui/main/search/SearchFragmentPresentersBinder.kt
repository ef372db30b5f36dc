/*
 * Lets Moxy inject and supply SearchFragment's presenter. getPresenterFields returns a single
 * binding for the field named "presenter". Its bind stores the presenter it is given on the
 * fragment, and its providePresenter returns the fragment's current presenter.
 */
package ru.pelvonor.farmakopeika.ui.main.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter

public class `SearchFragment$$PresentersBinder`() : PresenterBinder<SearchFragment>() {

    public inner class PresenterBinding : PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {
        override fun bind(target: SearchFragment, presenter: MvpPresenter<*>) {
            val fragment = target
            // The cast throws ClassCastException if a presenter of another type is passed.
            fragment.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(target: SearchFragment): MvpPresenter<*> {
            return target.presenter
        }
    }

    public override fun getPresenterFields(): List<PresenterField<in SearchFragment>> {
        val list = ArrayList<PresenterField<in SearchFragment>>(1)
        list.add(PresenterBinding())
        return list
    }
}
