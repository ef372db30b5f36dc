package app.orders.ui;

import app.location.foreground.StringResolver;
import app.navigation2.BelbeTecDetailScreen;
import app.ui.adapters.ProductAdapter2;

import g0.d0.c.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.orders.order.OrderPresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderFragment;

import u0.h.a.a.o;

public final class OrderProductSelectListener implements ProductAdapter2.ProductClickListener {
    public final OrderFragment fragment;

    public OrderProductSelectListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public void onProductClick(Integer num) {
        // requireNonNull throws here if the fragment yields no presenter.
        OrderPresenter requirePresenter = this.fragment.requirePresenter();
        Objects.requireNonNull(requirePresenter);
        // A null product id or a null router ends the click with no navigation. A null
        // resourceManager throws instead.
        if (num != null) {
            int intValue = num.intValue();
            o router2 = requirePresenter.router;
            if (router2 != null) {
                String valueOf = String.valueOf(intValue);
                StringResolver stringResolver = requirePresenter.resourceManager;
                if (stringResolver != null) {
                    // The detail screen receives the id as a string, with the label_order_path
                    // text as its catalog name.
                    String string2 = stringResolver.getString2(R.string.label_order_path);
                    Intrinsics.e(valueOf, "productId");
                    Intrinsics.e(string2, "catalogName");
                    o.f(router2, new u0.h.a.a.q.e(null, new BelbeTecDetailScreen(valueOf, string2), 1), false, 2, null);
                    return;
                }
                Intrinsics.m("resourceManager");
                throw null;
            }
        }
    }
}
