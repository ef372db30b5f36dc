package app.pharmacies.rx.view;

import app.navigation2.DeliveryAddressScreen;
import app.navigation2.PharmaciesScreen;
import app.navigation2.PharmacyGoodScreen;
import app.navigation2.SelectPharmacyScreen;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityCheckPresenter;

import u0.h.a.a.o;

/**
 * Navigation after a city check. Branches are tried in order: selected good, then not found, then
 * pickup, and otherwise the pharmacies list.
 */
public final class CityCheckAction implements d.c.u.a {
    public final Good good;
    public final boolean goodSelected;
    public final boolean notFound;
    public final boolean pickupRequested;
    public final PharmaciesCityCheckPresenter presenter;

    public CityCheckAction(PharmaciesCityCheckPresenter cityCheckPresenter, boolean z, Good good2, boolean z2, boolean z3) {
        this.presenter = cityCheckPresenter;
        this.goodSelected = z;
        this.good = good2;
        this.notFound = z2;
        this.pickupRequested = z3;
    }

    @Override
    public final void run() {
        // With a null router, every branch does nothing rather than throwing.
        if (this.goodSelected) {
            o router = this.presenter.router;
            if (router != null) {
                Good good2 = this.good;
                l.e(good2, "good");
                router.d(new u0.h.a.a.q.e("pharmacyGood", new PharmacyGoodScreen(good2)));
            }
        } else if (this.notFound) {
            o router2 = this.presenter.router;
            if (router2 != null) {
                // This branch alone calls h rather than d on the router.
                router2.h(new u0.h.a.a.q.e(null, SelectPharmacyScreen.instance, 1));
            }
        } else {
            o router3;
            u0.h.a.a.q.e screen;
            if (this.pickupRequested) {
                router3 = this.presenter.router;
                if (router3 != null) {
                    screen = new u0.h.a.a.q.e(null, DeliveryAddressScreen.instance, 1);
                } else {
                    return;
                }
            } else {
                router3 = this.presenter.router;
                if (router3 != null) {
                    screen = new u0.h.a.a.q.e(null, PharmaciesScreen.instance, 1);
                } else {
                    return;
                }
            }
            router3.d(screen);
        }
    }
}
