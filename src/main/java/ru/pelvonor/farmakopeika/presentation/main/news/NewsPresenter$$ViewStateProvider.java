/*
 * Supplies the news screen's Moxy view state: each getViewState call returns a new NewsViewState.
 */
package ru.pelvonor.farmakopeika.presentation.main.news;

import app.news.NewsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class NewsPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new NewsViewState();
   }
}
