/*
 * Gives Moxy a new ProfileAuthViewState on each call, carrying the phone login presenter's
 * commands to its view.
 */
package ru.pelvonor.farmakopeika.presentation.main.profile;

import app.profile.auth.ProfileAuthViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfileAuthPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new ProfileAuthViewState();
  }
}
