/*
 * Action that, when run, switches the progress bar off through AuthPresenter's view state.
 */
package app.auth.viewstate;

import io.reactivex.functions.Action;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthProgressHideAction implements Action {
    public final AuthPresenter presenter;

    public AuthProgressHideAction(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The spinner is not touched here.
        this.presenter.getViewState().showProgressBar(false);
    }
}
