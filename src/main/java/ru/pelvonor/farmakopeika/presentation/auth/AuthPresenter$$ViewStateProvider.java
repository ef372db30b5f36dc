/*
 * Supplies Moxy with the view state for AuthPresenter by building a new AuthViewState on each
 * getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.auth;

import app.auth.viewstate.AuthViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new AuthViewState();
	}
}
