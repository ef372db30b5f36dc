package app.navigation.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;

/**
 Spinner adapter whose layouts fall back to defaults when the matching bits of defaultsMask are set.
 */
public final class CheckableSpinnerAdapter extends ArrayAdapter<String> {

   /**
    * Bit 2 swaps layoutId for the full-width layout, bit 4 swaps the dropdown layout for the
    * checkable one; other bits are ignored.
    */
   public CheckableSpinnerAdapter(Context context, int layoutId, int uiTextViewResourceId, int defaultsMask) {
      super(context, (defaultsMask & 2) != 0 ? R.layout.item_spinner_full_width : layoutId);
      Intrinsics.checkNotNullParameter(context, "context");
      setDropDownViewResource((defaultsMask & 4) != 0 ? R.layout.item_spinner_dropdown_checkable : uiTextViewResourceId);
   }
}
