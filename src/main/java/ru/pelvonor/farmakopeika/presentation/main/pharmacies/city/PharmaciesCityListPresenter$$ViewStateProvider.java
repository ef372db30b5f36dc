/*
 * Gives Moxy a new CitiesViewState on each call, carrying the city list presenter's commands to
 * its view.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies.city;

import app.pharmacies.rx.view.CitiesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PharmaciesCityListPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new CitiesViewState();
  }
}
