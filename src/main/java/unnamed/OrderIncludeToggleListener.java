/*
 * Flips CreateOrderFragment's showDetails flag on click and then reapplies offer visibility to the
 * included order layouts. Mode 0 updates only the first included order. Mode 1 updates both but
 * flips the flag once, so both layouts follow the same new value.
 */
package unnamed;

import android.view.View;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

public final class OrderIncludeToggleListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public OrderIncludeToggleListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) throw null;
            CreateOrderFragment fragment = (CreateOrderFragment) target;
            // The flag changes before updateOffersVisibility runs, so that call sees the new
            // value.
            fragment.showDetails = !fragment.showDetails;
            fragment.updateOffersVisibility(fragment._$_findCachedViewById(R.id.includedFirstOrder));
            CreateOrderFragment secondFragment = (CreateOrderFragment) target;
            secondFragment.updateOffersVisibility(secondFragment._$_findCachedViewById(R.id.includedSecondOrder));
        } else {
            CreateOrderFragment fragment = (CreateOrderFragment) target;
            fragment.showDetails = !fragment.showDetails;
            fragment.updateOffersVisibility(fragment._$_findCachedViewById(R.id.includedFirstOrder));
        }
    }
}
