/*
 * Runs when a review is submitted successfully: it moves the view to its finished state and then
 * clears any error shown on the screen.
 */
package app.orders.review.create;

import ru.pelvonor.farmakopeika.presentation.main.orders.create_review.CreateReviewPresenter;

public final class ReviewCreatedAction implements io.reactivex.functions.Action {
    public final CreateReviewPresenter presenter;

    public ReviewCreatedAction(CreateReviewPresenter createReviewPresenter) {
        this.presenter = createReviewPresenter;
    }

    @Override
    public final void run() {
        this.presenter.getViewState().showFinishReview();
        this.presenter.getViewState().setError(false, null, null);
    }
}
