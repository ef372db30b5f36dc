/*
 * Fills a product row from its Product item on each bind. It starts an async photo load, then
 * fills and shows the gift block or hides it, then writes the product name, expiry date, price and
 * availability. Gift and product follow one pattern. A zero quantity shows the unavailable note
 * and strikes the name. A positive quantity shows a price and a line built from the available
 * amount and the wanted count, coloured blue only on an exact match. Some views get Runnables
 * posted to them, and these receive the container and this binder.
 */
package app.order.variant;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.view.UiExtensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

import androidx.core.content.ContextCompat;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Gift;
import ru.pelvonor.farmakopeika.domain.models.Product;

import unnamed.AvailableToOrderTextUpdater;
import unnamed.PriceTextShrinker;

public final class ProductItemBinder extends Lambda<Unit> implements Function1<List<? extends Object>, Unit> {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver;

    public ProductItemBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $receiver) {
        super(1);
        this.$receiver = $receiver;
    }

    @Override // g0.d0.b.Function1
    public Unit invoke(List<? extends Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        View $receiver = this.$receiver.getContainerView();
        ImageView imgGood = (ImageView) $receiver.findViewById(R.id.ivGood);
        Intrinsics.checkNotNullExpressionValue(imgGood, "ivGood");
        String imageUri = ((Product) this.$receiver.getItem()).getPhotoUrl();
        // The app-wide Coil loader is taken from the image view's context, and the request is
        // built from the same context.
        coil.ImageLoader disposable = coil.Coil.imageLoader(imgGood.getContext());
        Context context = imgGood.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context);
        builder.data(imageUri);
        // Placeholder and error use the same drawable, so it shows while the photo loads and stays
        // after a failed load. enqueue returns at once and the image view is filled later.
        disposable.enqueue(builder.target(imgGood).placeholder(R.drawable.unavailable_photo).error(R.drawable.unavailable_photo).build());
        // A null gift skips every gift view and goes to the hide branch at the end.
        if (((Product) this.$receiver.getItem()).getGift() != null) {
            TextView tvNameGift = (TextView) $receiver.findViewById(R.id.tvNameGift);
            Intrinsics.checkNotNullExpressionValue(tvNameGift, "tvNameGift");
            Gift gift = ((Product) this.$receiver.getItem()).getGift();
            tvNameGift.setText(gift != null ? gift.getName() : null);
            // An expiry date is formatted as dd.MM.yyyy into the shared expiry placeholder.
            if (((Product) this.$receiver.getItem()).getGift() != null && ((Product) this.$receiver.getItem()).getGift().getExpirationDate() != null) {
                TextView tvPeriodGift = (TextView) $receiver.findViewById(R.id.tvPeriodGift);
                Intrinsics.checkNotNullExpressionValue(tvPeriodGift, "tvPeriodGift");
                String str = $receiver.getContext().getString(R.string.placeholder_expiration_date2, UiExtensions.formatUnixTime(((Product) this.$receiver.getItem()).getGift().getExpirationDate(), "dd.MM.yyyy"));
                tvPeriodGift.setText(str);
            } else {
                TextView tvPeriodGift2 = (TextView) $receiver.findViewById(R.id.tvPeriodGift);
                Intrinsics.checkNotNullExpressionValue(tvPeriodGift2, "tvPeriodGift");
                // Without a date the text is emptied so a reused view does not show a previous
                // row's date.
                tvPeriodGift2.setText("");
            }
            // When the gift quantity is null or negative, neither branch below runs. The gift
            // price, name flags and availability line then keep whatever they showed last.
            if (((Product) this.$receiver.getItem()).getGift() != null && ((Product) this.$receiver.getItem()).getGift().getAvailableQuantity() != null) {
                int availableAmount = ((Product) this.$receiver.getItem()).getGift().getAvailableQuantity().intValue();
                if (availableAmount == 0) {
                    int color = R.color.colorSearch;
                    TextView tvNameGiftStrike = (TextView) $receiver.findViewById(R.id.tvNameGift);
                    Intrinsics.checkNotNullExpressionValue(tvNameGiftStrike, "tvNameGift");
                    // 16 is Paint's strike-through flag. The positive branch sets 0 to remove it,
                    // because views are reused across rows.
                    tvNameGiftStrike.setPaintFlags(16);
                    TextView tvAvailGift = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGift);
                    Intrinsics.checkNotNullExpressionValue(tvAvailGift, "tvAvailToOrderGift");
                    tvAvailGift.setText(this.$receiver.getString(R.string.placeholder_delivery_unavailable_to_order));
                    TextView textView = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGift);
                    Context context2 = $receiver.getContext();
                    // The colour resource is resolved through ContextCompat into a colour int
                    // before it is applied.
                    int errorRedColor = ContextCompat.getColor(context2, color);
                    textView.setTextColor(errorRedColor);
                } else if (availableAmount > 0) {
                    TextView tvGiftPrice = (TextView) $receiver.findViewById(R.id.tvGiftPrice);
                    Intrinsics.checkNotNullExpressionValue(tvGiftPrice, "tvGiftPrice");
                    // An available gift always shows a zero price, formatted with formatCurrency.
                    tvGiftPrice.setText(UiExtensions.formatCurrency(0.0f, false, false));
                    ((TextView) $receiver.findViewById(R.id.tvGiftPrice)).post(new PriceTextShrinker(0, $receiver, this));
                    TextView tvNameGiftCleanFlag = (TextView) $receiver.findViewById(R.id.tvNameGift);
                    Intrinsics.checkNotNullExpressionValue(tvNameGiftCleanFlag, "tvNameGift");
                    tvNameGiftCleanFlag.setPaintFlags(0);
                    TextView tvAvailGiftInfo = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGift);
                    Intrinsics.checkNotNullExpressionValue(tvAvailGiftInfo, "tvAvailToOrderGift");
                    com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder = this.$receiver;
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(availableAmount);
                    Gift giftForRequired = ((Product) this.$receiver.getItem()).getGift();
                    Integer requiredQuantity = giftForRequired != null ? giftForRequired.getRequiredQuantity() : null;
                    // A missing required quantity is passed to the placeholder as 0.
                    objArr[1] = Integer.valueOf(requiredQuantity != null ? requiredQuantity.intValue() : 0);
                    tvAvailGiftInfo.setText(goodViewHolder.getString(R.string.placeholder_delivery_available_to_order, objArr));
                    ((TextView) $receiver.findViewById(R.id.tvAvailToOrderGift)).post(new AvailableToOrderTextUpdater(0, availableAmount, $receiver, this));
                    TextView tvAvailToOrderGiftColor = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGift);
                    Context context3 = $receiver.getContext();
                    Gift gift2 = ((Product) this.$receiver.getItem()).getGift();
                    Integer requiredQuantity2 = gift2 != null ? gift2.getRequiredQuantity() : null;
                    // Blue only when available equals required. For example, 3 and 3 give
                    // colorBlue, while 2 and 3, or a null requirement, give colorSearch.
                    int mainBlueColor = (requiredQuantity2 == null || availableAmount != requiredQuantity2.intValue()) ? R.color.colorSearch : R.color.colorBlue;
                    TextView textView2 = tvAvailToOrderGiftColor;
                    Context context4 = context3;
                    int intValue = ContextCompat.getColor(context4, mainBlueColor);
                    textView2.setTextColor(intValue);
                }
            }
            ConstraintLayout csGift = (ConstraintLayout) $receiver.findViewById(R.id.csGift);
            Intrinsics.checkNotNullExpressionValue(csGift, "csGift");
            // The block is made visible only after its contents are set.
            UiExtensions.show(csGift);
        } else {
            ConstraintLayout csGift2 = (ConstraintLayout) $receiver.findViewById(R.id.csGift);
            Intrinsics.checkNotNullExpressionValue(csGift2, "csGift");
            // No gift: the whole block is hidden and its inner views are left as they were.
            UiExtensions.hide(csGift2);
        }
        TextView tvName = (TextView) $receiver.findViewById(R.id.tvGoodName);
        Intrinsics.checkNotNullExpressionValue(tvName, "tvGoodName");
        tvName.setText(((Product) this.$receiver.getItem()).getName());
        // The product expiry follows the same rule as the gift: the date is formatted as
        // dd.MM.yyyy, and the text is emptied when there is none.
        if (((Product) this.$receiver.getItem()).getExpirationDate() != null) {
            TextView tvPeriod = (TextView) $receiver.findViewById(R.id.tvPeriod);
            Intrinsics.checkNotNullExpressionValue(tvPeriod, "tvPeriod");
            String str2 = $receiver.getContext().getString(R.string.placeholder_expiration_date2, UiExtensions.formatUnixTime(((Product) this.$receiver.getItem()).getExpirationDate(), "dd.MM.yyyy"));
            tvPeriod.setText(str2);
        } else {
            TextView tvPeriod2 = (TextView) $receiver.findViewById(R.id.tvPeriod);
            Intrinsics.checkNotNullExpressionValue(tvPeriod2, "tvPeriod");
            tvPeriod2.setText("");
        }
        // As with the gift, a null or negative product quantity leaves the price, name flags and
        // availability line unchanged.
        if (((Product) this.$receiver.getItem()).getAvailableQuantity() != null) {
            int availableAmount2 = ((Product) this.$receiver.getItem()).getAvailableQuantity().intValue();
            if (availableAmount2 == 0) {
                int color2 = R.color.colorSearch;
                TextView tvGoodPrice = (TextView) $receiver.findViewById(R.id.tvGoodPrice);
                Intrinsics.checkNotNullExpressionValue(tvGoodPrice, "tvGoodPrice");
                // An unavailable product hides its price instead of showing zero. The positive
                // branch therefore has to show it again for a reused view.
                UiExtensions.hide(tvGoodPrice);
                TextView tvAvail = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGood);
                Intrinsics.checkNotNullExpressionValue(tvAvail, "tvAvailToOrderGood");
                tvAvail.setText(this.$receiver.getString(R.string.placeholder_delivery_unavailable_to_order));
                ((TextView) $receiver.findViewById(R.id.tvAvailToOrderGood)).setTextColor(ContextCompat.getColor($receiver.getContext(), color2));
                TextView tvNameCleanStrike = (TextView) $receiver.findViewById(R.id.tvGoodName);
                Intrinsics.checkNotNullExpressionValue(tvNameCleanStrike, "tvGoodName");
                // Strike-through flag on the name, cleared again with 0 in the positive branch.
                tvNameCleanStrike.setPaintFlags(16);
            } else if (availableAmount2 > 0) {
                TextView tvGoodPrice2 = (TextView) $receiver.findViewById(R.id.tvGoodPrice);
                Intrinsics.checkNotNullExpressionValue(tvGoodPrice2, "tvGoodPrice");
                UiExtensions.show(tvGoodPrice2);
                TextView tvGoodPriceText = (TextView) $receiver.findViewById(R.id.tvGoodPrice);
                Intrinsics.checkNotNullExpressionValue(tvGoodPriceText, "tvGoodPrice");
                // A null price sets null text, so the view shows nothing rather than a formatted
                // zero.
                tvGoodPriceText.setText(((Product) this.$receiver.getItem()).getPrice() != null ? UiExtensions.formatCurrencyDefault(((Product) this.$receiver.getItem()).getPrice().floatValue(), false, false, 2) : null);
                ((TextView) $receiver.findViewById(R.id.tvGoodPrice)).post(new PriceTextShrinker(1, $receiver, this));
                TextView tvAvailToOrderGood = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGood);
                Intrinsics.checkNotNullExpressionValue(tvAvailToOrderGood, "tvAvailToOrderGood");
                com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder2 = this.$receiver;
                Object[] objArr2 = new Object[2];
                objArr2[0] = Integer.valueOf(availableAmount2);
                // The second placeholder value is the product count, or 0 when it is null. For
                // example, 5 available with count 2 formats as 5 and 2.
                objArr2[1] = Integer.valueOf(((Product) this.$receiver.getItem()).getCount() != null ? ((Product) this.$receiver.getItem()).getCount().intValue() : 0);
                tvAvailToOrderGood.setText(goodViewHolder2.getString(R.string.placeholder_delivery_available_to_order, objArr2));
                ((TextView) $receiver.findViewById(R.id.tvAvailToOrderGood)).post(new AvailableToOrderTextUpdater(1, availableAmount2, $receiver, this));
                TextView tvAvailToOrderGoodColor = (TextView) $receiver.findViewById(R.id.tvAvailToOrderGood);
                Context context5 = $receiver.getContext();
                // Same colour rule as the gift: blue only for a non-null count equal to the
                // available amount, such as 5 and 5; otherwise colorSearch.
                int mainBlueColor = (((Product) this.$receiver.getItem()).getCount() == null || availableAmount2 != ((Product) this.$receiver.getItem()).getCount().intValue()) ? R.color.colorSearch : R.color.colorBlue;
                tvAvailToOrderGoodColor.setTextColor(ContextCompat.getColor(context5, mainBlueColor));
                TextView tvNameSetFlags = (TextView) $receiver.findViewById(R.id.tvGoodName);
                Intrinsics.checkNotNullExpressionValue(tvNameSetFlags, "tvGoodName");
                tvNameSetFlags.setPaintFlags(0);
            }
        }
        return Unit.INSTANCE;
    }
}
