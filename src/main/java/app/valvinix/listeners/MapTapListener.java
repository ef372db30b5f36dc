/*
 * Hides the pharmacy variant list whenever the map is touched. Short taps and long taps run the
 * same steps, so tapping anywhere on the map dismisses the list. Both map and point must be
 * non-null, or Kotlin's parameter check throws.
 */
package app.valvinix.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class MapTapListener implements InputListener {
    private final SelectPharmacyFragment fragment;

    public MapTapListener(SelectPharmacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLongTap(Map map, Point point) {
        Intrinsics.checkNotNullParameter(map, "p0");
        Intrinsics.checkNotNullParameter(point, "p1");
        // The point is checked but never used. The view is looked up through the fragment's cache
        // and must be non-null, or checkNotNullExpressionValue throws.
        RecyclerView rvSelectVariant = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
        Intrinsics.checkNotNullExpressionValue(rvSelectVariant, "rvSelectVariant");
        UiExtensions.hide(rvSelectVariant);
    }

    @Override
    public void onMapTap(Map map, Point point) {
        Intrinsics.checkNotNullParameter(map, "p0");
        Intrinsics.checkNotNullParameter(point, "p1");
        // Same steps as a long tap, so the two gestures cannot behave differently.
        RecyclerView rvSelectVariant = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
        Intrinsics.checkNotNullExpressionValue(rvSelectVariant, "rvSelectVariant");
        UiExtensions.hide(rvSelectVariant);
    }
}
