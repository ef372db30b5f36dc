/*
 * Kotlin one-argument function object that moves the pharmacies map to a location result. invoke
 * calls invoke2 and returns Unit; invoke2 reads the coordinate pair and passes its two numbers to
 * showLocation on the fragment's map view.
 */
package app.filters.pharmacies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

import app.location.foreground.LocationHelper;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class SelectLocationListener extends Lambda<Unit> implements Function1<LocationHelper.LocationData, Unit> {
    public final FilterSelectPharmaciesFragment $$this$ref;

    public SelectLocationListener(FilterSelectPharmaciesFragment filterSelectPharmaciesFragment) {
        // Arity 1 tells the Kotlin Lambda base class how many arguments invoke takes.
        super(1);
        this.$$this$ref = filterSelectPharmaciesFragment;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(LocationHelper.LocationData locationData) {
        invoke2(locationData);
        return Unit.INSTANCE;
    }

    public final void invoke2(LocationHelper.LocationData locationData) {
        Intrinsics.checkNotNullParameter(locationData, "locationData");
        Pair coordinates = locationData.getCoordinates();
        // A location without coordinates leaves the map alone; otherwise the pair's first element
        // is the first argument and its second the second, both as double.
        if (coordinates != null) {
            ScrollMapView scrollMapView = (ScrollMapView) this.$$this$ref._$_findCachedViewById(R.id.mapView);
            scrollMapView.showLocation(((Number) coordinates.getFirst()).doubleValue(), ((Number) coordinates.getSecond()).doubleValue());
        }
    }
}
