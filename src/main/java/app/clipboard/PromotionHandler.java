/*
 * One-argument callback that passes a good's promotion list to openPromotions on the goods
 * presenter, which it reaches through the holder's fragment.
 */
package app.clipboard;

import kotlin.Unit;

import java.util.List;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PromotionHandler extends Lambda implements Function1 {
    public final GoodListHolder holder;

    public PromotionHandler(GoodListHolder holder) {
        super(1);
        this.holder = holder;
    }

    public Unit invoke(Object goods) {
        this.invoke((List)goods);
        return Unit.INSTANCE;
    }

    public final void invoke(List goods) {
        // A null list fails here, reported under the parameter name promotion, before it reaches
        // the presenter.
        Intrinsics.checkNotNullParameter(goods, "promotion");
        this.holder.fragment.getGoodsPresenter().openPromotions(goods);
    }
}
