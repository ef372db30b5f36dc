/*
 * Moxy provider that gives the main presenter a new MainViewState instance each time getViewState
 * is called.
 */
package ru.pelvonor.farmakopeika.presentation.main;

import app.main.MainViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MainPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainViewState();
    }
}
