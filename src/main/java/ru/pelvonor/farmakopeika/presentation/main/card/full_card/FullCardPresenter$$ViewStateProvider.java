/*
 * Supplies Moxy with the view state for FullCardPresenter; each getViewState call returns a new
 * PlaceholderViewState that relays the presenter's commands to its view.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.full_card;

import app.card.placeholder.PlaceholderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * This class has been generated.
 */
public class FullCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
            return new PlaceholderViewState();
    }
}
