/*
 * Set once by the constructor, the final field ties every callback sharing this holder to one
 * offer screen.
 */
package app.clipboard;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;

/**
 * Holds the offer screen for the goods list callbacks (GoodInBasketHandler, PromotionHandler).
 */
public final class GoodListHolder {
    public final ShowOfferFragment fragment;

    public GoodListHolder(ShowOfferFragment fragment) {
        this.fragment = fragment;
    }
}
