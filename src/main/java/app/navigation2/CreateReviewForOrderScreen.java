package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.orders.CreateReviewFragment;
import app.navigation.fragment.d_2;

/**
 * Opens the same review form as CreateReviewScreen, tied to one order through "order_id".
 */
public final class CreateReviewForOrderScreen<A, R> implements d_2 {
    public final String orderId;

    public CreateReviewForOrderScreen(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public Object a(Object host) {
        String orderId = this.orderId;
        Fragment fragment = new CreateReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
