/*
 * Gives Moxy a new CardViewState each time one is requested, so CardAbsentPresenter's view
 * commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.absent;

import app.ui.card.state.CardViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardAbsentPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CardViewState();
   }
}
