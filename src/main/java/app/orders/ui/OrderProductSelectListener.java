/*
 * Opens the detail screen for a product tapped in an order. The OrderPresenter's Router navigates
 * to a BelbeTecDetailScreen built from the product id as a string, with the label_order_path
 * string from the presenter's resourceManager as the catalog name.
 */
package app.orders.ui;

import app.location.foreground.StringResolver;
import app.navigation2.BelbeTecDetailScreen;
import app.ui.adapters.ProductAdapter2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderFragment;

import com.github.terrakok.cicerone.Router;

public final class OrderProductSelectListener implements ProductAdapter2.ProductClickListener {
    public final OrderFragment fragment;

    public OrderProductSelectListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void onProductClick(Integer num) {
        OrderPresenter requirePresenter = this.fragment.requirePresenter();
        // Fails fast if requirePresenter returned null.
        Objects.requireNonNull(requirePresenter);
        // A null product id does nothing, and so does a null router.
        if (num != null) {
            int intValue = num.intValue();
            Router router2 = requirePresenter.router;
            if (router2 != null) {
                String valueOf = String.valueOf(intValue);
                StringResolver stringResolver = requirePresenter.resourceManager;
                // If resourceManager was never set, the uninitialized property exception is thrown
                // and no navigation happens. The return below keeps the successful path from
                // reaching that throw.
                if (stringResolver != null) {
                    String string2 = stringResolver.getString(R.string.label_order_path);
                    Intrinsics.checkNotNullParameter(valueOf, "productId");
                    Intrinsics.checkNotNullParameter(string2, "catalogName");
                    router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(valueOf, string2)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
        }
    }
}
