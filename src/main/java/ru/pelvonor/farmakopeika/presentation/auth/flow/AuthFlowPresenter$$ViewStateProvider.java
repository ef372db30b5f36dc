/*
 * Moxy provider that gives the auth flow presenter a new EmptyViewState each time getViewState is
 * called.
 */
package ru.pelvonor.farmakopeika.presentation.auth.flow;

import app.auth.viewstate2.EmptyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthFlowPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyViewState();
    }
}
