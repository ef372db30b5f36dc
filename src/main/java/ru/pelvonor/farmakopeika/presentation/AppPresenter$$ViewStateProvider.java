/*
 * Supplies Moxy with a new AppViewState instance each time a view state for AppPresenter is
 * requested.
 */
package ru.pelvonor.farmakopeika.presentation;

import app.presentation.base.AppViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

// Generated code from Moxy. Do not modify!
public class AppPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AppViewState();
  }
}
