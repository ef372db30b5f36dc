/*
 * Key listener for the min and max price fields of ProductsFilterFragment. When Enter is pressed,
 * it pushes the typed price to the slider, takes focus off the field and hides the keyboard. Mode
 * 0 handles the min field and mode 1 the max field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;
import app.common.view.UiExtensions;

public final class PriceFilterKeyListener implements View.OnKeyListener {
    public final int mode;
    public final Object fragment;

    public PriceFilterKeyListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) throw null;
            Intrinsics.checkNotNullExpressionValue(event, "event");
            // Enter pressed in the max price field
            if (event.getAction() == 0 && keyCode == 66) {
                ProductsFilterFragment filterFragment = (ProductsFilterFragment) fragment;
                ProductsFilterFragment.syncMaxPriceToSlider(filterFragment);
                ((EditText) filterFragment._$_findCachedViewById(R.id.etMaxPrice)).clearFocus();
                View view2 = filterFragment.getView();
                // getView is null when the fragment has no view, and in that case the keyboard is
                // left as it is.
                if (view2 != null)
                    UiExtensions.hideKeyboard(view2);
                return true;
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(event, "event");
            // Enter pressed in the min price field
            if (event.getAction() == 0 && keyCode == 66) {
                ProductsFilterFragment filterFragment = (ProductsFilterFragment) fragment;
                ProductsFilterFragment.syncMinPriceToSlider(filterFragment);
                ((EditText) filterFragment._$_findCachedViewById(R.id.etMinPrice)).clearFocus();
                View view = filterFragment.getView();
                if (view != null)
                    UiExtensions.hideKeyboard(view);
                return true;
            }
        }
        // Other keys, and the release of Enter, return false and are left to the field.
        return false;
    }
}
