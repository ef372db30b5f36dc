/*
 * Completes a phone login once the city lookup emits a City. It marks the stored preferences as
 * authorized, saves the phone with a "+7" prefix and hides progress. It then either steps back or
 * makes the profile screen the new root, clears any error, and finally sends an authorize event.
 * Preferences, view state and router all come from the presenter and are read when accept runs,
 * not when the consumer is built.
 */
package app.profile.auth;

import android.content.Context;

import app.payment.MindboxEvents;
import app.common.view.UiExtensions;
import app.navigation2.ProfileScreen;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfileAuthPresenter;

public final class CitySelectedConsumer<T> implements Consumer<City> {
    public final ProfileAuthPresenter presenter;
    public final String phone;
    /**
     * When true, accept pops two screens off the router; when false, it replaces the whole stack
     * with the profile screen as root.
     */
    public final boolean closeOnSuccess;
    /**
     * May be null; in that case the authorize event is skipped, but the login state is still
     * saved.
     */
    public final Context context;

    public CitySelectedConsumer(ProfileAuthPresenter profileAuthPresenter, String phone, boolean closeOnSuccess, Context context) {
        this.presenter = profileAuthPresenter;
        this.phone = phone;
        this.closeOnSuccess = closeOnSuccess;
        this.context = context;
    }

    @Override
    public final void accept(City city) {
        this.presenter.getPref().setAuthorized(true);
        this.presenter.getPref().setPhone("+7" + this.phone);
        this.presenter.getViewState().showProgress(false);
        // Two exit calls step back two screens. The router is re-read before each call, and either
        // call is skipped while it is null.
        if (this.closeOnSuccess) {
            Router router = this.presenter.router;
            if (router != null) {
                router.exit();
            }
            Router router2 = this.presenter.router;
            if (router2 != null) {
                router2.exit();
            }
        } else {
            Router router3 = this.presenter.router;
            if (router3 != null) {
                router3.newRootScreen(FragmentScreen.Companion.invoke(null, true, ProfileScreen.INSTANCE));
            }
        }
        this.presenter.getViewState().setError(false, null, null);
        // The event needs codeKladr, so a city whose codeKladr is null sends no event, even though
        // login already succeeded above.
        String codeKladr = city.getCodeKladr();
        if (codeKladr != null) {
            // The phone is prefixed the same way as the stored one, e.g. "9001234567" becomes
            // "+79001234567".
            Context context = this.context;
            if (context != null) {
                StringBuilder fullPhone = new StringBuilder("+7");
                fullPhone.append(this.phone);
                MindboxEvents.trackAuthorize(context, fullPhone.toString(), codeKladr, this.presenter.getPref().isInstalledWithQr(), this.presenter.getPref().isExternalInstallation());
            }
        }
    }
}
