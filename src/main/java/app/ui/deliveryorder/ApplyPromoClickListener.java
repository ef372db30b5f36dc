/*
 * A tappable text span that opens the conditions screen through the router of the
 * CreateOrderDeliveryFragment's presenter; a tap does nothing while that router is null.
 */
package app.ui.deliveryorder;

import android.view.View;

import app.navigation2.ConditionsScreen;
import app.ui.links.TouchableSpan;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.homedelivery.CreateOrderDeliveryFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ApplyPromoClickListener extends TouchableSpan {
    public final CreateOrderDeliveryFragment fragment;

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Router router = this.fragment.getPresenter().router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, ConditionsScreen.INSTANCE));
        }
    }

    public ApplyPromoClickListener(int i, int i2, int i3, int i4, CreateOrderDeliveryFragment createOrderDeliveryFragment) {
        // Only the third and fourth constructor arguments reach TouchableSpan, along with the
        // fixed values false and 4.
        super(i3, i4, false, 4);
        this.fragment = createOrderDeliveryFragment;
    }
}
