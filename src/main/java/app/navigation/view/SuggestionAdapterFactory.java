/*
 * Zero-argument function that builds the suggestion list adapter for a CustomAutoCompleteTextView.
 * The adapter is a ListDelegationAdapter with one delegate using
 * item_suggestions_auto_complete_text_view. That delegate's items get a SuggestionClickHandler
 * bound to this factory, so clicks reach the view's search listener.
 */
package app.navigation.view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.suggestions.SpannableCheck;
import app.suggestions.SuggestionInitializer;
import app.suggestions.ViewInflater;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomAutoCompleteTextView;

public final class SuggestionAdapterFactory extends Lambda implements Function0 {
   public final CustomAutoCompleteTextView autoCompleteView;

   public SuggestionAdapterFactory(CustomAutoCompleteTextView customAutoCompleteTextView) {
      super(0);
      this.autoCompleteView = customAutoCompleteTextView;
   }

   @Override
   public Object invoke() {
      com.hannesdorfmann.adapterdelegates4.AdapterDelegate[] delegates = new com.hannesdorfmann.adapterdelegates4.AdapterDelegate[1];
      // The handler keeps this factory, and it reaches the owning view's listener and suggestions
      // through the factory's autoCompleteView.
      SuggestionClickHandler clickHandler = new SuggestionClickHandler(this);
      Intrinsics.checkNotNullParameter(clickHandler, "itemClickedListener");
      delegates[0] = new com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<>(R.layout.item_suggestions_auto_complete_text_view, SpannableCheck.INSTANCE, new SuggestionInitializer(clickHandler), ViewInflater.INSTANCE);
      return new com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<>(delegates);
   }
}
