/*
 * Handles a click in the order form by routing the user onward. An authorized user goes to
 * SelectPharmacyScreen, and anyone else goes to a ProfileAuthWithStateScreen built with true. The
 * click reads both the preferences and the router from the create-order presenter, so both must be
 * set before a click.
 */
package app.valvinix.listeners;

import android.view.View;

import app.navigation2.ProfileAuthWithStateScreen;
import app.navigation2.SelectPharmacyScreen;
import app.prefs.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class DeliveryOptionClickListener implements View.OnClickListener {
    private final CreateOrderFragment fragment;

    public DeliveryOptionClickListener(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentScreen screen;
        Router router;
        // The presenter is fetched on every click, so its current pref and router are read each
        // time rather than kept in this listener.
        CreateOrderPresenter presenter = fragment.requirePresenter();
        AppPrefs pref = presenter.pref;
        // A null pref takes the else branch, which throws UninitializedPropertyAccessException
        // naming pref; the throw null after it is never reached.
        if (pref != null) {
            if (pref.isAuthorized()) {
                router = presenter.router;
                // If the router is null, the click is dropped without navigating, in both the
                // authorized and unauthorized branches.
                if (router != null) {
                    screen = FragmentScreen.Companion.invoke(null, true, SelectPharmacyScreen.INSTANCE);
                } else {
                    return;
                }
            } else {
                router = presenter.router;
                if (router != null) {
                    screen = FragmentScreen.Companion.invoke(null, true, new ProfileAuthWithStateScreen(true));
                } else {
                    return;
                }
            }
            // Both branches reach this point only with a non-null router and a screen chosen by
            // the authorization check.
            router.navigateTo(screen);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
    }
}
