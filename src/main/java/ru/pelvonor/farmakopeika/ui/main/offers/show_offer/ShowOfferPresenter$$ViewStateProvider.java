package ru.pelvonor.farmakopeika.ui.main.offers.show_offer;

import app.clipboard.ShowOfferViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new ShowOfferViewState each time a view state is requested.
 */
public class ShowOfferPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ShowOfferViewState();
  }
}
