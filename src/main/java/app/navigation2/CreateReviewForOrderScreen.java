/*
 * Opens the review fragment for one order and passes the order id as its only argument.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.orders.CreateReviewFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CreateReviewForOrderScreen implements Creator<FragmentFactory, Fragment> {
    public final String orderId;

    public CreateReviewForOrderScreen(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        String orderId = this.orderId;
        Fragment fragment = new CreateReviewFragment();
        Bundle bundle = new Bundle();
        // The id is stored under "order_id". CreateReviewScreen opens the same fragment with no
        // arguments, so this key is present only on this path.
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
