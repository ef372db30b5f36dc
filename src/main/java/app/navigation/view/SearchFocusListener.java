/*
 * Changes a CustomSearchView's text field to match its focus. Each change is first reported to the
 * query listener, if one is set. Gaining focus strips the field's drawables and clears its hint.
 * Losing focus with an empty field restores the hint_enter_name_or_symptoms text and puts the
 * ic_search icon back on the left. Losing focus while text is present leaves the field unchanged.
 */
package app.navigation.view;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
   public final CustomSearchView searchView;

   public SearchFocusListener(CustomSearchView customSearchView) {
      this.searchView = customSearchView;
   }

   @Override
   public final void onFocusChange(View view, boolean z) {
      CustomSearchView.OnQueryTextListener onQueryTextListener = this.searchView.queryListener;
      if (onQueryTextListener != null) {
         onQueryTextListener.onFocusChanged(z);
      }
      // The early return keeps the blur handling below for loss of focus only.
      if (z) {
         AppCompatAutoCompleteTextView appCompatAutoCompleteTextView = (AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText);
         Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView, "etSearchText");
         UiExtensions.clearDrawables(appCompatAutoCompleteTextView);
         AutoCompleteTextView autoCompleteTextView = (AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText);
         Intrinsics.checkNotNullExpressionValue(autoCompleteTextView, "etSearchText");
         autoCompleteTextView.setHint((CharSequence) null);
         return;
      }
      AutoCompleteTextView autoCompleteTextView2 = (AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText);
      Intrinsics.checkNotNullExpressionValue(autoCompleteTextView2, "etSearchText");
      CharSequence charSequence = autoCompleteTextView2.getText();
      Intrinsics.checkNotNullExpressionValue(charSequence, "etSearchText.text");
      // The check reads the live text at the moment focus is lost, so only an empty field gets its
      // hint and icon back.
      if (charSequence.length() == 0) {
         AutoCompleteTextView autoCompleteTextView3 = (AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText);
         Intrinsics.checkNotNullExpressionValue(autoCompleteTextView3, "etSearchText");
         autoCompleteTextView3.setHint(this.searchView.getContext().getString(R.string.hint_enter_name_or_symptoms));
         AppCompatAutoCompleteTextView appCompatAutoCompleteTextView2 = (AppCompatAutoCompleteTextView) this.searchView.findViewById(R.id.etSearchText);
         Intrinsics.checkNotNullExpressionValue(appCompatAutoCompleteTextView2, "etSearchText");
         Context context = this.searchView.getContext();
         // The icon drawable is fetched from the view's context on each qualifying blur, not
         // cached.
         UiExtensions.setDrawableLeft(appCompatAutoCompleteTextView2, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_search));
      }
   }
}
