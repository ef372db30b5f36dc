/*
 * Gives Moxy a new ProfileViewState on each call, carrying the profile presenter's commands to its
 * view.
 */
package ru.pelvonor.farmakopeika.presentation.main.profile;

import app.profile.auth.ProfileViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfilePresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new ProfileViewState();
  }
}
