/*
 * Error handler for the card sign-in streams: it hides the progress indicator first, then hands
 * the throwable to the presenter's handleError.
 */
package app.ui.card.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter;

public final class AuthCardErrorConsumer<T> implements Consumer<Throwable> {
    public final AuthCardPresenter presenter;

    public AuthCardErrorConsumer(AuthCardPresenter authCardPresenter) {
        this.presenter = authCardPresenter;
    }

    @Override
    public void accept(Throwable th) {
        this.presenter.getViewState().showProgress(false);
        AuthCardPresenter authCardPresenter = this.presenter;
        authCardPresenter.handleError(th);
    }
}
