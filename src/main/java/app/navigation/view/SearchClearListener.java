/*
 * On click, empties a CustomSearchView's text field and tells its query listener, if set, about
 * the cancel. It then resets the view's stored currentText and the suggestion adapter's query to
 * empty.
 */
package app.navigation.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.suggestions.SuggestionAdapter;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;

public final class SearchClearListener implements View.OnClickListener {
   public final CustomSearchView searchView;

   public SearchClearListener(CustomSearchView customSearchView) {
      this.searchView = customSearchView;
   }

   @Override
   public final void onClick(View view) {
      ((AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText)).setText("");
      // onCancel runs after the field is emptied but before currentText is reset, so the listener
      // can still read the old currentText.
      CustomSearchView.OnQueryTextListener onQueryTextListener = this.searchView.queryListener;
      if (onQueryTextListener != null) {
         onQueryTextListener.onCancel();
      }
      this.searchView.currentText = "";
      SuggestionAdapter suggestionAdapter = this.searchView.suggestionsAdapter;
      if (suggestionAdapter != null) {
         suggestionAdapter.setQuery("");
      }
   }
}
