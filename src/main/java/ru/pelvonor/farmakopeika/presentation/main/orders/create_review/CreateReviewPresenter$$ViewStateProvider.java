/*
 * Provides the review form's Moxy view state: each getViewState call builds a new
 * CreateReviewViewState.
 */
package ru.pelvonor.farmakopeika.presentation.main.orders.create_review;

import app.orders.review.create.CreateReviewViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreateReviewPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new CreateReviewViewState();
   }
}
