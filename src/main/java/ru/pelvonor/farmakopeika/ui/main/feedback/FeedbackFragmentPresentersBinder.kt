/*
 * Tells Moxy how to reach the fragment's presenter field. bind stores the presenter Moxy supplies,
 * and providePresenter returns the instance already created in the fragment's init block, so Moxy
 * keeps that one.
 */
package ru.pelvonor.farmakopeika.ui.main.feedback

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FeedbackFragment$$PresentersBinder` : PresenterBinder<FeedbackFragment>() {
    class PresenterFieldBinding :
        PresenterField<FeedbackFragment>(
            "presenter",
            null,
            FeedbackPresenter::class.java
        ) {
        override fun bind(target: FeedbackFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as FeedbackPresenter }
        override fun providePresenter(target: FeedbackFragment): MvpPresenter<*> { target.presenter.let { return it } }
    }

    override fun getPresenterFields(): List<PresenterField<in FeedbackFragment>> = listOf(PresenterFieldBinding())
}
