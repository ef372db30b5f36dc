/*
 * Supplies Moxy with a new FaqEmptyViewState each time it asks for the view state of FaqPresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.help.faq;

import app.faq.view.FaqEmptyViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FaqPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new FaqEmptyViewState();
  }
}
