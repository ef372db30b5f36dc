/*
 * Handles a failed feedback request. It first turns off the loading indicator through the
 * presenter's view state, then passes the error to the presenter's own error handling.
 */
package app.feedback.upload;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackPresenter;

public final class FeedbackErrorConsumer<T> implements Consumer<Throwable> {

    public final FeedbackPresenter presenter;

    public FeedbackErrorConsumer(FeedbackPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.getViewState().setLoading(false);
        presenter.handleError(throwable);
    }
}
