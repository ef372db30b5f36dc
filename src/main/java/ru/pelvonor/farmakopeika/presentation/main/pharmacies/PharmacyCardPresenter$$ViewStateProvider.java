/*
 * Gives Moxy a new FavoritePharmacyViewState on each call; the pharmacy card presenter's view
 * commands pass through it.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies;

import app.pharmacies.rx.FavoritePharmacyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PharmacyCardPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new FavoritePharmacyViewState();
  }
}
