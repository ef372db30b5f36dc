/*
 * Supplies the Moxy view state for ConditionsPresenter by creating a new ConditionsViewState each
 * time getViewState is called.
 */
package ru.pelvonor.farmakopeika.presentation.main.conditions;

import app.conditions.ConditionsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ConditionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ConditionsViewState();
    }
}
