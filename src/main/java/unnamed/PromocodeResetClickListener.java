/*
 * Resets the promo code section of CreateOrderFragment on click. The code field is emptied, the
 * apply arrow gets its normal tint and is shown again, the stored promoCode is cleared and the
 * status message is hidden. Mode 0 also turns off the active styling, hides the cancel and success
 * icons and may reload purchase variants. Mode 1 turns off the error styling and hides the error
 * icon. Any other mode throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

public final class PromocodeResetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    public PromocodeResetClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // Setting the text to null leaves the EditText showing empty text.
                CreateOrderFragment orderFragment = (CreateOrderFragment) fragment;
                ((EditText) orderFragment._$_findCachedViewById(R.id.etPromocode)).setText((CharSequence) null);
                ((ImageView) orderFragment._$_findCachedViewById(R.id.icApplyPromo)).setColorFilter(ContextCompat.getColor(orderFragment.requireContext(), R.color.colorPromoArrow));
                // Emptying the field alone would leave the stored code in place, so it is dropped
                // here as well.
                orderFragment.promoCode = (String) null;
                String str = orderFragment.pharmacyId;
                // The order's variant is loaded again without a code only when a pharmacy id is
                // known; otherwise only the view is reset.
                if (str != null) {
                    orderFragment.requirePresenter().loadPurchaseVariants(str, (String) null);
                }
                EditText etPromocode2 = (EditText) orderFragment._$_findCachedViewById(R.id.etPromocode);
                Intrinsics.checkNotNullExpressionValue(etPromocode2, "etPromocode");
                // Mode 0 turns off only the active style, through setPromocodeActive(false), and
                // never touches the error style.
                UiExtensions.setPromocodeActive(etPromocode2, false);
                TextView tvPromocodeMessage2 = (TextView) orderFragment._$_findCachedViewById(R.id.tvPromocodeMessage);
                Intrinsics.checkNotNullExpressionValue(tvPromocodeMessage2, "tvPromocodeMessage");
                UiExtensions.hide(tvPromocodeMessage2);
                ImageView icApplyPromo2 = (ImageView) orderFragment._$_findCachedViewById(R.id.icApplyPromo);
                Intrinsics.checkNotNullExpressionValue(icApplyPromo2, "icApplyPromo");
                UiExtensions.show(icApplyPromo2);
                // Only the cancel and success icons are hidden here; the error icon keeps whatever
                // visibility it had.
                ImageView icCancelPromo = (ImageView) orderFragment._$_findCachedViewById(R.id.icCancelPromo);
                Intrinsics.checkNotNullExpressionValue(icCancelPromo, "icCancelPromo");
                UiExtensions.hide(icCancelPromo);
                ImageView icSuccessPromo = (ImageView) orderFragment._$_findCachedViewById(R.id.icSuccessPromo);
                Intrinsics.checkNotNullExpressionValue(icSuccessPromo, "icSuccessPromo");
                UiExtensions.hide(icSuccessPromo);
                break;
            }
            case 1: {
                CreateOrderFragment orderFragment = (CreateOrderFragment) fragment;
                ((EditText) orderFragment._$_findCachedViewById(R.id.etPromocode)).setText((CharSequence) null);
                ((ImageView) orderFragment._$_findCachedViewById(R.id.icApplyPromo)).setColorFilter(ContextCompat.getColor(orderFragment.requireContext(), R.color.colorPromoArrow));
                // Mode 1 makes no presenter call, so only the view and the stored code change.
                orderFragment.promoCode = (String) null;
                EditText etPromocode = (EditText) orderFragment._$_findCachedViewById(R.id.etPromocode);
                Intrinsics.checkNotNullExpressionValue(etPromocode, "etPromocode");
                UiExtensions.setPromocodeError(etPromocode, false);
                TextView tvPromocodeMessage = (TextView) orderFragment._$_findCachedViewById(R.id.tvPromocodeMessage);
                Intrinsics.checkNotNullExpressionValue(tvPromocodeMessage, "tvPromocodeMessage");
                UiExtensions.hide(tvPromocodeMessage);
                ImageView icApplyPromo = (ImageView) orderFragment._$_findCachedViewById(R.id.icApplyPromo);
                Intrinsics.checkNotNullExpressionValue(icApplyPromo, "icApplyPromo");
                UiExtensions.show(icApplyPromo);
                // In this mode only the error icon is hidden; the cancel and success icons keep
                // their visibility.
                ImageView icErrorPromo = (ImageView) orderFragment._$_findCachedViewById(R.id.icErrorPromo);
                Intrinsics.checkNotNullExpressionValue(icErrorPromo, "icErrorPromo");
                UiExtensions.hide(icErrorPromo);
                break;
            }
            default:
                throw null;
        }
    }
}
