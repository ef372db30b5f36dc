/*
 * Supplies Moxy's view state for FeedbackPresenter: each getViewState call builds a new
 * FeedbackViewState.
 */
package ru.pelvonor.farmakopeika.ui.main.feedback;

import app.feedback.upload.FeedbackViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FeedbackPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FeedbackViewState();
  }
}
