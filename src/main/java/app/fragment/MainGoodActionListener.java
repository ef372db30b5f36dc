/*
 * Relays taps from the main screen's sale adapter to MainFragment's presenter and to the fragment
 * tree above it. Each callback fetches the presenter again from the stored fragment, so the
 * listener keeps no state beyond that reference. A basket toggle either switches the enclosing
 * flow to another bottom tab or starts an add-to-cart request, and then reloads the cart. Item
 * taps and the request-good action push screens onto the presenter's Cicerone router, and do
 * nothing when the router is null.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.navigation2.DefaultScreen;
import app.navigation2.BelbeTecDetailScreen;
import app.cart.repository.CartUseCase;
import app.main.AddToBasketErrorConsumer;
import app.main.AddToBasketSuccessConsumer;
import app.location.foreground.StringResolver;
import app.ui.adapters.SaleAdapter;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.MainFragment;

public final class MainGoodActionListener implements SaleAdapter.SaleActionListener {
    /**
     * Source of the presenter and of the parent chain for every callback; set once in the
     * constructor.
     */
    public final MainFragment fragment;

    public MainGoodActionListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onBasketChanged(Good good, boolean z) {
        Fragment parentFragment2;
        Intrinsics.checkNotNullParameter(good, "good");
        // When z is true only the tab changes. When false, one unit of the good is added to the
        // cart. In both cases loadCart runs at the end.
        if (z) {
            Fragment parentFragment3 = fragment.getParentFragment();
            MainFlowFragment mainFlowFragment = null;
            // MainFlowFragment is looked for exactly two levels up (the parent's parent). If
            // either level is missing or is another type, no tab is selected.
            if (!(parentFragment3 == null || (parentFragment2 = parentFragment3.getParentFragment()) == null)) {
                if (parentFragment2 instanceof MainFlowFragment) {
                    mainFlowFragment = (MainFlowFragment) parentFragment2;
                }
            }
            if (mainFlowFragment != null) {
                mainFlowFragment.selectBottomTab(2, true);
            }
        } else {
            MainPresenter presenter = fragment.getPresenter();
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(good, "good");
            // A good with a null id is skipped with no message, yet the cart is still reloaded
            // below.
            if (good.getId() != null) {
                CartUseCase cartUseCase = presenter.orderRepository;
                if (cartUseCase != null) {
                    // Requests a quantity of 1. Success and error go to consumers bound to the
                    // presenter and the good, and the returned Disposable is registered with the
                    // presenter instead of being kept here.
                    Disposable l = cartUseCase.addGoodToCart(good, 1).subscribe(new AddToBasketSuccessConsumer<>(presenter, good), new AddToBasketErrorConsumer<>(presenter, good));
                    Intrinsics.checkNotNullExpressionValue(l, "orderRepository.addProdu\u2026od, false)\n            })");
                    presenter.addDisposable(l);
                } else {
                    // A null orderRepository means the presenter's late-initialized property was
                    // never set. This throws UninitializedPropertyAccessException, so the trailing
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
                    throw null;
                }
            }
        }
        // Runs after both branches, right after subscribing rather than from the success consumer,
        // so the cart is refreshed even when no add request was made.
        fragment.getPresenter().loadCart();
    }

    @Override
    public void onItemClick(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");
        MainPresenter presenter = fragment.getPresenter();
        Number id = good.getId();
        Objects.requireNonNull(presenter);
        if (id != null) {
            // The numeric id is cut to int and then turned into text: an id of 1234 gives "1234",
            // and a Double of 12.9 would give "12".
            int intValue = id.intValue();
            com.github.terrakok.cicerone.Router router2 = presenter.router;
            if (router2 != null) {
                String productId = String.valueOf(intValue);
                StringResolver resourceManager = presenter.resourceManager;
                if (resourceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                    throw null;
                }
                // The catalog name passed to the detail screen is always the fixed
                // label_sales_path string, never anything taken from the good.
                String catalogName = resourceManager.getString(R.string.label_sales_path);
                Intrinsics.checkNotNullParameter(productId, "productId");
                Intrinsics.checkNotNullParameter(catalogName, "catalogName");
                router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(productId, catalogName)));
            }
        }
    }

    @Override
    public void onRequestGood() {
        // Opens the default screen. A null router makes this a no-op.
        com.github.terrakok.cicerone.Router router2 = fragment.getPresenter().router;
        if (router2 != null) {
            router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, DefaultScreen.INSTANCE));
        }
    }
}
