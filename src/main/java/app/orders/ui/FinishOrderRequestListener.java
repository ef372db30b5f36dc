package app.orders.ui;

import app.navigation2.OrderCheckScreen;
import app.ui.adapters.OrderAdapter;

import g0.d0.c.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.orders.FinishOrderFragment;

import u0.h.a.a.o;

public final class FinishOrderRequestListener implements OrderAdapter.OrderClickListener {
    public final FinishOrderFragment fragment;

    public FinishOrderRequestListener(FinishOrderFragment finishOrderFragment) {
        this.fragment = finishOrderFragment;
    }

    @Override
    public void onOrderClick(int i) {
        BasePresenter presenter = this.fragment.presenter;
        // With a null presenter the click never returns normally, because of the throw after
        // Intrinsics.m.
        if (presenter == null) {
            Intrinsics.m("presenter");
            throw null;
        }
        o router2 = presenter.router;
        // A null router drops the click silently. Otherwise the clicked order id i opens the order
        // check screen.
        if (router2 != null) {
            o.f(router2, new u0.h.a.a.q.e(null, new OrderCheckScreen(i, false), 1), false, 2, null);
        }
    }
}
