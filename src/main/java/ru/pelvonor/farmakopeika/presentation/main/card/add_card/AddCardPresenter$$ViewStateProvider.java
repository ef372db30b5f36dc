/*
 * Gives Moxy a new CardNumberViewState each time one is requested, so AddCardPresenter's view
 * commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.add_card;

import app.ui.card.addcode.CardNumberViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddCardPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CardNumberViewState();
   }
}
