/*
 * Supplies Moxy with a new BasketViewState for a BasketPresenter, and every view command from that
 * presenter passes through that state.
 */
package ru.pelvonor.farmakopeika.presentation.main.basket;

import app.basket.support.BasketViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BasketPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BasketViewState();
    }
}
