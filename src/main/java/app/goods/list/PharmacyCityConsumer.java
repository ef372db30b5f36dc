/*
 * Navigation result listener that starts loading pharmacies on the PharmacyGoodPresenter when the
 * returned result is a City.
 */
package app.goods.list;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PharmacyGoodPresenter;

public final class PharmacyCityConsumer implements com.github.terrakok.cicerone.ResultListener {
    public final PharmacyGoodPresenter presenter;

    public PharmacyCityConsumer(PharmacyGoodPresenter pharmacyGoodPresenter) {
        this.presenter = pharmacyGoodPresenter;
    }

    @Override
    public final void onResult(Object obj) {
        // A null result fails this check.
        Intrinsics.checkNotNullParameter(obj, "it");
        // Results of any other type are ignored without effect.
        if (obj instanceof City) {
            this.presenter.loadPharmacies((City) obj);
        }
    }
}
