/*
 * Closes the list of selectable pharmacies on the fragment given to the constructor whenever the
 * map gets a tap or a long tap; the map and the tapped point are only null-checked and never read.
 */
package app.filters.pharmacies;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class MapInputListener implements InputListener {
    public final FilterSelectPharmaciesFragment $$this$ref;

    @Override
    public void onMapLongTap(Map map, Point point) {
        // Kotlin's null checks throw on a null map or point before anything is hidden, with p0 and
        // p1 as the names in the exception message.
        Intrinsics.checkNotNullParameter(map, "p0");
        Intrinsics.checkNotNullParameter(point, "p1");
        this.$$this$ref.hideSelectablePharmacies();
    }

    public MapInputListener(FilterSelectPharmaciesFragment filterSelectPharmaciesFragment) {
        this.$$this$ref = filterSelectPharmaciesFragment;
    }

    @Override
    public void onMapTap(Map map, Point point) {
        Intrinsics.checkNotNullParameter(map, "p0");
        Intrinsics.checkNotNullParameter(point, "p1");
        this.$$this$ref.hideSelectablePharmacies();
    }
}
