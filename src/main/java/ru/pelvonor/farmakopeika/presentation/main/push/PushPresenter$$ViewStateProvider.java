/*
 * Supplies Moxy with the view state for the push presenter, returning a new EmptyViewState on each
 * getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.main.push;

import app.ui.empty.EmptyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PushPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyViewState();
    }
}
