/*
 * Builds an OrderFragment whose arguments carry an order id and a check flag, both fixed at
 * construction, with a new Bundle written on each create call.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.orders.OrderFragment;

public final class OrderCheckScreen implements Creator<FragmentFactory, Fragment> {
    public final int orderId;
    public final boolean isCheck;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        int orderId = this.orderId;
        boolean isCheck = this.isCheck;
        Fragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // Both primitives are always written, so the keys are present even for id 0 and false; the
        // caller cannot omit them.
        bundle.putInt("order", orderId);
        // Readers must use the "order" and "is_check" keys.
        bundle.putBoolean("is_check", isCheck);
        fragment.setArguments(bundle);
        return fragment;
    }

    public OrderCheckScreen(int orderId, boolean isCheck) {
        this.orderId = orderId;
        this.isCheck = isCheck;
    }
}
