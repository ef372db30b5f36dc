/*
 * Handles taps on search history entries. Choosing an entry puts it in the search field and
 * searches it once focus is dropped. Removing an entry refocuses the input, deletes the entry from
 * the presenter's history set, saves the set to preferences and shows the updated list.
 */
package app.search.ui;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.common.view.UiExtensions;
import app.prefs.AppPrefs;
import app.search.HistoryAdapter;
import app.search.view.SearchView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

public final class SuggestionActionListener implements HistoryAdapter.HistoryItemListener {
    public final SearchFragment fragment;

    public SuggestionActionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // app.search.HistoryAdapter.HistoryItemListener
    public void onItemClick(String suggestion) {
        Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).setText(suggestion);
        // The text is read back from the view, and a search runs only for three or more
        // characters. For example, "ab" fills the field without searching.
        String text = ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText();
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
        if (text.length() >= 3) {
            this.fragment.requirePresenter().search(text);
        }
    }

    @Override // app.search.HistoryAdapter.HistoryItemListener
    public void onItemRemove(String suggestion) {
        Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
        Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView, "etSearchText");
        // Focus returns to the input before anything is removed.
        UiExtensions.focus(appCompatAutoCompleteTextView);
        SearchPresenter presenter = this.fragment.requirePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        // Drop the entry from the saved history and show the updated list
        Set searchHistory = presenter.getSearchHistory();
        // An entry that is not in the history, or a null history, changes nothing apart from the
        // focus.
        if (searchHistory != null && searchHistory.contains(suggestion)) {
            searchHistory.remove(suggestion);
            AppPrefs pref = presenter.preferences;
            if (pref == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            // The set is edited in place and then saved whole. The view receives a new ArrayList
            // built from the set, so its list is a separate object from the stored set.
            pref.setHistoryGoods(searchHistory);
            ((SearchView) presenter.getViewState()).setSearchHistory(new ArrayList<>(searchHistory));
        }
    }
}
