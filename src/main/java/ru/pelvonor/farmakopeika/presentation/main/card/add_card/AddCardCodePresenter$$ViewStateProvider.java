/*
 * Gives Moxy a new AddCardCodeViewState each time one is requested, so AddCardCodePresenter's view
 * commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.add_card;

import app.ui.card.addcode.AddCardCodeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AddCardCodePresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new AddCardCodeViewState();
   }
}
