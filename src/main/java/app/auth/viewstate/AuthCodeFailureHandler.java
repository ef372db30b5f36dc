/*
 * Error consumer that hides the spinner and then reports the Throwable through
 * AuthCodePresenter.showError, leaving the progress bar as it is.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

public final class AuthCodeFailureHandler<T> implements Consumer<Throwable> {
    public final AuthCodePresenter presenter;

    public AuthCodeFailureHandler(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        // The spinner is hidden first, so it is already off when the error is reported.
        this.presenter.getViewState().showSpinKit(false);
        AuthCodePresenter presenter = this.presenter;
        presenter.showError(error);
    }
}
