/*
 * Handles taps on related-search chips in the goods list. The chip's related search text becomes
 * the fragment's query, is shown in the search view and is passed to the presenter. The presenter
 * then reloads goods and the dropdown is closed.
 */
package app.belbetec.listeners;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.search.TapAdapter;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Tap;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

public final class RelatedSearchListener implements TapAdapter.OnTapClickListener {
    public final GoodListFragment fragment;

    public RelatedSearchListener(GoodListFragment goodListFragment) {
        this.fragment = goodListFragment;
    }

    @Override // app.search.TapAdapter.OnTapClickListener
    public void onTapClick(Tap tap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tap, "tap");
        String relatedSearch = tap.getRelatedSearch();
        // A chip without related search text changes nothing, except that the search field still
        // loses focus below.
        if (relatedSearch != null) {
            GoodListFragment goodListFragment = this.fragment;
            goodListFragment.query = relatedSearch;
            ((CustomSearchView) goodListFragment._$_findCachedViewById(R.id.searchView)).setText(relatedSearch);
            // setSearchQuery runs before loadGoods, the same order the other search callbacks here
            // use.
            this.fragment.requirePresenter().setSearchQuery(relatedSearch);
            this.fragment.requirePresenter().loadGoods();
            this.fragment.hideDropdown();
        }
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
    }
}
