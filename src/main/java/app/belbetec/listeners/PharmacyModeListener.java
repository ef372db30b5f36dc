/*
 * Reacts to the two tabs of a DoubleRadioGroup on the pharmacy screen by swapping the visible
 * views. Tab 0 shows rvPharmaciesList and hides the map and btnCheckPosition; tab 1 does the
 * reverse and may also show rvOnePointPharmacies. Each branch looks up its views through the
 * fragment's cached view lookup. Indices other than 0 and 1 change nothing.
 */
package app.belbetec.listeners;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.DoubleRadioGroup;
import ru.pelvonor.farmakopeika.ui.common.view.ScrollMapView;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

public final class PharmacyModeListener implements DoubleRadioGroup.OnTabSelectedListener {

    public final PharmacyGoodFragment fragment;

    public PharmacyModeListener(PharmacyGoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        switch (index) {
            case 0: {
                // The error check reads the view's current visibility each time a tab is picked,
                // so it follows changes made elsewhere.
                View layoutError = fragment._$_findCachedViewById(R.id.layoutError);
                Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
                // While the error layout is shown, neither tab changes the list, map or position
                // button, so the error stays the only content.
                boolean noError = layoutError.getVisibility() != View.VISIBLE;
                // Counts as no error whenever layoutError is not VISIBLE, so both INVISIBLE and
                // GONE pass.
                if (noError) {
                    RecyclerView rvPharmaciesList = (RecyclerView) fragment._$_findCachedViewById(R.id.rvPharmaciesList);
                    Intrinsics.checkNotNullExpressionValue(rvPharmaciesList, "rvPharmaciesList");
                    rvPharmaciesList.setVisibility(View.VISIBLE);
                    ScrollMapView mapView = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
                    Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
                    mapView.setVisibility(View.GONE);
                    ImageButton btnCheckPosition = (ImageButton) fragment._$_findCachedViewById(R.id.btnCheckPosition);
                    Intrinsics.checkNotNullExpressionValue(btnCheckPosition, "btnCheckPosition");
                    // The position button is shown and hidden together with the map in both tabs.
                    btnCheckPosition.setVisibility(View.GONE);
                }
                RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
                Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
                // This sits outside the error check, so tab 0 hides the one-point list even while
                // the error layout is shown.
                UiExtensions.hide(rvOnePointPharmacies);
                break;
            }
            case 1: {
                View layoutError = fragment._$_findCachedViewById(R.id.layoutError);
                Intrinsics.checkNotNullExpressionValue(layoutError, "layoutError");
                boolean noError1 = layoutError.getVisibility() != View.VISIBLE;
                if (noError1) {
                    RecyclerView rvPharmaciesList = (RecyclerView) fragment._$_findCachedViewById(R.id.rvPharmaciesList);
                    Intrinsics.checkNotNullExpressionValue(rvPharmaciesList, "rvPharmaciesList");
                    rvPharmaciesList.setVisibility(View.GONE);
                    ScrollMapView mapView = (ScrollMapView) fragment._$_findCachedViewById(R.id.mapView);
                    Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
                    mapView.setVisibility(View.VISIBLE);
                    ImageButton btnCheckPosition = (ImageButton) fragment._$_findCachedViewById(R.id.btnCheckPosition);
                    Intrinsics.checkNotNullExpressionValue(btnCheckPosition, "btnCheckPosition");
                    btnCheckPosition.setVisibility(View.VISIBLE);
                    // Unlike tab 0, the one-point list is touched only when no error is shown;
                    // with an error it keeps whatever visibility it had.
                    RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
                    Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
                    // Shown only when pharmaciesByPlacemark holds exactly one entry: a size of 1
                    // gives VISIBLE, while 0 or 3 give GONE.
                    rvOnePointPharmacies.setVisibility((fragment.pharmaciesByPlacemark.size() != 1 ? false : true) ? View.VISIBLE : View.GONE);
                }
                break;
            }
        }
    }
}
