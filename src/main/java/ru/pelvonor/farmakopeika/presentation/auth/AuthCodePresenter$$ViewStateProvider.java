/*
 * Supplies Moxy with the view state for AuthCodePresenter by building a new AuthCodeViewState on
 * each getViewState call.
 */
package ru.pelvonor.farmakopeika.presentation.auth;

import app.auth.viewstate.AuthCodeViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class AuthCodePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new AuthCodeViewState();
	}
}
