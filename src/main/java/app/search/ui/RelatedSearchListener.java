/*
 * Runs a related search when its tap chip is pressed. It fills the search field with the tap's
 * related query and asks the presenter to search it. A tap with no related query changes nothing
 * except dropping focus from the input.
 */
package app.search.ui;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.search.TapAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Tap;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

public final class RelatedSearchListener implements TapAdapter.OnTapClickListener {
    public final SearchFragment fragment;

    public RelatedSearchListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // app.search.TapAdapter.OnTapClickListener
    public void onTapClick(Tap tap) {
        Intrinsics.checkNotNullParameter(tap, "tap");
        String relatedSearch = tap.getRelatedSearch();
        if (relatedSearch != null) {
            ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).setText(relatedSearch);
            // Searched without the three-character minimum applied to typed queries, so a short
            // related query still runs.
            this.fragment.requirePresenter().search(relatedSearch);
        }
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
    }
}
