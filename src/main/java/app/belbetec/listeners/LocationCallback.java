/*
 * Kotlin one-argument callback that reads the coordinate pair from a received LocationData. It
 * passes the pair's first and second numbers, as doubles, to the fragment's ScrollMapView
 * showLocation.
 */
package app.belbetec.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location.foreground.LocationHelper;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

public final class LocationCallback extends Lambda implements Function1 {

    public final PharmacyGoodFragment fragment;

    public LocationCallback(PharmacyGoodFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object locationData) {
        LocationHelper.LocationData data = (LocationHelper.LocationData) locationData;
        Intrinsics.checkNotNullParameter(data, "locationData");
        kotlin.Pair coordinates = data.getCoordinates();
        // Location data without coordinates leaves the map untouched.
        if (coordinates != null) {
            ((ScrollMapView) fragment._$_findCachedViewById(R.id.mapView)).showLocation(((Number) coordinates.getFirst()).doubleValue(), ((Number) coordinates.getSecond()).doubleValue());
        }

        // Kotlin function types need a return value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
