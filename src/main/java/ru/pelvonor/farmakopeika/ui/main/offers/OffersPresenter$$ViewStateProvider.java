/*
 * Supplies Moxy's view state for OffersPresenter: each getViewState call builds a new
 * OffersViewState.
 */
package ru.pelvonor.farmakopeika.ui.main.offers;

import app.offers.OffersViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class OffersPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new OffersViewState();
  }
}
