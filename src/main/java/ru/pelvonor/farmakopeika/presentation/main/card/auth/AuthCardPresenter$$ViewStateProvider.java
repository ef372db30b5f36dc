/*
 * Gives Moxy a new AuthCardViewState each time one is requested, so AuthCardPresenter's view
 * commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.auth;

import app.ui.card.auth.AuthCardViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthCardPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new AuthCardViewState();
   }
}
