/*
 * Supplies Moxy with the view state for CityListPresenter by building a new CityListViewState on
 * each getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.auth.city;

import app.auth.city.CityListViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CityListPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CityListViewState();
	}
}
