/*
 * Handles a successful profile response. It hides progress, pushes the returned profile to the
 * view when there is one, shows the profile-changed text as a message and clears the error state,
 * in that order.
 */
package app.profile.auth;

import app.common.view.UiExtensions;
import app.location.foreground.StringResolver;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter;

public final class ProfileResponseConsumer<T> implements Consumer<ProfileResponse> {
    public final ProfilePresenter presenter;

    public ProfileResponseConsumer(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void accept(ProfileResponse profileResponse) {
        this.presenter.getViewState().showProgress(false);
        Profile profile = profileResponse.getProfile();
        // A response without a profile still shows the message and clears errors; only setUser is
        // skipped, so the view keeps its previous user.
        if (profile != null) {
            this.presenter.getViewState().setUser(profile);
        }
        ProfileView viewState = this.presenter.getViewState();
        StringResolver stringResolver = this.presenter.resourceManager;
        // The text is resolved through the presenter's resourceManager on each call.
        viewState.showMessage(stringResolver.getString(R.string.toast_user_profile_changed));
        this.presenter.getViewState().setError(false, null, null);
    }
}
