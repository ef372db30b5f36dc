/*
 * A no-argument Kotlin function that hides the suggestion dropdown of the fragment's delivery
 * address field.
 */
package app.ui.deliveryorder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomAutoCompleteTextView;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.DeliveryAddressFragment;

public final class HideAddressDropdown extends Lambda implements Function0 {
    public final DeliveryAddressFragment fragment;

    @Override
    public Object invoke() {
        ((CustomAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etDeliveryAddress)).setSuggestionsVisible(false);
        // Returning Unit lets Kotlin callers use this object as a () -> Unit.
        return Unit.INSTANCE;
    }

    public HideAddressDropdown(DeliveryAddressFragment deliveryAddressFragment) {
        // Arity 0 tells Kotlin's Lambda base class that the function takes no arguments.
        super(0);
        this.fragment = deliveryAddressFragment;
    }
}
