/*
 * Supplies Moxy with the view state for CardHistoryPresenter; each getViewState call returns a new
 * TransactionsViewState that relays commands to the TransactionsView.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.history;

import app.card.transactions.TransactionsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * This class has been generated.
 */
public class CardHistoryPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
            return new TransactionsViewState();
    }
}
