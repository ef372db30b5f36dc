/*
 * Gives Moxy a new CardSelectViewState each time one is requested, so CardSelectPresenter's view
 * commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.card_select;

import app.card.select.CardSelectViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardSelectPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CardSelectViewState();
   }
}
