/*
 * Receives the sale adapter's callbacks for a BelbeTecFragment and turns them into presenter calls
 * or navigation. These cover basket changes, item taps that open a detail screen, and a request
 * that opens the home screen.
 */
package app.belbetec.listeners;

import java.util.Objects;

import app.navigation2.BelbeTecDetailScreen;
import app.ui.adapters.SaleAdapter;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment;
import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;

public final class BelbeTecActionListener implements SaleAdapter.SaleActionListener {

    public final BelbeTecFragment fragment;

    public BelbeTecActionListener(BelbeTecFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBasketChanged(Good good, boolean isAdd) {
        Intrinsics.checkNotNullParameter(good, "good");

        // A true flag only switches to bottom tab 2; a false flag adds one unit of the good
        // through the presenter.
        if (isAdd) {
            MainFlowFragment mainFragment = fragment.getMainFlowFragment();
            if (mainFragment != null) {
                mainFragment.selectBottomTab(2, true);
            }
        } else {
            fragment.requirePresenter().addToCart(good, 1);
        }

        // Runs after both branches, so the cart is reloaded after every basket change.
        fragment.requirePresenter().loadCart();
    }

    @Override
    public void onItemClick(Good good) {
        Intrinsics.checkNotNullParameter(good, "good");

        BasePresenter presenter = fragment.requirePresenter();
        Number goodProductId = good.getId();
        String catalogName = fragment.catalogName;
        Objects.requireNonNull(presenter);
        // catalogName must be non-null here, or checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(catalogName, "catalogName");

        // Nothing happens when the good has no id or the presenter's router is null.
        if (goodProductId != null) {
            int goodId = goodProductId.intValue();
            com.github.terrakok.cicerone.Router router = presenter.router;
            if (router != null) {
                // The detail screen takes the id as decimal text together with the fragment's
                // catalog name; for example, id 42 becomes "42".
                String productId = String.valueOf(goodId);
                Intrinsics.checkNotNullParameter(productId, "productId");
                Intrinsics.checkNotNullParameter(catalogName, "catalogName");
                router.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(productId, catalogName)));
            }
        }
    }

    @Override
    public void onRequestGood() {
        fragment.requirePresenter().openHomeScreen();
    }

}
