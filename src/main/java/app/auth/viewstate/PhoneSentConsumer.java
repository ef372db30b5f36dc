/*
 * Success handler for the code step that writes the phone into the presenter and the preferences
 * before updating the view, and it does not read the ProfileResponse.
 */
package app.auth.viewstate;

import app.prefs.AppPrefs;
import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.presentation.auth.AuthCodePresenter;

/**
 * Stores the confirmed phone number, marks the user as authorized and asks the view for its location.
 */
public final class PhoneSentConsumer<T> implements Consumer<ProfileResponse> {
    public final AuthCodePresenter presenter;
    public final String phone;

    public PhoneSentConsumer(AuthCodePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void accept(ProfileResponse response) {
        // The presenter keeps the bare number, while the preferences get it with +7 in front.
        this.presenter.phone = this.phone;
        AppPrefs prefs = this.presenter.pref;
        // The prefix is added by plain concatenation, so phone "123" is saved as "+7123".
        prefs.setPhone("+7" + this.phone);
        prefs = this.presenter.pref;
        prefs.setAuthorized(true);
        // Clears any shown error before the location request is issued.
        this.presenter.getViewState().setError(false, null, null);
        this.presenter.getViewState().getLocation();
    }
}
