/*
 * Rx completion action that navigates with the presenter's Router, choosing one destination from
 * flags captured at construction. The flags are checked in a fixed order: selected good, then not
 * found, then pickup requested, with the pharmacies screen as the default. Each branch does
 * nothing when the router is null.
 */
package app.pharmacies.rx.view;

import app.navigation2.DeliveryAddressScreen;
import app.navigation2.PharmaciesScreen;
import app.navigation2.PharmacyGoodScreen;
import app.navigation2.SelectPharmacyScreen;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityCheckPresenter;

import com.github.terrakok.cicerone.Router;

public final class CityCheckAction implements io.reactivex.functions.Action {
    /**
     * Read only when goodSelected is true, and must then be non-null.
     */
    public final Good good;
    public final boolean goodSelected;
    public final boolean notFound;
    public final boolean pickupRequested;
    public final PharmaciesCityCheckPresenter presenter;

    /**
     * The argument order matters: z is goodSelected, z2 is notFound and z3 is pickupRequested.
     */
    public CityCheckAction(PharmaciesCityCheckPresenter cityCheckPresenter, boolean z, Good good2, boolean z2, boolean z3) {
        this.presenter = cityCheckPresenter;
        this.goodSelected = z;
        this.good = good2;
        this.notFound = z2;
        this.pickupRequested = z3;
    }

    @Override
    public final void run() {
        // goodSelected wins even when notFound or pickupRequested is also true. For example,
        // (true, good, true, true) still goes back to the good's screen.
        if (this.goodSelected) {
            Router router = this.presenter.router;
            if (router != null) {
                Good good2 = this.good;
                Intrinsics.checkNotNullParameter(good2, "good");
                router.backTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke("pharmacyGood", true, new PharmacyGoodScreen(good2)));
            }
        } else if (this.notFound) {
            Router router2 = this.presenter.router;
            if (router2 != null) {
                // Replaces the current screen instead of going back, so the select pharmacy screen
                // takes its place in the stack.
                router2.replaceScreen(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, SelectPharmacyScreen.INSTANCE));
            }
        } else {
            Router router3;
            com.github.terrakok.cicerone.androidx.FragmentScreen screen;
            // With pickupRequested true and the first two flags false, navigation returns to the
            // delivery address screen.
            if (this.pickupRequested) {
                router3 = this.presenter.router;
                if (router3 != null) {
                    screen = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, DeliveryAddressScreen.instance);
                } else {
                    return;
                }
            } else {
                router3 = this.presenter.router;
                if (router3 != null) {
                    screen = com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, PharmaciesScreen.INSTANCE);
                } else {
                    return;
                }
            }
            // Both remaining branches share this backTo call; the early returns above cover a
            // missing router.
            router3.backTo(screen);
        }
    }
}
