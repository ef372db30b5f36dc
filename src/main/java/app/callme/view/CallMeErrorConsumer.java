/*
 * Handles a failed call-me request as an RxJava error consumer: it hides the presenter's dialog
 * first, then hands the throwable to the presenter's error handling.
 */
package app.callme.view;

import ru.pelvonor.farmakopeika.presentation.main.help.call_me.CallMePresenter;

public final class CallMeErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CallMePresenter presenter;

    public CallMeErrorConsumer(CallMePresenter callMePresenter) {
        this.presenter = callMePresenter;
    }

    @Override
    public void accept(Object error) {
        Throwable throwable = (Throwable) error;
        // The dialog is closed before handleError runs, so whatever the error handling shows next
        // does not appear under an open dialog.
        this.presenter.getViewState().showDialog(false);
        CallMePresenter callMePresenter = this.presenter;
        callMePresenter.handleError(throwable);
    }
}
