/*
 * Handles keyboard actions on a CustomSearchView's text field. On the search action it submits the
 * field's current text to the query listener, if one is set. It then hides the keyboard and clears
 * the field's focus.
 */
package app.navigation.view;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public final CustomSearchView searchView;

   public SearchEditorActionListener(CustomSearchView customSearchView) {
      this.searchView = customSearchView;
   }

   @Override
   public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
      // 3 is the search IME action
      if (i == 3) {
         CustomSearchView.OnQueryTextListener onQueryTextListener = this.searchView.queryListener;
         if (onQueryTextListener != null) {
            AutoCompleteTextView autoCompleteTextView = (AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText);
            Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "etSearchText");
            Editable text = autoCompleteTextView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "etSearchText.text");
            // The field's Editable is passed as returned by getText().
            onQueryTextListener.onQuerySubmit(text);
         }
         // The keyboard is hidden and focus cleared even when no query listener is set.
         UiExtensions.hideKeyboard(this.searchView);
         ((AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText)).clearFocus();
      }
      // Returning false leaves every action unconsumed, search included, so the platform's default
      // handling still runs.
      return false;
   }
}
