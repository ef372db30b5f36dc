/*
 * Gives Moxy a fresh SearchViewState on each call; that state stores view commands and replays
 * them to reattached views.
 */
package ru.pelvonor.farmakopeika.presentation.main.search;

import app.search.view.SearchViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SearchPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new SearchViewState();
	}
}
