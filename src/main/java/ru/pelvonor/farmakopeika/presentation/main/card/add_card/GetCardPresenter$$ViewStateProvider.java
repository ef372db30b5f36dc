/*
 * Gives Moxy a new AddCardViewState each time one is requested, so GetCardPresenter's view
 * commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.add_card;

import app.ui.card.addcode.AddCardViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class GetCardPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new AddCardViewState();
   }
}
