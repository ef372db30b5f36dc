/*
 * Gives Moxy a new CityNameViewState as the view state behind MainFlowPresenter, through which its
 * CityNameView commands pass.
 */
package ru.pelvonor.farmakopeika.presentation.main.flow;

import ui.city.CityNameViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MainFlowPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CityNameViewState();
    }
}
