/*
 * Gives Moxy the view state for the sale list presenter, returning a new SaleListViewState on each
 * getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.main.sale_list;

import app.ui.salelist.SaleListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SaleListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SaleListViewState();
    }
}
