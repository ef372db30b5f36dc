/*
 * Builds FinishOrderFragment with an order response and a variant, captured at construction. On
 * each create call both go into a new argument Bundle as Parcelables under "orders" and "variant".
 * FinishOrderScreen builds the same fragment with neither.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.domain.models.response.OrderResponse;
import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class FinishOrderDetailScreen implements Creator<FragmentFactory, Fragment> {
    public final OrderResponse orders;
    public final Variant variant;

    public FinishOrderDetailScreen(OrderResponse orders2, Variant variant2) {
        this.orders = orders2;
        this.variant = variant2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        OrderResponse orders2 = this.orders;
        Variant variant2 = this.variant;
        Fragment f = new FinishOrderFragment();
        Bundle b = new Bundle();
        // OrderResponse and Variant must both be Parcelable for these calls to compile, and a null
        // value still leaves its key present.
        b.putParcelable("orders", orders2);
        b.putParcelable("variant", variant2);
        f.setArguments(b);
        return f;
    }
}
