/*
 * Routes item actions on the analogs list to the fragment and its presenter. These are opening a
 * catalog entry, reloading analogs for another good, adding to the cart or moving to the cart tab,
 * opening the cart and opening promotions.
 */
package app.belbetec.listeners;

import androidx.fragment.app.Fragment;

import app.ui.adapters.GoodsAdapter2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Promotion;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.search.good.AnalogsFragment;

public final class AnalogsListener implements GoodsAdapter2.GoodActionListener {
    public final AnalogsFragment fragment;

    @Override
    public void onGoodClick(Good good, int position) {
        Intrinsics.checkNotNullParameter(good, "good");
        // The good's id is sent together with the fragment's current catalogName.
        this.fragment.getPresenter().openCatalog(good.getId(), this.fragment.catalogName);
    }

    @Override
    public void onAnalogClick(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        // Analogs are requested for the tapped good first. It is then stored as fragment.product
        // before bindProductCard is called, so the card is redrawn with that good.
        this.fragment.getPresenter().loadAnalogs(String.valueOf(good.getId()));
        this.fragment.product = good;
        this.fragment.bindProductCard();
    }

    @Override
    public void onBasketToggled(Good good, boolean inBasket) {
        MainFlowFragment mainFlowFragment;
        Intrinsics.checkNotNullParameter(good, "good");
        // When inBasket is true, the tap only navigates to bottom tab 2 and nothing is added. When
        // it is false, the good is added through the presenter.
        if (inBasket) {
            Fragment parentFragment = this.fragment.getParentFragment();
            if (parentFragment != null) {
                // The MainFlowFragment is looked for two levels up, as the parent of the parent.
                // If either level is missing or has another type, the tap does nothing.
                Fragment parentFragment2 = parentFragment.getParentFragment();
                if (!(parentFragment2 instanceof MainFlowFragment)) {
                    parentFragment2 = null;
                }
                mainFlowFragment = (MainFlowFragment) parentFragment2;
            } else {
                mainFlowFragment = null;
            }
            MainFlowFragment currentFragment = mainFlowFragment;
            if (currentFragment != null) {
                currentFragment.selectBottomTab(2, true);
                return;
            }
            return;
        }
        this.fragment.getPresenter().addToCart(good);
    }

    @Override
    public void onRequestGood() {
        this.fragment.getPresenter().openCart();
    }

    @Override
    public void onPromoClick(List<Promotion> promotions) {
        Intrinsics.checkNotNullParameter(promotions, "promotion");
        this.fragment.getPresenter().openPromotions(promotions);
    }

    public AnalogsListener(AnalogsFragment analogsFragment) {
        this.fragment = analogsFragment;
    }
}
