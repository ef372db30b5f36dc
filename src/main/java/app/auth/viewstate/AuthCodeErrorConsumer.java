/*
 * Sends each error Throwable to the stored AuthCodePresenter's showError and does not touch the
 * spinner or progress bar.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

public final class AuthCodeErrorConsumer<T> implements Consumer<Throwable> {
    public final AuthCodePresenter presenter;

    public AuthCodeErrorConsumer(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        AuthCodePresenter presenter = this.presenter;
        // The Throwable is passed on unchanged, and the presenter decides how it is shown.
        presenter.showError(error);
    }
}
