package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

/**
 * No-argument actions on the ShowOfferFragment goods presenter. The target must be a
 * ShowOfferFragment. Type 0 opens the request form for a good and type 1 reloads the goods.
 */
public final class ShowOfferAction extends Lambda implements Function0 {
    public final int type;

    public ShowOfferAction(int type, Object target) {
        super(0);
        this.type = type;
        this.target = target;
    }
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ((ShowOfferFragment) this.target).getGoodsPresenter().openDefaultScreen();
                return Unit.INSTANCE;
            }
            case 1: {
                GoodListPresenter goodListPresenter = ((ShowOfferFragment) this.target).getGoodsPresenter();
                // pageNumber is reset to 1 before loadGoods, so the reload starts from the first
                // page and does not continue from the last one.
                goodListPresenter.pageNumber = 1;
                goodListPresenter.loadGoods();
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
