/*
 * Supplies Moxy with a new CreateOrderDeliveryViewState each time it asks for the view state of
 * CreateOrderDeliveryPresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.homedelivery.createorder;

import app.homedelivery.createorder.CreateOrderDeliveryViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreateOrderDeliveryPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new CreateOrderDeliveryViewState();
  }
}
