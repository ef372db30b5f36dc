/*
 * Provides Moxy with a new CallMeViewState as the view state of CallMePresenter, through which its
 * CallMeView commands pass.
 */
package ru.pelvonor.farmakopeika.presentation.main.help.call_me;

import app.callme.view.CallMeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CallMePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CallMeViewState();
    }
}
