/*
 * A one-argument function that centres the map view on each location update that carries
 * coordinates. An update without coordinates is ignored.
 */
package app.ui.main.pharmacies.listeners;

import app.location.foreground.LocationHelper.LocationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class MapLocationHandler extends Lambda implements Function1 {
    public final PharmaciesFragment fragment;

    public MapLocationHandler(PharmaciesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override public Object invoke(Object o) {
        LocationData locationData = (LocationData) o;
        Intrinsics.checkNotNullParameter(locationData, "locationData");
        // The pair is untyped here, so both halves are read through Number; any boxed numeric type
        // works, for example a Float 55.7f is widened to a double.
        Pair coordinates = locationData.getCoordinates();
        // The map view is not null-checked, so an update that arrives after the views are gone
        // throws.
        if (coordinates != null) {
            // center the map on the received latitude and longitude
            ((ScrollMapView) fragment._$_findCachedViewById(R.id.mapView))
                    .showLocation(((Number) coordinates.getFirst()).doubleValue(), ((Number) coordinates.getSecond()).doubleValue());
        }
        // Function1 must return a value, so Unit is returned in both branches.
        return Unit.INSTANCE;
    }
}
