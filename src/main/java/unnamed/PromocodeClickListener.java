/*
 * Clears the promo code on CreateOrderDeliveryFragment. Both branches empty the etPromocode field,
 * reset the apply icon colour, set the fragment's promoCode to null, hide the message and show the
 * apply icon. Id 1 only resets the error state and the error icon. Id 0 also asks the presenter to
 * reload delivery variants for the current pharmacy and address, then clears the active state and
 * hides the cancel and success icons.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery;
import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public PromocodeClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Number id;
        int i = this.actionId;
        // Any id other than 0 or 1 throws a NullPointerException on click.
        if (i != 0) {
            // Id 1 resets an entry after an error and does not reload any delivery data.
            if (i == 1) {
                EditText editText = (EditText) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.etPromocode);
                Intrinsics.checkNotNullExpressionValue(editText, "etPromocode");
                editText.setText((CharSequence) null);
                ((ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icApplyPromo)).setColorFilter(ContextCompat.getColor(((CreateOrderDeliveryFragment) this.target).requireContext(), R.color.colorPromoArrow));
                ((CreateOrderDeliveryFragment) this.target).promoCode = null;
                EditText editText2 = (EditText) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.etPromocode);
                Intrinsics.checkNotNullExpressionValue(editText2, "etPromocode");
                // The false argument turns off the error styling on the input field.
                UiExtensions.setPromocodeError(editText2, false);
                TextView textView = (TextView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.tvPromocodeMessage);
                Intrinsics.checkNotNullExpressionValue(textView, "tvPromocodeMessage");
                UiExtensions.hide(textView);
                ImageView imageView = (ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icApplyPromo);
                Intrinsics.checkNotNullExpressionValue(imageView, "icApplyPromo");
                UiExtensions.show(imageView);
                ImageView imageView2 = (ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icErrorPromo);
                Intrinsics.checkNotNullExpressionValue(imageView2, "icErrorPromo");
                UiExtensions.hide(imageView2);
                return;
            }
            throw null;
        }
        // Id 0 cancels a code that was applied, so prices must be recalculated without it.
        EditText editText3 = (EditText) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.etPromocode);
        Intrinsics.checkNotNullExpressionValue(editText3, "etPromocode");
        editText3.setText((CharSequence) null);
        ((ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icApplyPromo)).setColorFilter(ContextCompat.getColor(((CreateOrderDeliveryFragment) this.target).requireContext(), R.color.colorPromoArrow));
        ((CreateOrderDeliveryFragment) this.target).promoCode = null;
        // The reload needs a selected variant whose pharmacy has an id, plus a delivery address.
        // If any of them is missing, the reload is skipped, but the UI reset below still happens.
        VariantDelivery variantDelivery = ((CreateOrderDeliveryFragment) this.target).variant;
        if (variantDelivery != null) {
            Pharmacy pharmacy = variantDelivery.getPharmacy();
            if (!(pharmacy == null || (id = pharmacy.getId()) == null)) {
                // The pharmacy id is a Number narrowed with intValue. An id of 105 is passed as
                // 105, and a fractional value would be truncated.
                int intValue = id.intValue();
                CreateOrderDeliveryFragment createOrderDeliveryFragment = (CreateOrderDeliveryFragment) this.target;
                DeliveryAddress deliveryAddress = createOrderDeliveryFragment.deliveryAddress;
                if (deliveryAddress != null) {
                    // The third argument is null, so variants are requested with no promo code.
                    createOrderDeliveryFragment.getPresenter().loadDeliveryVariants(deliveryAddress, intValue, null);
                }
            }
        }
        EditText editText4 = (EditText) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.etPromocode);
        Intrinsics.checkNotNullExpressionValue(editText4, "etPromocode");
        // False clears the active look that the field had while the code was applied.
        UiExtensions.setPromocodeActive(editText4, false);
        TextView textView2 = (TextView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.tvPromocodeMessage);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvPromocodeMessage");
        UiExtensions.hide(textView2);
        ImageView imageView3 = (ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icApplyPromo);
        Intrinsics.checkNotNullExpressionValue(imageView3, "icApplyPromo");
        UiExtensions.show(imageView3);
        // The cancel and success icons are hidden so that only the apply icon remains for a new
        // code.
        ImageView imageView4 = (ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icCancelPromo);
        Intrinsics.checkNotNullExpressionValue(imageView4, "icCancelPromo");
        UiExtensions.hide(imageView4);
        ImageView imageView5 = (ImageView) ((CreateOrderDeliveryFragment) this.target)._$_findCachedViewById(R.id.icSuccessPromo);
        Intrinsics.checkNotNullExpressionValue(imageView5, "icSuccessPromo");
        UiExtensions.hide(imageView5);
    }
}
