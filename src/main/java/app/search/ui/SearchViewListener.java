/*
 * Reacts to the custom search view's cancel, focus, typing and submit events. It keeps the history
 * and suggestion lists filtered to match the field and asks the presenter for remote suggestions
 * while the input is focused. Submitting starts a search. Filtering both lists with an empty
 * string is the reset step used throughout.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.common.view.UiExtensions;
import app.search.HistoryAdapter;
import app.search.SuggestionsAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

public final class SearchViewListener implements CustomSearchView.OnQueryTextListener {
    public final SearchFragment fragment;

    public SearchViewListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onCancel() {
        SearchFragment searchFragment = this.fragment;
        int i = SearchFragment.NO_POSITION;
        HistoryAdapter historyAdapter = searchFragment.getHistoryAdapter();
        Objects.requireNonNull(historyAdapter);
        // Both lists are reset first, whatever the field holds.
        historyAdapter.new HistoryFilter().filter("");
        SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
        Objects.requireNonNull(suggestionsAdapter);
        suggestionsAdapter.new SuggestionFilter().filter("");
        // Suggestions are reset with null only when the field is empty; otherwise the presenter's
        // current suggestions remain.
        if (((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText().length() == 0) {
            this.fragment.requirePresenter().updateSuggestions((CharSequence) null);
        }
        ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).showKeyboard();
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) this.fragment._$_findCachedViewById(R.id.btn_back);
        Intrinsics.checkNotNullExpressionValue(imageView, "btn_back");
        // The back button shows only while the search input has focus.
        imageView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // On gaining focus, both lists are filtered by the current text and the presenter is asked
        // for suggestions for that same text.
        if (hasFocus) {
            HistoryAdapter historyAdapter = this.fragment.getHistoryAdapter();
            Objects.requireNonNull(historyAdapter);
            historyAdapter.new HistoryFilter().filter(((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText());
            SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
            Objects.requireNonNull(suggestionsAdapter);
            suggestionsAdapter.new SuggestionFilter().filter(((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText());
            this.fragment.requirePresenter().updateSuggestions(((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText());
        } else {
            AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
            Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView, "etSearchText");
            CharSequence text = appCompatAutoCompleteTextView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "etSearchText.text");
            // On losing focus with an empty field, the lists are reset and the search icon is put
            // back at the left of the input. If text remains, the lists and icon stay as they
            // were.
            if (text.length() == 0) {
                HistoryAdapter historyAdapter = this.fragment.getHistoryAdapter();
                Objects.requireNonNull(historyAdapter);
                historyAdapter.new HistoryFilter().filter("");
                SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
                Objects.requireNonNull(suggestionsAdapter);
                suggestionsAdapter.new SuggestionFilter().filter("");
                AppCompatAutoCompleteTextView appCompatAutoCompleteTextView2 = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
                Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView2, "etSearchText");
                Context context = this.fragment.requireContext();
                UiExtensions.setDrawableLeft(appCompatAutoCompleteTextView2, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_search));
            }
        }
        // Runs last in both branches, after the lists and the back button have been updated.
        this.fragment.updateDropdownVisibility();
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onQueryChange(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "query");
        AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText);
        Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView, "etSearchText");
        // Remote suggestions are requested only while the input has focus, so text set from code
        // while the input is unfocused triggers no request.
        if (appCompatAutoCompleteTextView.isFocused()) {
            this.fragment.requirePresenter().updateSuggestions(charSequence);
        }
        // Queries shorter than three characters clear both lists
        if (charSequence.length() >= 3) {
            HistoryAdapter historyAdapter = this.fragment.getHistoryAdapter();
            Objects.requireNonNull(historyAdapter);
            historyAdapter.new HistoryFilter().filter(charSequence);
            SuggestionsAdapter suggestionsAdapter = this.fragment.getSuggestionsAdapter();
            Objects.requireNonNull(suggestionsAdapter);
            suggestionsAdapter.new SuggestionFilter().filter(charSequence);
            return;
        }
        HistoryAdapter historyAdapter2 = this.fragment.getHistoryAdapter();
        Objects.requireNonNull(historyAdapter2);
        historyAdapter2.new HistoryFilter().filter("");
        SuggestionsAdapter suggestionsAdapter2 = this.fragment.getSuggestionsAdapter();
        Objects.requireNonNull(suggestionsAdapter2);
        suggestionsAdapter2.new SuggestionFilter().filter("");
    }

    @Override // ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener
    public void onQuerySubmit(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "query");
        // The search runs first and the field is emptied afterwards.
        this.fragment.requirePresenter().search(charSequence);
        ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).setText("");
    }
}
