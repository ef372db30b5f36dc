/*
 * Receives a Boolean result and calls the presenter's logout only when it is true; false leaves
 * everything unchanged.
 */
package app.profile.auth;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter;

public final class ProfileSuccessConsumer<T> implements Consumer<Boolean> {
    public final ProfilePresenter presenter;

    public ProfileSuccessConsumer(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void accept(Boolean result) {
        // booleanValue unboxes the result, so a null Boolean throws NullPointerException instead
        // of being treated as false.
        if (result.booleanValue()) {
            this.presenter.logout();
        }
    }
}
