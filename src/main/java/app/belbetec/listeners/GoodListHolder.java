/*
 * The fragment is fixed at construction, so every callback sharing this holder reaches the same
 * screen instance.
 */
package app.belbetec.listeners;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

/**
 * Holds the goods list screen for its goods adapter callbacks (AddToCartHandler,
 * CreativeDialogHandler, PromotionsUpdateHandler).
 */
public final class GoodListHolder {
    public final GoodListFragment fragment;

    public GoodListHolder(GoodListFragment fragment) {
        this.fragment = fragment;
    }
}
