/*
 * Supplies the Moxy view state for OrderPresenter by returning a new OrderViewState from each
 * getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders.order;

import app.orders.order.OrderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrderPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderViewState();
    }
}
