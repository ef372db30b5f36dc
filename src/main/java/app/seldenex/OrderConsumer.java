/*
 * Handles a successful order response. It stops loading, clears the error state and offers the
 * rate-app dialog, then picks a destination. Exactly one order with an id leads to the check
 * screen for that order. Any other count leads to the finish screen, which gets the whole response
 * and the chosen variant.
 */
package app.seldenex;

import android.content.SharedPreferences;

import app.navigation2.FinishOrderDetailScreen;
import app.navigation2.OrderCheckScreen;
import app.common.view.UiExtensions;
import app.prefs.AppPrefs;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Order;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.domain.models.response.OrderResponse;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order.CreateOrderPresenter;

public final class OrderConsumer<T> implements Consumer<OrderResponse> {
    public final Variant $variant;
    public final CreateOrderPresenter presenter;

    public OrderConsumer(CreateOrderPresenter createOrderPresenter, Variant variant) {
        this.presenter = createOrderPresenter;
        this.$variant = variant;
    }

    @Override
    public final void accept(OrderResponse orderResponse) {
        OrderResponse response = orderResponse;
        this.presenter.getViewState().setLoading(false);
        this.presenter.getViewState().setError(false, null, null);
        SeldeNexView viewState = this.presenter.getViewState();
        AppPrefs appPrefs = this.presenter.pref;
        if (appPrefs != null) {
            // The stored rate_dialog_time is passed to showRateAppDialog; 0 is used when the key
            // is absent.
            viewState.showRateAppDialog(((SharedPreferences) appPrefs.appPrefs$delegate.getValue()).getInt("rate_dialog_time", 0));
            List<Order> orders = response.getOrders();
            // A null list, an empty list and lists of two or more orders skip this branch; for
            // example, two orders go to the finish screen.
            if (orders != null && orders.size() == 1) {
                Order order = response.getOrders().get(0);
                // A single order that is null, or that has no id, ends the call with no navigation
                // at all, after the dialog was offered.
                if (order == null) {
                    return;
                }
                Number id = order.getId();
                if (id == null) {
                    return;
                }
                int intValue = id.intValue();
                SeldeNexView orderViewState = this.presenter.getViewState();
                orderViewState.goToOrder(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new OrderCheckScreen(intValue, false)));
                return;
            }
            SeldeNexView ordersViewState = this.presenter.getViewState();
            Intrinsics.checkNotNullExpressionValue(response, "it");
            Variant variant = this.$variant;
            Intrinsics.checkNotNullParameter(response, "orders");
            Intrinsics.checkNotNullParameter(variant, "variant");
            ordersViewState.goToOrder(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new FinishOrderDetailScreen(response, variant)));
            return;
        }
        // Reached only when pref is unset. Loading and error have already been cleared by then,
        // but no dialog or navigation follows.
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
