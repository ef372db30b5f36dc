/*
 * Handles errors while loading the profile. It switches the view's progress off first, so it does
 * not stay visible after the failure, then passes the Throwable to ProfilePresenter.handleError.
 */
package app.profile.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter;

public final class ProfileLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final ProfilePresenter presenter;

    public ProfileLoadErrorConsumer(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.getViewState().showProgress(false);
        ProfilePresenter profilePresenter = this.presenter;
        profilePresenter.handleError(error);
    }
}
