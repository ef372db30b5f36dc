/*
 * Supplies Moxy with a new FaqViewState each time it asks for the view state of FaqListPresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.help.faq;

import app.faq.view.FaqViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FaqListPresenter$$ViewStateProvider
  extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new FaqViewState();
  }
}
