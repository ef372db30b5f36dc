/*
 * Handles errors in the auth flow. It hides the progress indicator on the presenter's view state
 * first, then hands the Throwable to the presenter's handleError, so progress is already off
 * before any error is shown.
 */
package app.profile.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter;

public final class ProfileAuthErrorConsumer<T> implements Consumer<Throwable> {
    public final ProfileAuthPresenter presenter;

    public ProfileAuthErrorConsumer(ProfileAuthPresenter profileAuthPresenter) {
        this.presenter = profileAuthPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.getViewState().showProgress(false);
        ProfileAuthPresenter profileAuthPresenter = this.presenter;
        profileAuthPresenter.handleError(error);
    }
}
