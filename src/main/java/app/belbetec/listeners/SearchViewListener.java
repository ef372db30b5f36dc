/*
 * Connects the goods list's custom search view to the history and suggestion adapters and to the
 * presenter. Gaining focus refilters both adapters with the current text. Losing focus clears
 * them, but only when the field is empty. Typing refilters only from three characters up, and
 * submitting stores the query and loads goods under the same limit. Cancelling clears the filters
 * and, for an empty field, resets the stored query. The callbacks share state with the fragment
 * (its query field and dropdown) and with the presenter (searchQuery and pageNumber).
 */
package app.belbetec.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.common.view.UiExtensions;
import app.search.HistoryAdapter;
import app.search.SuggestionsAdapter;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

public final class SearchViewListener implements CustomSearchView.OnQueryTextListener {
    public final GoodListFragment fragment;

    public SearchViewListener(GoodListFragment goodListFragment) {
        this.fragment = goodListFragment;
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.btn_back);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "btn_back");
        // The back button is visible only while the search field has focus.
        imageView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // On focus, both adapters are filtered with the text in the search view. The presenter,
        // however, gets the fragment's stored query, which can differ from that text.
        if (hasFocus) {
            HistoryAdapter historyAdapter = this.fragment.getHistoryAdapter();
            Objects.requireNonNull(historyAdapter);
            // Each filter call builds a new HistoryFilter inner instance bound to this adapter.
            // The suggestions adapter below is handled the same way.
            historyAdapter.new HistoryFilter().filter(((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText());
            SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
            Objects.requireNonNull(suggestionsAdapter);
            suggestionsAdapter.new SuggestionFilter().filter(((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText());
            this.fragment.requirePresenter().onSearchTextChanged(this.fragment.query);
        } else {
            AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView, "etSearchText");
            // On focus loss, only an empty field clears both adapters and restores the search icon
            // as its left drawable. A non-empty field keeps its filtered lists.
            if (appCompatAutoCompleteTextView.getText().length() == 0) {
                HistoryAdapter historyAdapter2 = this.fragment.getHistoryAdapter();
                Objects.requireNonNull(historyAdapter2);
                historyAdapter2.new HistoryFilter().filter("");
                SuggestionsAdapter suggestionsAdapter2 = this.fragment.getSuggestionsAdapter();
                Objects.requireNonNull(suggestionsAdapter2);
                suggestionsAdapter2.new SuggestionFilter().filter("");
                AppCompatAutoCompleteTextView appCompatAutoCompleteTextView2 = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView2, "etSearchText");
                Context context = this.fragment.requireContext();
                UiExtensions.setDrawableLeft(appCompatAutoCompleteTextView2, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_search));
            }
        }
        // This runs whether focus was gained or lost, after the filter calls above.
        this.fragment.updateDropdownVisibility();
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onQuerySubmit(CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "query");
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
        // Focus is already cleared even when the text is too short. Queries under three
        // characters, for example "ab", start no load.
        if (charSequence.length() >= 3) {
            this.fragment.requirePresenter().setSearchQuery(charSequence.toString());
            this.fragment.query = charSequence.toString();
            this.fragment.requirePresenter().loadGoods();
            this.fragment.hideDropdown();
        }
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onCancel() {
        // Paging is reset first, whether or not the field turns out to be empty.
        this.fragment.requirePresenter().pageNumber = 0;
        HistoryAdapter historyAdapter = this.fragment.getHistoryAdapter();
        Objects.requireNonNull(historyAdapter);
        historyAdapter.new HistoryFilter().filter("");
        SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
        Objects.requireNonNull(suggestionsAdapter);
        suggestionsAdapter.new SuggestionFilter().filter("");
        // Only an empty search view clears the stored query. With text still present the query is
        // kept, and only the filters were cleared.
        if (((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText().length() == 0) {
            GoodListFragment goodListFragment = this.fragment;
            goodListFragment.query = "";
            GoodListPresenter requirePresenter = goodListFragment.requirePresenter();
            String query = this.fragment.query;
            Objects.requireNonNull(requirePresenter);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
            // searchQuery is set to the empty string directly, not through setSearchQuery.
            // onSearchTextChanged then receives null, not an empty sequence.
            requirePresenter.searchQuery = query;
            this.fragment.requirePresenter().onSearchTextChanged(null);
        }
        ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).showKeyboard();
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onQueryChange(CharSequence charSequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "query");
        // The presenter is told about every change, whatever its length, before the
        // three-character rule below applies.
        this.fragment.requirePresenter().onSearchTextChanged(charSequence);
        // At three characters or more, for example "asp", the text becomes the fragment's query
        // and filters both adapters. Shorter text clears both filters and leaves the fragment's
        // query unchanged.
        if (charSequence.length() >= 3) {
            this.fragment.query = charSequence.toString();
            HistoryAdapter historyAdapter = this.fragment.getHistoryAdapter();
            Objects.requireNonNull(historyAdapter);
            historyAdapter.new HistoryFilter().filter(this.fragment.query);
            SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
            Objects.requireNonNull(suggestionsAdapter);
            suggestionsAdapter.new SuggestionFilter().filter(this.fragment.query);
        } else {
            HistoryAdapter historyAdapter2 = this.fragment.getHistoryAdapter();
            Objects.requireNonNull(historyAdapter2);
            historyAdapter2.new HistoryFilter().filter("");
            SuggestionsAdapter suggestionsAdapter2 = this.fragment.getSuggestionsAdapter();
            Objects.requireNonNull(suggestionsAdapter2);
            suggestionsAdapter2.new SuggestionFilter().filter("");
        }
        // pageNumber goes back to 0 after every change, short or long.
        this.fragment.requirePresenter().pageNumber = 0;
    }
}
