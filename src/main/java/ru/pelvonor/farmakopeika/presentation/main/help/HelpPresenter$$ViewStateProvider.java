/*
 * Supplies Moxy with a new CallCenterViewState to back HelpPresenter, so the CallCenterView
 * commands are issued through it.
 */
package ru.pelvonor.farmakopeika.presentation.main.help;

import ui.callcenter.CallCenterViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class HelpPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CallCenterViewState();
    }
}
