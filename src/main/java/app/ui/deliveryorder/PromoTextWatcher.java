/*
 * Copies the promo code field into the fragment's promoCode on every change and tints the apply
 * icon to match; only onTextChanged acts.
 */
package app.ui.deliveryorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;

public final class PromoTextWatcher implements TextWatcher {
    public final CreateOrderDeliveryFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Null text stores null, which PromocodeApplyListener treats as nothing to apply.
        this.fragment.promoCode = charSequence != null ? charSequence.toString() : null;
        // An empty or null text gives colorPromoArrow, and any other text such as "A" gives
        // colorSearch. requireContext throws if the fragment is not attached.
        int color = ContextCompat.getColor(this.fragment.requireContext(), charSequence == null || charSequence.length() == 0 ? R.color.colorPromoArrow : R.color.colorSearch);
        ((ImageView) this.fragment._$_findCachedViewById(R.id.icApplyPromo)).setColorFilter(color);
    }

    public PromoTextWatcher(CreateOrderDeliveryFragment createOrderDeliveryFragment) {
        this.fragment = createOrderDeliveryFragment;
    }
}
