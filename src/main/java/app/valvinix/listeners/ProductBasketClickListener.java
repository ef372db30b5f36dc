/*
 * Opens a product's detail screen from the order form when the product is clicked. The screen
 * receives the product id as text and a catalog label read from string resources through the
 * presenter. The product and the fragment are fixed when the listener is built.
 */
package app.valvinix.listeners;

import android.view.View;

import app.location.foreground.StringResolver;
import app.navigation2.BelbeTecDetailScreen;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ProductBasketClickListener implements View.OnClickListener {
    private final CreateOrderFragment fragment;

    private final Product product;

    public ProductBasketClickListener(Product product, CreateOrderFragment fragment, View view) {
        this.product = product;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CreateOrderPresenter presenter = fragment.requirePresenter();
        Number productId = product.getId();
        // A product with no id, or a presenter with no router, makes the click do nothing.
        if (productId != null) {
            int id = productId.intValue();
            Router router = presenter.router;
            if (router != null) {
                // The id passes through intValue before String.valueOf, so a Number with a
                // fraction is truncated; for example 12.7 becomes the text 12.
                String string = String.valueOf(id);
                StringResolver stringResolver = presenter.resourceManager;
                if (stringResolver != null) {
                    // The label_basket_path string becomes the catalogName argument of
                    // BelbeTecDetailScreen.
                    String label_basket = stringResolver.getString(R.string.label_basket_path);
                    Intrinsics.checkNotNullParameter(string, "productId");
                    Intrinsics.checkNotNullParameter(label_basket, "catalogName");
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, new BelbeTecDetailScreen(string, label_basket)));
                } else {
                    // A null resourceManager throws UninitializedPropertyAccessException; this is
                    // reached only after an id and a router were found.
                    Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                    throw null;
                }
            }
        }
    }
}
