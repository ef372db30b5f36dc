/*
 * Gives Moxy a new CardAgreementViewState each time one is requested, so CardAgreementPresenter's
 * view commands are held and replayed through that state object.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.agreement;

import app.ui.card.agreement.CardAgreementViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardAgreementPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CardAgreementViewState();
   }
}
