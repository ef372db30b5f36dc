/*
 * Public and final, the field gives both callbacks the same presenter, which nothing can swap
 * after construction.
 */
package app.orders.mvp;

import ru.pelvonor.farmakopeika.presentation.main.orders.OrderListPresenter;

/**
 * The presenter an order page request reports to: OrderUsersCallback and ErrorCallback reach the
 * view state and the status id sets through it.
 */
public final class PresenterHolder {
    public final OrderListPresenter presenter;

    public PresenterHolder(OrderListPresenter presenter) {
        this.presenter = presenter;
    }
}
