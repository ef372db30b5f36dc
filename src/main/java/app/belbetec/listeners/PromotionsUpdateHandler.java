/*
 * Kotlin one-argument callback that passes a received promotions list to the presenter of the
 * holder's fragment through openPromotions, and returns Unit.
 */
package app.belbetec.listeners;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PromotionsUpdateHandler extends Lambda implements Function1 {

    public final GoodListHolder holder;

    public PromotionsUpdateHandler(GoodListHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object promotions) {
        List list = (List) promotions;
        // A null list fails checkNotNullParameter before the presenter is reached.
        Intrinsics.checkNotNullParameter(list, "promotion");
        holder.fragment.getPresenter().openPromotions(list);
        return Unit.INSTANCE;
    }

}
