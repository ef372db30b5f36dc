/*
 * Error callback for the terms load: it hides the progress bar, then hands the Throwable to
 * TermsPresenter.handleError.
 */
package app.card.terms;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.terms.TermsPresenter;

public final class TermsErrorConsumer implements Consumer {
    public final TermsPresenter presenter;

    public TermsErrorConsumer(TermsPresenter termsPresenter) {
        this.presenter = termsPresenter;
    }

    @Override
    public void accept(Object value) {
        Throwable th = (Throwable) value;
        // Hidden before handling, so the bar is gone whatever handleError goes on to show.
        this.presenter.getViewState().showProgressBar(false);
        TermsPresenter termsPresenter = this.presenter;
        termsPresenter.handleError(th);
    }
}
