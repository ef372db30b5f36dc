package app.valvinix.listeners;

import android.view.View;

import app.location.foreground.StringResolver;
import app.navigation2.BelbeTecDetailScreen;

import g0.d0.c.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;

import u0.h.a.a.o;
import app.navigation.fragment.e;

/**
 * Opens the detail screen of a basket product. The screen gets the basket path string as its
 * catalog name.
 */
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
        // If the product has no id, or the presenter has no router, the click does nothing.
        if (productId != null) {
            // The id is cut to an int before it becomes a string, so 42.7 gives "42".
            int id = productId.intValue();
            o router = presenter.router;
            if (router != null) {
                String string = String.valueOf(id);
                StringResolver stringResolver = presenter.resourceManager;
                if (stringResolver != null) {
                    String label_basket = stringResolver.getString(R.string.label_basket_path);
                    Intrinsics.e(string, "productId");
                    Intrinsics.e(label_basket, "catalogName");
                    o.f(router, new e(null, new BelbeTecDetailScreen(string, label_basket), 1), false, 2, null);
                } else {
                    Intrinsics.m("resourceManager");
                    throw null;
                }
            }
        }
    }
}
