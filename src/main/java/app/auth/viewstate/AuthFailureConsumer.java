/*
 * Error consumer for AuthPresenter that switches off the spinner and progress bar, then reports
 * the Throwable through showError.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthFailureConsumer<T> implements Consumer<Throwable> {
    public final AuthPresenter presenter;

    public AuthFailureConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        // The indicators are cleared before the report, so they are off by the time the error is
        // shown.
        this.presenter.getViewState().showSpinKit(false);
        this.presenter.getViewState().showProgressBar(false);
        AuthPresenter presenter = this.presenter;
        presenter.showError(error);
    }
}
