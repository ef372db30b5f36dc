/*
 * Supplies the Moxy view state for FinishOrderPresenter by returning a new EmptyOrderViewState
 * from each call to getViewState.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders.finish_order;

import app.orders.review.stub.EmptyOrderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FinishOrderPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyOrderViewState();
    }
}
