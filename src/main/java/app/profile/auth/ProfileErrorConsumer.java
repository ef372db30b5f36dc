/*
 * Handles errors from profile work by passing the Throwable straight to
 * ProfilePresenter.handleError. It leaves the progress and loading state as they are, whereas
 * ProfileLoadErrorConsumer hides progress first.
 */
package app.profile.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter;

public final class ProfileErrorConsumer<T> implements Consumer<Throwable> {
    public final ProfilePresenter presenter;

    public ProfileErrorConsumer(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void accept(Throwable error) {
        ProfilePresenter profilePresenter = this.presenter;
        profilePresenter.handleError(error);
    }
}
