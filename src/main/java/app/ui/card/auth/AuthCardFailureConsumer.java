/*
 * Failure handler that works like AuthCardErrorConsumer: it turns progress off before the
 * presenter's handleError receives the throwable.
 */
package app.ui.card.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter;

public final class AuthCardFailureConsumer<T> implements Consumer<Throwable> {
    public final AuthCardPresenter presenter;

    public AuthCardFailureConsumer(AuthCardPresenter authCardPresenter) {
        this.presenter = authCardPresenter;
    }

    @Override
    public void accept(Throwable th) {
        this.presenter.getViewState().showProgress(false);
        AuthCardPresenter authCardPresenter = this.presenter;
        authCardPresenter.handleError(th);
    }
}
