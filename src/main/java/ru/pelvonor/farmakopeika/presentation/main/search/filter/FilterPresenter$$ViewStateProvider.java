/*
 * Supplies FilterPresenter's Moxy view state; each getViewState call builds a new
 * PlainMvpViewState, so no call shares another's instance.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.filter;

import ui.pharmacy.base.PlainMvpViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FilterPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlainMvpViewState();
    }
}
