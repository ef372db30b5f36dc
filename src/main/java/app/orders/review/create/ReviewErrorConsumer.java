/*
 * Error handler for review creation that forwards the throwable to the presenter's onError; unlike
 * the order handlers, it changes no progress or loading state first.
 */
package app.orders.review.create;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.orders.create_review.CreateReviewPresenter;

public final class ReviewErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CreateReviewPresenter presenter;

    public ReviewErrorConsumer(CreateReviewPresenter createReviewPresenter) {
        this.presenter = createReviewPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        CreateReviewPresenter createReviewPresenter = this.presenter;
        // Throws on a null throwable, so onError is not reached.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        createReviewPresenter.onError(th);
    }
}
