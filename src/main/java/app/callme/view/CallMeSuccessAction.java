/*
 * Runs when the call-me request completes: it turns off progress on the presenter's view state,
 * closes the input dialog and then shows the success dialog, in that order.
 */
package app.callme.view;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.presentation.main.help.call_me.CallMePresenter;

public final class CallMeSuccessAction implements io.reactivex.functions.Action {
    public final CallMePresenter presenter;

    public CallMeSuccessAction(CallMePresenter callMePresenter) {
        this.presenter = callMePresenter;
    }

    @Override
    public final void run() {
        CallMePresenter callMePresenter = this.presenter;
        // The two trailing nulls fill the extension's remaining arguments.
        UiExtensions.setProgressVisible(callMePresenter.getViewState(), false, null, null);
        callMePresenter.getViewState().showDialog(false);
        callMePresenter.getViewState().showDialogSuccessful();
    }
}
