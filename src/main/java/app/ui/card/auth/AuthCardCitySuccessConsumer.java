/*
 * Completes sign-in once the city arrives. It marks the user as authorized and stores the phone
 * with a +7 prefix. It then hides progress, navigates to the main screen and clears the error
 * state.
 */
package app.ui.card.auth;

import app.common.view.UiExtensions;
import app.prefs.AppPrefs;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.card.auth.AuthCardPresenter;

public final class AuthCardCitySuccessConsumer<T> implements Consumer<City> {
    public final AuthCardPresenter presenter;
    public final String phone;

    public AuthCardCitySuccessConsumer(AuthCardPresenter authCardPresenter, String str) {
        this.presenter = authCardPresenter;
        this.phone = str;
    }

    @Override
    public void accept(City city) {
        AppPrefs pref = this.presenter.pref;
        pref.setAuthorized(true);
        AppPrefs pref2 = this.presenter.pref;
        // The stored value is the captured phone with +7 in front, for example 123 becomes +7123.
        pref2.setPhone("+7" + this.phone);
        // Progress is hidden before navigating, and the error is cleared last.
        this.presenter.getViewState().showProgress(false);
        this.presenter.getViewState().navigateToMain();
        this.presenter.getViewState().setError(false, null, null);
    }
}
