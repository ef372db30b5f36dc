/*
 * Handles actions on search history entries in the goods list. Removing an entry focuses the
 * search field. If the presenter's recent queries contain that text, the entry is deleted, the
 * updated list is saved to preferences and the list is shown again in the view. Clicking an entry
 * writes it into the search view and runs a search with it, in the same order as the other search
 * callbacks.
 */
package app.belbetec.listeners;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.prefs.AppPrefs;
import app.common.view.UiExtensions;
import app.goods.list.GoodListView;
import app.search.HistoryAdapter;

import java.util.ArrayList;
import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

public final class SuggestionListener implements HistoryAdapter.HistoryItemListener {
    public final GoodListFragment fragment;

    public SuggestionListener(GoodListFragment goodListFragment) {
        this.fragment = goodListFragment;
    }

    @Override // app.search.HistoryAdapter.HistoryItemListener
    public void onItemRemove(String suggestion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView, "etSearchText");
        // The search field is focused first, whether or not the entry exists in the history.
        UiExtensions.focus(appCompatAutoCompleteTextView);
        GoodListPresenter requirePresenter = this.fragment.requirePresenter();
        Objects.requireNonNull(requirePresenter);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        // The contains check makes removing an unknown entry a no-op: nothing is saved or
        // redisplayed.
        if (requirePresenter.getRecentQueries().contains(suggestion)) {
            requirePresenter.getRecentQueries().remove(suggestion);
            // pref is a late-initialised property. If it is unset this throws
            // UninitializedPropertyAccessException, after the entry has already left the in-memory
            // list.
            AppPrefs appPrefs = requirePresenter.pref;
            if (appPrefs == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            // The updated list is saved first. A new ArrayList copy of it is then passed to
            // showBrands.
            appPrefs.setHistoryGoods(requirePresenter.getRecentQueries());
            ((GoodListView) requirePresenter.getViewState()).showBrands(new ArrayList<>(requirePresenter.getRecentQueries()));
        }
    }

    @Override // app.search.HistoryAdapter.HistoryItemListener
    public void onItemClick(String suggestion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).setText(suggestion);
        GoodListFragment goodListFragment = this.fragment;
        // The query is read back from the search view after setText, so it matches the displayed
        // text.
        goodListFragment.query = ((CustomSearchView) goodListFragment._$_findCachedViewById(R.id.searchView)).getText();
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
        // The presenter's query is set before loadGoods, and the dropdown is hidden last.
        this.fragment.requirePresenter().setSearchQuery(this.fragment.query);
        this.fragment.requirePresenter().loadGoods();
        this.fragment.hideDropdown();
    }
}
