/*
 * Switches the pharmacy screen between its two tabs. Tab 0 shows the pharmacy list and hides the
 * map, the help button and the position button; tab 1 does the reverse, and any other index
 * changes nothing. Both tabs skip this swap while the error layout is visible. The variant list is
 * always hidden on tab 0, and on tab 1 it is shown only when variantsByPlacemark has exactly one
 * entry.
 */
package app.valvinix.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PharmacyTabListener implements DoubleRadioGroup.OnTabSelectedListener {
    private final SelectPharmacyFragment fragment;

    public PharmacyTabListener(SelectPharmacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int i) {
        // Index 0 is handled in the else branch below. An index other than 0 or 1 leaves every
        // view as it is.
        if (i != 0) {
            if (i == 1) {
                View layoutError = fragment._$_findCachedViewById(R.id.layoutError);
                Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
                // While layoutError is visible these views are left alone, so the error stays on
                // screen.
                if (!(layoutError.getVisibility() == View.VISIBLE)) {
                    RecyclerView rvPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvPharmacies);
                    Intrinsics.checkNotNullExpressionValue(rvPharmacies, "rvPharmacies");
                    // GONE takes the list out of the layout as well as hiding it.
                    rvPharmacies.setVisibility(View.GONE);
                    ScrollMapView mapView = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
                    Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
                    mapView.setVisibility(View.VISIBLE);
                    Button btnHelp = (Button) fragment._$_findCachedViewById(R.id.btnHelp);
                    Intrinsics.checkNotNullExpressionValue(btnHelp, "btnHelp");
                    btnHelp.setVisibility(View.VISIBLE);
                    ImageButton btnCheckPosition = (ImageButton) fragment._$_findCachedViewById(R.id.btnCheckPosition);
                    Intrinsics.checkNotNullExpressionValue(btnCheckPosition, "btnCheckPosition");
                    btnCheckPosition.setVisibility(View.VISIBLE);
                    // With exactly one entry in variantsByPlacemark, the variant list is shown
                    // again on returning to the map. With zero entries or several, it keeps
                    // whatever visibility it had.
                    if (fragment.variantsByPlacemark.size() == 1) {
                        RecyclerView rvSelectVariant = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
                        Intrinsics.checkNotNullExpressionValue(rvSelectVariant, "rvSelectVariant");
                        UiExtensions.show(rvSelectVariant);
                    }
                }
            }
        } else {
            View layoutError2 = fragment._$_findCachedViewById(R.id.layoutError);
            Intrinsics.checkNotNullExpressionValue(layoutError2, "layoutError");
            // Same error check as tab 1: while the error layout is visible, the list, map and
            // buttons keep their current visibility.
            if (!(layoutError2.getVisibility() == View.VISIBLE)) {
                RecyclerView rvPharmacies2 = (RecyclerView) fragment._$_findCachedViewById(R.id.rvPharmacies);
                Intrinsics.checkNotNullExpressionValue(rvPharmacies2, "rvPharmacies");
                rvPharmacies2.setVisibility(View.VISIBLE);
                ScrollMapView mapView2 = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
                Intrinsics.checkNotNullExpressionValue(mapView2, "mapView");
                mapView2.setVisibility(View.GONE);
                Button btnHelp2 = (Button) fragment._$_findCachedViewById(R.id.btnHelp);
                Intrinsics.checkNotNullExpressionValue(btnHelp2, "btnHelp");
                btnHelp2.setVisibility(View.GONE);
                ImageButton btnCheckPosition2 = (ImageButton) fragment._$_findCachedViewById(R.id.btnCheckPosition);
                Intrinsics.checkNotNullExpressionValue(btnCheckPosition2, "btnCheckPosition");
                btnCheckPosition2.setVisibility(View.GONE);
            }
            // Unlike the other views, the variant list is hidden on tab 0 even while the error
            // layout is visible, because this step sits outside the error check.
            RecyclerView rvSelectVariant2 = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
            Intrinsics.checkNotNullExpressionValue(rvSelectVariant2, "rvSelectVariant");
            UiExtensions.hide(rvSelectVariant2);
        }
    }
}
