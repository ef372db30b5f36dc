/*
 * Callback that takes a location update and centers the pharmacy map on it. It is a one-argument
 * Kotlin function object, and invoke casts its argument to LocationData, so an argument of any
 * other type throws ClassCastException.
 */
package app.valvinix.listeners;

import app.location.foreground.LocationHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class LocationUpdateHandler extends Lambda implements Function1 {
    private final SelectPharmacyFragment fragment;

    public LocationUpdateHandler(SelectPharmacyFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object locationDataObj) {
        LocationHelper.LocationData locationData = (LocationHelper.LocationData) locationDataObj;
        Intrinsics.checkNotNullParameter(locationData, "locationData");
        Pair coordinates = locationData.getCoordinates();
        // An update with no coordinates is ignored. Otherwise the pair's first value is passed as
        // the first argument to showLocation and its second as the second, each converted from
        // Number to double.
        if (coordinates != null) {
            ScrollMapView mapView = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
            mapView.showLocation(((Number) coordinates.getFirst()).doubleValue(), ((Number) coordinates.getSecond()).doubleValue());
        }
        // Returns Unit because Function1 must return a value.
        return Unit.INSTANCE;
    }
}
