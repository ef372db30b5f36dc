/*
 * Dismisses the single-point pharmacy panel whenever the map is tapped. The panel is hidden and
 * the fragment's selectedPharmacy is reset to null. Short and long taps do the same thing, and the
 * tapped position is not used.
 */
package app.ui.main.pharmacies.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class MapTapListener implements InputListener {
    public final PharmaciesFragment fragment;

    public MapTapListener(PharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onMapTap(Map map, Point point) {
        // The map passes its arguments as p0 and p1, which is why those names appear in the null
        // checks.
        Intrinsics.checkNotNullParameter(map, "p0");
        Intrinsics.checkNotNullParameter(point, "p1");
        RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
        UiExtensions.hide(rvOnePointPharmacies);
        // Clearing the selection together with hiding the panel keeps the field in line with what
        // is on screen.
        fragment.selectedPharmacy = null;
    }

    /**
     * The long tap repeats the short tap, so either gesture dismisses the panel.
     */
    @Override public void onMapLongTap(Map map, Point point) {
        Intrinsics.checkNotNullParameter(map, "p0");
        Intrinsics.checkNotNullParameter(point, "p1");
        RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
        UiExtensions.hide(rvOnePointPharmacies);
        fragment.selectedPharmacy = null;
    }
}
