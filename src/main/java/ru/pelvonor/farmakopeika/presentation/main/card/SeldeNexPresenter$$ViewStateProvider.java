package ru.pelvonor.farmakopeika.presentation.main.card;

import app.seldenex.support.CardsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SeldeNexPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Moxy calls this to get a fresh CardsViewState for each SeldeNexPresenter.
        return new CardsViewState();
    }
}
