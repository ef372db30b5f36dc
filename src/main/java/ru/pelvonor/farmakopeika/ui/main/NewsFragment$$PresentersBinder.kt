/*
 * Binds NewsFragment's presenter through Moxy. The fragment's current presenter is offered only
 * when Moxy's store has none for this field. Afterwards bind writes the stored instance back, so
 * after a later attach the field holds the presenter first stored.
 */
package ru.pelvonor.farmakopeika.ui.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.news.NewsPresenter

/**
 * Lists the one presenter field that Moxy manages for NewsFragment.
 */
class `NewsFragment$$PresentersBinder` : PresenterBinder<NewsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in NewsFragment>> {
        val presenterFields = ArrayList<PresenterField<in NewsFragment>>(1)
        presenterFields.add(NewsPresenterField())
        return presenterFields
    }

    inner class NewsPresenterField : PresenterField<NewsFragment>("presenter", null, NewsPresenter::class.java) {
        override fun bind(target: NewsFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the stored presenter is not a NewsPresenter.
            target.presenter = presenter as NewsPresenter
        }

        /**
         * Returns the presenter set in the fragment's init, so Moxy reuses that instance.
         */
        override fun providePresenter(target: NewsFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
