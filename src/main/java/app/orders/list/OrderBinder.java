/*
 * Fills one order row each time its holder is bound. It shows or hides the ivOrder icon, picks the
 * icon and the number and price colours from the item's type, status id and source, then writes
 * the number text and the formatted total. OrderItemBinder creates one instance per holder and
 * passes itself in, so the showIcon flag it carries is read at bind time. Views are looked up
 * again through the container view on each call and the item is read through getItem() each time,
 * so the output follows whichever OrderUser the holder now holds.
 */
package app.orders.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.view.UiExtensions;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.OrderUser;
import ru.pelvonor.farmakopeika.domain.models.Status;

public final class OrderBinder extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Owner of the showIcon flag read on every bind.
     */
    public final OrderItemBinder $binder;
    /**
     * Holder whose container view and current item this callback reads; set at construction, so
     * each holder has its own instance.
     */
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder $this_bind;

    public OrderBinder(OrderItemBinder orderItemBinder, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        super(1);
        this.$binder = orderItemBinder;
        this.$this_bind = holder;
    }

    @Override
    public Object invoke(Object obj) {
        String text;
        TextView textView5;
        // The payload list is only null-checked, so partial payloads are ignored and every bind
        // redraws the whole row.
        Intrinsics.checkNotNullParameter((List) obj, "it");
        // Colours and icon are only set when the icon is shown; with it hidden, the number and
        // price keep whatever colour they already had.
        if (this.$binder.$showIcon) {
            ImageView imageView = (ImageView) this.$this_bind.getContainerView().findViewById(R.id.ivOrder);
            Intrinsics.checkNotNullExpressionValue(imageView, "containerView.ivOrder");
            imageView.setVisibility(View.VISIBLE);
            // This local is shared by the colour and icon branches below, and its context is also
            // used to resolve the colour resources.
            ImageView imageView2 = (ImageView) this.$this_bind.getContainerView().findViewById(R.id.ivOrder);
            // Entries where Intrinsics.areEqual(type, "check") holds always use the check icon, whatever their
            // source, and their colours are not set here.
            if (!Intrinsics.areEqual(((OrderUser) this.$this_bind.getItem()).getType(), "check")) {
                Status status = ((OrderUser) this.$this_bind.getItem()).getStatus();
                // A null status or null id fails the == 6 test and falls to the active branch; for
                // example, a null status gives colorSecondaryDark text and the active icons.
                Integer statusId = status != null ? status.getId() : null;
                // Status 6 uses the muted colours and the inactive icons
                if (statusId != null && statusId.intValue() == 6) {
                    TextView textView = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvNumberOrder);
                    if (textView != null) {
                        textView.setTextColor(androidx.core.content.ContextCompat.getColor(imageView2.getContext(), R.color.colorLabel));
                    }
                    TextView textView2 = (AppCompatTextView) this.$this_bind.getContainerView().findViewById(R.id.tvPrice);
                    if (textView2 != null) {
                        textView2.setTextColor(androidx.core.content.ContextCompat.getColor(imageView2.getContext(), R.color.colorLabel));
                    }
                    // Only these four source strings change the icon; a null or any other source
                    // leaves the ImageView with the image it held before, which on a reused view
                    // is the previous row's icon.
                    String str2 = ((OrderUser) this.$this_bind.getItem()).getSource();
                    if (str2 != null) {
                        switch (str2) {
                            case "pharmacy":
                                imageView2.setImageResource(R.drawable.ic_check);
                                break;
                            case "call_center":
                                imageView2.setImageResource(R.drawable.ic_operator);
                                break;
                            case "app":
                                imageView2.setImageResource(R.drawable.ic_phone);
                                break;
                            case "www":
                                imageView2.setImageResource(R.drawable.ic_internet);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    TextView textView3 = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvNumberOrder);
                    if (textView3 != null) {
                        textView3.setTextColor(androidx.core.content.ContextCompat.getColor(imageView2.getContext(), R.color.colorSecondaryDark));
                    }
                    TextView textView4 = (AppCompatTextView) this.$this_bind.getContainerView().findViewById(R.id.tvPrice);
                    if (textView4 != null) {
                        textView4.setTextColor(androidx.core.content.ContextCompat.getColor(imageView2.getContext(), R.color.colorSecondaryDark));
                    }
                    // Same source-to-icon mapping as the status-6 branch, using the active
                    // drawables.
                    String str7 = ((OrderUser) this.$this_bind.getItem()).getSource();
                    if (str7 != null) {
                        switch (str7) {
                            case "pharmacy":
                                imageView2.setImageResource(R.drawable.ic_check_active);
                                break;
                            case "call_center":
                                imageView2.setImageResource(R.drawable.ic_operator_active);
                                break;
                            case "app":
                                imageView2.setImageResource(R.drawable.ic_phone_active);
                                break;
                            case "www":
                                imageView2.setImageResource(R.drawable.ic_internet_active);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // For check entries only the status id picks between the two check icons; the
                // source is not read.
                Status status2 = ((OrderUser) this.$this_bind.getItem()).getStatus();
                Integer statusId2 = status2 != null ? status2.getId() : null;
                if (statusId2 != null && statusId2.intValue() == 6) {
                    imageView2.setImageResource(R.drawable.ic_check);
                } else {
                    imageView2.setImageResource(R.drawable.ic_check_active);
                }
            }
        } else {
            ImageView imageView3 = (ImageView) this.$this_bind.getContainerView().findViewById(R.id.ivOrder);
            Intrinsics.checkNotNullExpressionValue(imageView3, "containerView.ivOrder");
            // Gone rather than invisible, so the hidden icon takes no space.
            imageView3.setVisibility(View.GONE);
        }
        // The number text is set whether or not the icon is shown: check entries get the id plus a
        // date, other entries only the id.
        if (Intrinsics.areEqual(((OrderUser) this.$this_bind.getItem()).getType(), "check")) {
            textView5 = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvNumberOrder);
            Intrinsics.checkNotNullExpressionValue(textView5, "containerView.tvNumberOrder");
            com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder = this.$this_bind;
            Object[] objArr = new Object[2];
            Object id = ((OrderUser) holder.getItem()).getId();
            // A null id becomes an empty string here, whereas the order branch below shows 0.
            objArr[0] = id == null ? "" : id;
            Long created = ((OrderUser) this.$this_bind.getItem()).getCreated();
            // A null created time leaves the date part empty instead of formatting anything.
            objArr[1] = created != null ? UiExtensions.formatUnixTime(created.longValue(), "dd.MM.yy") : "";
            text = holder.getString(R.string.placeholder_check_number_with_date, objArr);
        } else {
            textView5 = (TextView) this.$this_bind.getContainerView().findViewById(R.id.tvNumberOrder);
            Intrinsics.checkNotNullExpressionValue(textView5, "containerView.tvNumberOrder");
            com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder2 = this.$this_bind;
            Object[] objArr2 = new Object[1];
            Integer id2 = ((OrderUser) holder2.getItem()).getId();
            // A null id is shown as 0, so an order without an id reads as number 0 in the
            // placeholder.
            objArr2[0] = Integer.valueOf(id2 != null ? id2.intValue() : 0);
            text = holder2.getString(R.string.placeholder_order_number, objArr2);
        }
        textView5.setText(text);
        TextView textView7 = (AppCompatTextView) this.$this_bind.getContainerView().findViewById(R.id.tvPrice);
        Intrinsics.checkNotNullExpressionValue(textView7, "containerView.tvPrice");
        // The total is narrowed to float before formatting; a null total sets null text, which
        // clears the price view.
        Double total = ((OrderUser) this.$this_bind.getItem()).getTotal();
        textView7.setText(total != null
                ? UiExtensions.formatCurrency((float) total.doubleValue(), true, false)
                : null);
        return Unit.INSTANCE;
    }
}
