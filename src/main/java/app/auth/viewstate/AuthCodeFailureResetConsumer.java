/*
 * Error consumer that turns off both the spinner and the progress bar, then passes the Throwable
 * to AuthCodePresenter.showError.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

public final class AuthCodeFailureResetConsumer<T> implements Consumer<Throwable> {
    public final AuthCodePresenter presenter;

    public AuthCodeFailureResetConsumer(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        // Both calls go through the view state, so they still take effect when a detached view
        // attaches again.
        this.presenter.getViewState().showSpinKit(false);
        this.presenter.getViewState().showProgressBar(false);
        AuthCodePresenter presenter = this.presenter;
        presenter.showError(error);
    }
}
