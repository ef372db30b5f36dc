/*
 * Routes the actions of a sale goods list to SaleListPresenter. Analog, item and promotion taps
 * and the request-good action each push a screen onto the presenter's Cicerone router. A basket
 * toggle either switches the enclosing flow to bottom tab 2 or starts an add-to-cart request.
 * Every callback fetches the presenter again from the stored SaleListFragment. Navigation does
 * nothing when the router is null, while a null resourceManager or orderRepository throws
 * UninitializedPropertyAccessException. Unlike the main-screen basket handler, onBasketToggle does
 * not reload the cart afterwards.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.navigation2.AnalogsProductScreen;
import app.navigation2.DefaultScreen;
import app.navigation2.BelbeTecDetailScreen;
import app.navigation2.PromotionInfoFactory;
import app.cart.repository.CartUseCase;
import app.ui.salelist.AddToBasketErrorConsumer;
import app.ui.salelist.AddToBasketSuccessConsumer;
import app.location.foreground.StringResolver;
import app.ui.adapters.GoodsSaleAdapter;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Promotion;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.SaleListFragment;

public final class SaleListActionListener implements GoodsSaleAdapter.GoodActionListener {
    public final SaleListFragment fragment;

    public SaleListActionListener(SaleListFragment saleListFragment) {
        this.fragment = saleListFragment;
    }

    @Override
    public void onAnalogClick(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        SaleListPresenter presenter = fragment.getSalePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(good, "good");
        // A null router ends the call before resourceManager is checked, so a missing resource
        // manager only throws when navigation is possible.
        com.github.terrakok.cicerone.Router router2 = presenter.router;
        if (router2 != null) {
            StringResolver resourceManager = presenter.resourceManager;
            if (resourceManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
            // Analog lists get the same fixed label_sales_path catalog name as product details.
            String string = resourceManager.getString(R.string.label_sales_path);
            Intrinsics.checkNotNullParameter(good, "good");
            Intrinsics.checkNotNullParameter(string, "catalogName");
            // The whole Good is handed to AnalogsProductScreen, not just its id.
            router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new AnalogsProductScreen(good, string)));
        }
    }

    @Override
    public void onBasketToggle(Good good, boolean z) {
        Fragment parentFragment2;
        Intrinsics.checkNotNullParameter(good, "good");
        // True only switches to bottom tab 2. False adds the good to the cart. No cart reload
        // follows either branch.
        if (z) {
            Fragment parentFragment3 = fragment.getParentFragment();
            MainFlowFragment mainFlowFragment = null;
            // The flow fragment must be the grandparent. Any other arrangement leaves the tab
            // unchanged.
            if (!(parentFragment3 == null || (parentFragment2 = parentFragment3.getParentFragment()) == null)) {
                if (parentFragment2 instanceof MainFlowFragment) {
                    mainFlowFragment = (MainFlowFragment) parentFragment2;
                }
            }
            if (mainFlowFragment != null) {
                mainFlowFragment.selectBottomTab(2, true);
            }
        } else {
            SaleListPresenter presenter = fragment.getSalePresenter();
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(good, "good");
            // Goods with a null id are not added, and nothing is shown for them.
            if (good.getId() != null) {
                CartUseCase cartUseCase = presenter.orderRepository;
                if (cartUseCase != null) {
                    // Adds a quantity of 1, using the sale-list versions of the success and error
                    // consumers bound to the presenter and the good. The subscription is
                    // registered with the presenter.
                    Disposable l = cartUseCase.addGoodToCart(good, 1).subscribe(new AddToBasketSuccessConsumer<>(presenter, good), new AddToBasketErrorConsumer<>(presenter, good));
                    Intrinsics.checkNotNullExpressionValue(l, "orderRepository.addProdu\u2026od, false)\n            })");
                    presenter.addDisposable(l);
                } else {
                    // A never-set orderRepository throws UninitializedPropertyAccessException; the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onItemClick(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        SaleListPresenter presenter = fragment.getSalePresenter();
        Number id = good.getId();
        Objects.requireNonNull(presenter);
        if (id != null) {
            // Example: an id of 305 opens BelbeTecDetailScreen("305", the sales label). A
            // fractional id would be cut by intValue.
            int intValue = id.intValue();
            com.github.terrakok.cicerone.Router router2 = presenter.router;
            if (router2 != null) {
                String productId = String.valueOf(intValue);
                StringResolver resourceManager = presenter.resourceManager;
                if (resourceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                    throw null;
                }
                // As for analogs, the catalog name is the fixed label_sales_path string.
                String catalogName = resourceManager.getString(R.string.label_sales_path);
                Intrinsics.checkNotNullParameter(productId, "productId");
                Intrinsics.checkNotNullParameter(catalogName, "catalogName");
                router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(productId, catalogName)));
            }
        }
    }

    @Override
    public void onRequestGood() {
        // Opens DefaultScreen when a router is present, and otherwise does nothing.
        com.github.terrakok.cicerone.Router router2 = fragment.getSalePresenter().router;
        if (router2 != null) {
            router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, DefaultScreen.INSTANCE));
        }
    }

    @Override
    public void onSetPromotionsClick(List<Promotion> list) {
        // The promotion list may be empty. It is passed whole to PromotionInfoFactory without
        // being inspected.
        Intrinsics.checkNotNullParameter(list, "promotion");
        // Only the router is needed here, so the presenter is typed as BasePresenter.
        BasePresenter presenter = fragment.getSalePresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(list, "promo");
        com.github.terrakok.cicerone.Router router2 = presenter.router;
        if (router2 != null) {
            Intrinsics.checkNotNullParameter(list, "promotion");
            router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new PromotionInfoFactory(list)));
        }
    }
}
