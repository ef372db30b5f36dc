/*
 * Handles clicks from the favorites goods list. Promotion, analog, request and item clicks each
 * build a screen and push it through the presenter's Cicerone router wrapped in a FragmentScreen.
 * Each of them does nothing when the router is null. A basket change either switches the main
 * flow's bottom tab or adds one unit of the good to the cart. The cart request reports its result
 * through consumers tied to the presenter.
 */
package app.favorite.actions;

import androidx.fragment.app.Fragment;

import app.favoriteproduct.BasketAddedConsumer;
import app.favoriteproduct.BasketErrorConsumer;
import app.navigation2.AnalogsProductScreen;
import app.navigation2.DefaultScreen;
import app.navigation2.BelbeTecDetailScreen;
import app.navigation2.PromotionInfoFactory;
import app.ui.adapters.GoodsAdapter;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Promotion;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.favorite_product.FavoriteProductPresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.favorite_product.FavoriteProductFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class FavoriteProductActions implements GoodsAdapter.GoodActionListener {

    public final FavoriteProductFragment fragment;

    public FavoriteProductActions(FavoriteProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPromotionsClicked(List<Promotion> promotion) {
        BasePresenter presenter = fragment.requirePresenter();
        Router router = presenter.router;
        // The router field may be null, and in that case the click is ignored.
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new PromotionInfoFactory(promotion)));
        }
    }

    @Override
    public void onAnalogClicked(Good good) {
        FavoriteProductPresenter presenter = fragment.requirePresenter();
        Router router = presenter.router;
        if (router != null) {
            // The favorites path label is passed with the screen as its catalog name.
            String catalogName = presenter.resourceManager.getString(R.string.label_favorite_goods_path);
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new AnalogsProductScreen(good, catalogName)));
        }
    }

    @Override
    public void onRequestGood() {
        // Opens DefaultScreen with no arguments.
        Router router = fragment.requirePresenter().router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, DefaultScreen.INSTANCE));
        }
    }

    @Override
    public void onItemClicked(Good good) {
        FavoriteProductPresenter presenter = fragment.requirePresenter();
        Number id = good.getId();
        // Goods without an id are ignored. Otherwise the id is narrowed to int before it becomes
        // text, so a Long id of 42 is sent as "42".
        if (id != null) {
            int intValue = id.intValue();
            Router router = presenter.router;
            if (router != null) {
                String productId = String.valueOf(intValue);
                String catalogName = presenter.resourceManager.getString(R.string.label_favorite_goods_path);
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(productId, catalogName)));
            }
        }
    }

    @Override
    public void onBasketChanged(Good good, boolean needBuy) {
        // When needBuy is true, nothing is added to the cart; the code only changes the bottom
        // tab.
        if (needBuy) {
            // Climbs two parent levels and expects the grandparent to be MainFlowFragment. If
            // either level is missing or of another type, nothing happens.
            Fragment fragmentMain = fragment.getParentFragment();
            if (fragmentMain != null) {
                fragmentMain = fragmentMain.getParentFragment();
            }
            MainFlowFragment mainFlowFragment = fragmentMain instanceof MainFlowFragment
                    ? (MainFlowFragment) fragmentMain : null;
            if (mainFlowFragment != null) mainFlowFragment.selectBottomTab(2, true);
        } else {
            // Adds a quantity of 1 only for goods that have an id. Success and failure are both
            // passed back to the presenter together with the good.
            FavoriteProductPresenter presenter = fragment.requirePresenter();
            if (good.getId() != null) {
                io.reactivex.disposables.Disposable disposable = presenter.orderRepository.addGoodToCart(good, 1)
                        .subscribe(new BasketAddedConsumer<>(presenter, good), new BasketErrorConsumer<>(presenter, good));
                // The presenter keeps the disposable, so the cart request is bound to its
                // lifetime.
                presenter.addDisposable(disposable);
            }
        }
    }

}
