/*
 * Binds a search row, its barcode button and the app's CustomSearchView, to typed fields. It
 * offers only bind, because the row is reached through the layout that includes it.
 * FragmentGoodCardBinding.bind, for example, passes it the view under id layoutSearch.
 */
package ru.pelvonor.farmakopeika.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;

/**
 * View binding of the search row (layoutSearch: searchView and btnScanBarcode) of the product
 * card, written by hand in the form the view binding generator gives for an included layout (this
 * build generates no view bindings).
 */
public final class LayoutSearchBinding {
    private final LinearLayout rootView;

    public final ImageView btnScanBarcode;

    public final CustomSearchView searchView;

    private LayoutSearchBinding(LinearLayout rootView, ImageView btnScanBarcode, CustomSearchView searchView) {
        this.rootView = rootView;
        this.btnScanBarcode = btnScanBarcode;
        this.searchView = searchView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSearchBinding bind(View rootView) {
        // Checks btnScanBarcode first, then searchView. id keeps the one being checked, so the
        // exception names the first one missing.
        int id = R.id.btnScanBarcode;
        ImageView btnScanBarcode = rootView.findViewById(id);
        if (btnScanBarcode != null) {
            id = R.id.searchView;
            CustomSearchView searchView = rootView.findViewById(id);
            if (searchView != null) {
                // The row's root must be a LinearLayout, or the cast throws.
                return new LayoutSearchBinding((LinearLayout) rootView, btnScanBarcode, searchView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
