/*
 * Connects the fragment's custom search view to the city adapter's filter. Query changes filter
 * the list and store the text on the search view, and cancel filters with an empty query. Focus
 * and submit events do nothing.
 */
package app.ui.city;

import app.city.picker.CityAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener;

public final class CitySearchListener implements OnQueryTextListener {

    //region Fields

    public final CityListFragment fragment;

    //endregion

    //region Constructor of class

    public CitySearchListener(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    //endregion

    //region Class Methods

    @Override
    public void onCancel() {
        // cityListAdapter is set late in the fragment. Using this listener before it is set throws
        // an uninitialised-property exception.
        CityAdapter adapter = fragment.cityListAdapter;
        if (adapter != null) {
            // Filtering with an empty string is how cancel clears the search.
            adapter.getFilter().filter("");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cityListAdapter");
            throw null;
        }
    }

    @Override
    public void onFocusChanged(boolean z) {
    }

    @Override
    public void onQueryChange(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
        CityAdapter adapter = fragment.cityListAdapter;
        if (adapter != null) {
            adapter.getFilter().filter(query);
            // The search view comes from the fragment's view cache. requireNonNull throws if it is
            // not found, for example before the layout exists.
            CustomSearchView searchView = (CustomSearchView) fragment._$_findCachedViewById(R.id.searchView);
            String text = query.toString();
            Objects.requireNonNull(searchView);
            Intrinsics.checkNotNullParameter(text, "text");
            // The text is stored right after filtering, so the view holds the same text the
            // adapter was filtered by.
            searchView.currentText = text;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cityListAdapter");
        throw null;
    }

    @Override
    public void onQuerySubmit(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
    }

    //endregion
}
