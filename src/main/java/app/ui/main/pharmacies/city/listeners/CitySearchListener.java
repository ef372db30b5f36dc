/*
 * Filters the city adapter as the user types and resets the filter on cancel. Each typed query is
 * also copied into the search view's currentText. Focus changes do nothing, and a submit only
 * null-checks the query.
 */
package app.ui.main.pharmacies.city.listeners;

import app.city.picker.CityAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;

public final class CitySearchListener implements OnQueryTextListener {
    public final PharmaciesCityListFragment fragment;

    public CitySearchListener(PharmaciesCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onQueryChange(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
        CityAdapter cityListAdapter = fragment.cityListAdapter;
        // The adapter must be initialised before the first keystroke; otherwise the
        // uninitialised-property exception is thrown.
        if (cityListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityListAdapter");
            throw null;
        }
        cityListAdapter.getFilter().filter(query);
        CustomSearchView searchView = (CustomSearchView) fragment._$_findCachedViewById(R.id.searchView);
        // The search view is not null-checked, so this line needs the fragment's views to be
        // present.
        searchView.currentText = query.toString();
    }

    @Override public void onFocusChanged(boolean hasFocus) {
    }

    @Override public void onCancel() {
        CityAdapter cityListAdapter = fragment.cityListAdapter;
        if (cityListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cityListAdapter");
            throw null;
        }
        // Cancel filters with the empty string but leaves the search view's currentText as it was.
        cityListAdapter.getFilter().filter("");
    }

    @Override public void onQuerySubmit(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
    }
}
