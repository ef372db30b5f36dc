/*
 * Keeps the fragment's promoCode in step with the promo field and tints the apply icon. The icon
 * uses colorPromoArrow when the text is empty and colorSearch otherwise. Only onTextChanged does
 * any work; the other two callbacks are empty.
 */
package app.valvinix.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

public final class PromoCodeWatcher implements TextWatcher {
    private final CreateOrderFragment fragment;

    public PromoCodeWatcher(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // promoCode is rewritten on every change, so the promo click listener reads the latest
        // text. Null text stores null.
        fragment.promoCode = charSequence != null ? charSequence.toString() : null;
        Context context = fragment.requireContext();
        int i4 = R.color.colorSearch;
        // Null text and empty text both count as empty and select the arrow color.
        if (charSequence == null || charSequence.length() == 0) {
            i4 = R.color.colorPromoArrow;
        }
        int color = androidx.core.content.ContextCompat.getColor(context, i4);
        ImageView icApplyPromo = (ImageView) fragment._$_findCachedViewById(R.id.icApplyPromo);
        icApplyPromo.setColorFilter(color);
    }
}
