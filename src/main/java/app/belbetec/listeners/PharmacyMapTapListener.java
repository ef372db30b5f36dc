/*
 * A map input listener for the pharmacy goods screen. It hides the one-point pharmacies list
 * whenever the map is tapped or long-tapped. Both callbacks do the same thing and ignore the map
 * and the point, beyond requiring that neither is null.
 */
package app.belbetec.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

public final class PharmacyMapTapListener implements InputListener {
    public final PharmacyGoodFragment fragment;

    public PharmacyMapTapListener(PharmacyGoodFragment pharmacyGoodFragment) {
        this.fragment = pharmacyGoodFragment;
    }

    @Override // com.yandex.mapkit.map.InputListener
    public void onMapLongTap(Map map, Point point) {
        // These Kotlin null checks throw if either argument is null, before the list is looked up.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "p0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "p1");
        // The list is fetched through the fragment's cached view lookup on each tap. The not-null
        // check throws if that lookup returns null.
        RecyclerView recyclerView = (RecyclerView) this.fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rvOnePointPharmacies");
        UiExtensions.hide(recyclerView);
    }

    @Override // com.yandex.mapkit.map.InputListener
    public void onMapTap(Map map, Point point) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "p0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "p1");
        // Same behaviour as a long tap, so a tap of either kind hides the list.
        RecyclerView recyclerView = (RecyclerView) this.fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rvOnePointPharmacies");
        UiExtensions.hide(recyclerView);
    }
}
