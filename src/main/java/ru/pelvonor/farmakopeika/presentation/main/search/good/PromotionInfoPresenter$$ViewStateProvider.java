/*
 * Supplies PromotionInfoPresenter's view state: every getViewState call builds a fresh
 * CityNameViewState for Moxy to keep view commands in.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.goods.list.CityNameViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PromotionInfoPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new CityNameViewState();
	}
}
