/*
 * Shrinks a price label one pixel at a time until it fits on a single line. Action 0 works on
 * tvGiftPrice and action 1 on tvGoodPrice, each looked up under the given root view on every pass.
 * As a Runnable, it does its work whenever it is run or posted.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;

public final class PriceTextShrinker implements Runnable {
    public final int action;
    /**
     * The root view in which the price label is looked up; it is cast to View.
     */
    public final Object view;
    public final Object extra;

    public PriceTextShrinker(int action, Object view, Object extra) {
        this.action = action;
        this.view = view;
        this.extra = extra;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                for(;;){
                    TextView tvGiftPrice = (TextView) ((View) view).findViewById(R.id.tvGiftPrice);
                    Intrinsics.checkExpressionValueIsNotNull(tvGiftPrice, "tvGiftPrice");
                    // The loop continues while the label reports more than one line and stops at a
                    // count of 1 or less, including 0.
                    if (tvGiftPrice.getLineCount() > 1) {
                        TextView tvGiftPrice2 = (TextView) ((View) view).findViewById(R.id.tvGiftPrice);
                        Intrinsics.checkExpressionValueIsNotNull(tvGiftPrice2, "tvGiftPrice");
                        TextView tvGiftPrice3 = (TextView) ((View) view).findViewById(R.id.tvGiftPrice);
                        Intrinsics.checkExpressionValueIsNotNull(tvGiftPrice3, "tvGiftPrice");
                        // getTextSize returns pixels, so setting the new size with COMPLEX_UNIT_PX
                        // keeps the units matched. For example, 40px text on two lines becomes
                        // 39px, and the line count is checked again.
                        tvGiftPrice2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvGiftPrice3.getTextSize() - 1.0f));
                    } else {
                        break;
                    }
                }
                return;
            }
            case 1: {
                for(;;){
                    TextView tvGoodPrice = (TextView) ((View) view).findViewById(R.id.tvGoodPrice);
                    Intrinsics.checkExpressionValueIsNotNull(tvGoodPrice, "tvGoodPrice");
                    if (tvGoodPrice.getLineCount() > 1) {
                        TextView tvGoodPrice2 = (TextView) ((View) view).findViewById(R.id.tvGoodPrice);
                        Intrinsics.checkExpressionValueIsNotNull(tvGoodPrice2, "tvGoodPrice");
                        TextView tvGoodPrice3 = (TextView) ((View) view).findViewById(R.id.tvGoodPrice);
                        Intrinsics.checkExpressionValueIsNotNull(tvGoodPrice3, "tvGoodPrice");
                        // Same one-pixel step as the gift price branch.
                        tvGoodPrice2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tvGoodPrice3.getTextSize() - 1.0f));
                    } else {
                        break;
                    }
                }
                return;
            }
        }
        // Any other action code raises a NullPointerException.
        throw null;
    }
}
