/*
 * Passes each error Throwable to the stored AuthPresenter's showError and leaves the spinner and
 * progress bar as they are.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthErrorConsumer<T> implements Consumer<Throwable> {
    public final AuthPresenter presenter;

    public AuthErrorConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        AuthPresenter presenter = this.presenter;
        // AuthFailureConsumer also hides both indicators first.
        presenter.showError(error);
    }
}
