/*
 * Gives the Moxy framework a new DeliveryAddressViewState each time the delivery-address
 * presenter's view-state proxy is requested.
 */
package ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress;

import app.deliveryaddress.presenter.DeliveryAddressViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DeliveryAddressPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeliveryAddressViewState();
    }
}
