/*
 * Runnable that rewrites an availability label in a product list row when that label has been laid
 * out on more than one line. Mode 0 updates the gift label using the gift's required quantity, and
 * mode 1 updates the goods label using the product's count. Both modes format the same with-space
 * string resource, with placeholderArg as the first argument.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.order.variant.ProductItemBinder;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Gift;
import ru.pelvonor.farmakopeika.domain.models.Product;

public final class AvailableToOrderTextUpdater implements Runnable {
    public final int mode;
    /**
     * Passed unchanged as the first format argument in both modes.
     */
    public final int placeholderArg;
    public final Object view;
    public final Object presenter;

    public AvailableToOrderTextUpdater(int mode, int placeholderArg, Object view, Object presenter) {
        this.mode = mode;
        this.placeholderArg = placeholderArg;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // Mode 1 handles the goods label; any mode other than 0 or 1 throws NullPointerException.
        if (mode != 0) {
            if (mode != 1) throw null;
            TextView textView3 = (TextView) ((View) view).findViewById(R.id.tvAvailToOrderGood);
            Intrinsics.checkNotNullExpressionValue(textView3, "tvAvailToOrderGood");
            // getLineCount returns 0 until the TextView has been laid out, so the text is replaced
            // only when a finished layout shows wrapping, for example 2 lines.
            if (textView3.getLineCount() > 1) {
                TextView textView4 = (TextView) ((View) view).findViewById(R.id.tvAvailToOrderGood);
                Intrinsics.checkNotNullExpressionValue(textView4, "tvAvailToOrderGood");
                com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder2 = ((ProductItemBinder) presenter).$receiver;
                Object objArr2[] = new Object[2];
                objArr2[0] = Integer.valueOf(placeholderArg);
                Integer count = ((Product) ((ProductItemBinder) presenter).$receiver.getItem()).getCount();
                // A null count becomes 0, so the string is formatted with (placeholderArg, 0) and
                // the count is never unboxed from null.
                objArr2[1] = count != null ? count.intValue() : 0;
                textView4.setText(goodViewHolder2.getString(R.string.placeholder_delivery_available_to_order_with_space, objArr2));
            }
        } else {
            TextView textView = (TextView) ((View) view).findViewById(R.id.tvAvailToOrderGift);
            Intrinsics.checkNotNullExpressionValue(textView, "tvAvailToOrderGift");
            if (textView.getLineCount() > 1) {
                TextView textView2 = (TextView) ((View) view).findViewById(R.id.tvAvailToOrderGift);
                Intrinsics.checkNotNullExpressionValue(textView2, "tvAvailToOrderGift");
                com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder = ((ProductItemBinder) presenter).$receiver;
                Object objArr[] = new Object[2];
                objArr[0] = Integer.valueOf(placeholderArg);
                Gift gift = ((Product) ((ProductItemBinder) presenter).$receiver.getItem()).getGift();
                // A missing gift and a missing required quantity both fall back to 0 as the second
                // format argument.
                Integer requiredQuantity = gift == null ? null : gift.getRequiredQuantity();
                objArr[1] = requiredQuantity != null ? requiredQuantity.intValue() : 0;
                textView2.setText(goodViewHolder.getString(R.string.placeholder_delivery_available_to_order_with_space, objArr));
            }
        }
    }
}
