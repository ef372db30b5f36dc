/*
 * Gives Moxy a new CardViewState for each CardPresenter, and every view command from that
 * presenter passes through it.
 */
package ru.pelvonor.farmakopeika.presentation.main.card;

import app.seldenex.support.CardViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CardViewState();
    }
}
