/*
 * Handles a failed auth request by switching off the view's progress and passing the error on to
 * the presenter's handleError. Its steps are the same as ProfileAuthErrorConsumer's, in the same
 * order.
 */
package app.profile.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter;

public final class ProfileAuthFailureConsumer<T> implements Consumer<Throwable> {
    public final ProfileAuthPresenter presenter;

    public ProfileAuthFailureConsumer(ProfileAuthPresenter profileAuthPresenter) {
        this.presenter = profileAuthPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.getViewState().showProgress(false);
        ProfileAuthPresenter profileAuthPresenter = this.presenter;
        profileAuthPresenter.handleError(error);
    }
}
