/*
 * Supplies NotationKeysPresenter's view state: every getViewState call builds a fresh
 * PlaceholderViewState for Moxy to keep view commands in.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy;

import app.valvinix.pharmacy.PlaceholderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class NotationKeysPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new PlaceholderViewState();
	}
}
