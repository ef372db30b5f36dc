/*
 * Error callback for the two subscriptions built in CardPresenter.loadCard: variant 0 serves the
 * signed-in zip of cards and conditions, and variant 1 serves the guest conditions request.
 */
package ru.pelvonor.farmakopeika.presentation.main.card;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

// Both variants hide the progress bar and pass the error on to the presenter.
public final class ErrorConsumer<T> implements Consumer {
    public final int variant;
    /**
     * Typed as Object but cast to CardPresenter in accept, so any other object fails with
     * ClassCastException on the first error.
     */
    public final Object presenter;

    @Override
    public final void accept(Object obj) {
        int currentVariant = this.variant;
        if (currentVariant != 0) {
            if (currentVariant != 1) {
                throw null;
            }
            Throwable error = (Throwable) obj;
            ((CardPresenter) this.presenter).getViewState().showProgressBar(false);
            CardPresenter cardPresenter = (CardPresenter) this.presenter;
            // The error is checked for null before it is passed on, because handleError rejects a
            // null throwable.
            Intrinsics.checkNotNullExpressionValue(error, "error");
            cardPresenter.handleError(error);
            return;
        }
        Throwable error = (Throwable) obj;
        ((CardPresenter) this.presenter).getViewState().showProgressBar(false);
        CardPresenter cardPresenter = (CardPresenter) this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        cardPresenter.handleError(error);
    }

    public ErrorConsumer(int variant, Object presenter) {
        this.variant = variant;
        this.presenter = presenter;
    }
}
