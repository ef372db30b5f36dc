/*
 * Hands Moxy a new GoodListViewState3 for the analogs presenter on each call; the presenter's
 * viewState commands go through it.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.goods.list.GoodListViewState3;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AnalogsPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new GoodListViewState3();
	}
}
