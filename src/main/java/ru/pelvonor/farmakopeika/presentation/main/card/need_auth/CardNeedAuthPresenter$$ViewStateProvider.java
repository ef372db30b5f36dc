/*
 * Supplies Moxy with the view state for CardNeedAuthPresenter; each getViewState call returns a
 * new StubViewState.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.need_auth;

import app.card.stub.StubViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * This class has been generated.
 */
public class CardNeedAuthPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
            return new StubViewState();
    }
}
