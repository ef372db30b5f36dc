/*
 * Action with no arguments that turns the progress bar off through the presenter's view state.
 */
package app.auth.viewstate;

import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

public final class AuthCodeProgressHideAction implements Action {
    public final AuthCodePresenter presenter;

    public AuthCodeProgressHideAction(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Only the progress bar changes, and the spinner keeps its state.
        this.presenter.getViewState().showProgressBar(false);
    }
}
