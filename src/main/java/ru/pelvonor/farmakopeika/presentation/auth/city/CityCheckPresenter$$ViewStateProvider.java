/*
 * Supplies Moxy with the view state for CityCheckPresenter by building a new CityCheckViewState on
 * each getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.auth.city;

import app.auth.city.CityCheckViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CityCheckPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new CityCheckViewState();
	}
}
