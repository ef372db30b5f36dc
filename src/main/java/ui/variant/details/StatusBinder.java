/*
 * Binds a status row in an AdapterDelegates list on each bind call. It sets a 5 dp top padding on
 * the root view and shows the current StatusInfo's status text. It then either shows the message
 * view filled with the message, or hides it when the message is null or empty. The item is read
 * from the holder on every call, so one binder serves whatever item a reused holder is given.
 */
package ui.variant.details;

import android.view.View;
import android.widget.TextView;

import app.common.view.UiExtensions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;

public final class StatusBinder extends Lambda implements Function1 {
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public StatusBinder(com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder viewHolder) {
        super(1);
        this.holder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object list) {
        Intrinsics.checkNotNullParameter((List) list, "it");
        View rootView = this.holder.getContainerView().getRootView();
        Intrinsics.checkNotNullExpressionValue(rootView, "containerView.rootView");
        // dpToPx turns the 5 into a pixel value before it is passed to setPadding.
        rootView.setPadding(0, UiExtensions.dpToPx(5), 0, 0);
        TextView textView = (TextView) this.holder.getContainerView().findViewById(R.id.tvStatus);
        Intrinsics.checkNotNullExpressionValue(textView, "containerView.tvStatus");
        textView.setText(((StatusInfo) this.holder.getItem()).status);
        String str = ((StatusInfo) this.holder.getItem()).message;
        // Null and empty messages are treated alike. The hide branch is needed because a reused
        // holder may still show the previous item's message.
        if (!(str == null || str.length() == 0)) {
            TextView textView2 = (TextView) this.holder.getContainerView().findViewById(R.id.tvMessage);
            Intrinsics.checkNotNullExpressionValue(textView2, "containerView.tvMessage");
            UiExtensions.show(textView2);
            TextView textView3 = (TextView) this.holder.getContainerView().findViewById(R.id.tvMessage);
            Intrinsics.checkNotNullExpressionValue(textView3, "containerView.tvMessage");
            textView3.setText(((StatusInfo) this.holder.getItem()).message);
        } else {
            TextView textView4 = (TextView) this.holder.getContainerView().findViewById(R.id.tvMessage);
            Intrinsics.checkNotNullExpressionValue(textView4, "containerView.tvMessage");
            UiExtensions.hide(textView4);
        }
        return Unit.INSTANCE;
    }
}
