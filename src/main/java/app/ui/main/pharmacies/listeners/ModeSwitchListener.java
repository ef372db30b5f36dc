/*
 * Switches the pharmacies screen between list mode (tab 0) and map mode (tab 1). Both switches are
 * skipped while the error layout is visible, so the error stays on screen. Map mode hides the list
 * and shows the map and the position button. If the placemark map holds exactly one key, the
 * one-point list is also shown with every pharmacy under that key. List mode does the reverse, and
 * it hides the one-point list even when an error is shown.
 */
package app.ui.main.pharmacies.listeners;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup.OnTabSelectedListener;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class ModeSwitchListener implements OnTabSelectedListener {
    public final PharmaciesFragment fragment;

    public ModeSwitchListener(PharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onTabSelected(int tabNumber) {
        // Tab numbers other than 0 and 1 make no change at all.
        if (tabNumber != 0) {
            if (tabNumber == 1) {
                View layoutError = fragment._$_findCachedViewById(R.id.layoutError);
                Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
                // While the error layout is visible, the tab change leaves every view as it was.
                if (layoutError.getVisibility() != View.VISIBLE) {
                    // show map mode
                    RecyclerView rvPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvPharmacies);
                    Intrinsics.checkNotNullExpressionValue(rvPharmacies, "rvPharmacies");
                    rvPharmacies.setVisibility(View.GONE);
                    ScrollMapView mapView = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
                    Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
                    mapView.setVisibility(View.VISIBLE);
                    ImageButton btnCheckPosition = (ImageButton) fragment._$_findCachedViewById(R.id.btnCheckPosition);
                    Intrinsics.checkNotNullExpressionValue(btnCheckPosition, "btnCheckPosition");
                    btnCheckPosition.setVisibility(View.VISIBLE);
                    // This only requires requirePresenter to return a non-null value; the
                    // presenter itself is not used here.
                    Objects.requireNonNull(fragment.requirePresenter());
                    // size counts placemark keys, not pharmacies. For example, one placemark
                    // holding pharmacies A and B gives size 1, and flattening the values yields
                    // the list [A, B].
                    if (fragment.placemarkPharmacies.size() == 1) {
                        RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
                        Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
                        UiExtensions.show(rvOnePointPharmacies);
                        fragment.getOnePointAdapter().setItems(
                                kotlin.collections.CollectionsKt.flatten(fragment.placemarkPharmacies.values()));
                    }
                }
            }
        } else {
            View layoutError = fragment._$_findCachedViewById(R.id.layoutError);
            Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
            // The same error guard as in map mode; only the view swap depends on it.
            if (layoutError.getVisibility() != View.VISIBLE) {
                // show list mode
                RecyclerView rvPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvPharmacies);
                Intrinsics.checkNotNullExpressionValue(rvPharmacies, "rvPharmacies");
                rvPharmacies.setVisibility(View.VISIBLE);
                ScrollMapView mapView = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
                Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
                mapView.setVisibility(View.GONE);
                ImageButton btnCheckPosition = (ImageButton) fragment._$_findCachedViewById(R.id.btnCheckPosition);
                Intrinsics.checkNotNullExpressionValue(btnCheckPosition, "btnCheckPosition");
                btnCheckPosition.setVisibility(View.GONE);
                Objects.requireNonNull(fragment.requirePresenter());
            }
            // This sits outside the error check, so switching to list mode always hides the
            // one-point panel.
            RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
            Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
            UiExtensions.hide(rvOnePointPharmacies);
        }
    }
}
