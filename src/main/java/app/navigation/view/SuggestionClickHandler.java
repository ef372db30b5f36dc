/*
 * One-argument function run with the chosen suggestion text. It passes the string to the
 * auto-complete view's search listener, if one is set, and then hides the suggestions.
 */
package app.navigation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.ui.common.view.CustomAutoCompleteTextView;

public final class SuggestionClickHandler extends Lambda<Unit> implements Function1<String, Unit> {
   public final SuggestionAdapterFactory factory;

   public SuggestionClickHandler(SuggestionAdapterFactory suggestionAdapterFactory) {
      super(1);
      this.factory = suggestionAdapterFactory;
   }

   @Override
   public Unit invoke(String str) {
      Intrinsics.checkNotNullParameter(str, "it");
      CustomAutoCompleteTextView.SearchListener searchListener = this.factory.autoCompleteView.searchListener;
      if (searchListener != null) {
         searchListener.onItemChosen(str);
      }
      // Suggestions are hidden even when no search listener is set, so every click closes them.
      this.factory.autoCompleteView.setSuggestionsVisible(false);
      return Unit.INSTANCE;
   }
}
