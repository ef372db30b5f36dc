package app.valvinix.listeners;

import android.view.View;

import app.navigation2.ProfileAuthWithStateScreen;
import app.navigation2.SelectPharmacyScreen;
import app.prefs.AppPrefs;

import g0.d0.c.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

import u0.h.a.a.o;
import app.navigation.fragment.e;

/**
 * Picks the next screen for the delivery option click from the sign-in state.
 */
public final class DeliveryOptionClickListener implements View.OnClickListener {
    private final CreateOrderFragment fragment;

    public DeliveryOptionClickListener(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        e screen;
        o router;
        CreateOrderPresenter presenter = fragment.requirePresenter();
        AppPrefs pref = presenter.pref;
        if (pref != null) {
            // Signed-in users go to pharmacy selection. Everyone else goes to the profile auth
            // screen, built with true.
            if (pref.isAuthorized()) {
                router = presenter.router;
                // Without a router the click does nothing. A missing pref ends in throw null
                // below.
                if (router != null) {
                    screen = new e(null, SelectPharmacyScreen.instance, 1);
                } else {
                    return;
                }
            } else {
                router = presenter.router;
                if (router != null) {
                    screen = new e(null, new ProfileAuthWithStateScreen(true), 1);
                } else {
                    return;
                }
            }
            o.f(router, screen, false, 2, null);
        } else {
            Intrinsics.m("pref");
            throw null;
        }
    }
}
