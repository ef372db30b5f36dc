/*
 * Opens the order check screen for a clicked order in FinishOrderFragment. It navigates the
 * presenter's Cicerone Router to an OrderCheckScreen built from the clicked index and false.
 */
package app.orders.ui;

import app.navigation2.OrderCheckScreen;
import app.ui.adapters.OrderAdapter;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;

import com.github.terrakok.cicerone.Router;

public final class FinishOrderRequestListener implements OrderAdapter.OrderClickListener {
    public final FinishOrderFragment fragment;

    public FinishOrderRequestListener(FinishOrderFragment finishOrderFragment) {
        this.fragment = finishOrderFragment;
    }

    @Override
    public void onOrderClick(int i) {
        BasePresenter presenter = this.fragment.presenter;
        // A presenter that was never set throws the uninitialized property exception rather than
        // failing later with a null pointer.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Router router2 = presenter.router;
        // A null router makes the click a no-op.
        if (router2 != null) {
            router2.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new OrderCheckScreen(i, false)));
        }
    }
}
