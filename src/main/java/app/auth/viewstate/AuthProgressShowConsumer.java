/*
 * Consumer that ignores its value and turns the progress bar on through AuthPresenter's view
 * state.
 */
package app.auth.viewstate;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthProgressShowConsumer<T> implements Consumer<T> {
    public final AuthPresenter presenter;

    public AuthProgressShowConsumer(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(T subscription) {
        // AuthProgressHideAction is the matching off switch.
        this.presenter.getViewState().showProgressBar(true);
    }
}
