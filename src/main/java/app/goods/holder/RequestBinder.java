/*
 * Sets up the holder for a search-correction item. A tap on tvUserRequest calls onRequestGood
 * through RetryClickListener, and RequestTextBinder is registered to fill both text lines on each
 * bind.
 */
package app.goods.holder;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RequestBinder extends Lambda implements Function1 {
    public final Function0<Unit> onRequestGood;

    public RequestBinder(Function0<Unit> function0) {
        super(1);
        this.onRequestGood = function0;
    }

    @Override
    public Object invoke(Object obj) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder goodViewHolder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) obj;
        Intrinsics.checkNotNullParameter(goodViewHolder, "$receiver");
        ((TextView) goodViewHolder.getContainerView().findViewById(ru.pelvonor.farmakopeika.R.id.tvUserRequest)).setOnClickListener(new RetryClickListener(this));
        // The click listener is set once per holder, while the text binder runs for every item
        // bound to it.
        goodViewHolder.bind(new RequestTextBinder(goodViewHolder));
        return Unit.INSTANCE;
    }
}
