/*
 * Gives Moxy a new BaseCitiesViewState on each call, the view state behind the city check
 * presenter's view commands.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies.city;

import app.pharmacies.rx.view.BaseCitiesViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PharmaciesCityCheckPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new BaseCitiesViewState();
  }
}
