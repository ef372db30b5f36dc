/*
 * Gives the order list presenter its Moxy view state: every getViewState call creates a new
 * OrderListViewState.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders;

import app.orders.mvp.OrderListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OrderListPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new OrderListViewState();
   }
}
