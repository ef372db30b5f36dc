/*
 * Supplies Moxy with the view state for CardHistoryFilterPresenter; each getViewState call returns
 * a new TransactionsPlaceholderViewState for its view.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.history.filter;

import app.card.transactions.stub.TransactionsPlaceholderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * This class has been generated.
 */
public class CardHistoryFilterPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
            return new TransactionsPlaceholderViewState();
    }
}
