/*
 * Registers CreateReviewFragment's one presenter field with Moxy. The fragment's current presenter
 * is offered through providePresenter only when Moxy's store holds nothing for this field. Bind
 * then assigns the stored instance, so after a later attach the field holds the presenter stored
 * first.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.orders.create_review.CreateReviewPresenter

/**
 * Lists the one presenter field that Moxy manages for CreateReviewFragment.
 */
class `CreateReviewFragment$$PresentersBinder` : PresenterBinder<CreateReviewFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CreateReviewFragment>> {
        val presenterFields = ArrayList<PresenterField<in CreateReviewFragment>>(1)
        presenterFields.add(CreateReviewPresenterField())
        return presenterFields
    }

    inner class CreateReviewPresenterField : PresenterField<CreateReviewFragment>("presenter", null, CreateReviewPresenter::class.java) {
        override fun bind(target: CreateReviewFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the stored presenter is not a CreateReviewPresenter.
            target.presenter = presenter as CreateReviewPresenter
        }

        /** Hands Moxy the instance injected in the fragment's init. */
        override fun providePresenter(target: CreateReviewFragment): MvpPresenter<*> {
            return target.presenter
        }
    }
}
