/*
 * Supplies ShowInformationWebViewPresenter's view state: every getViewState call builds a fresh
 * ShowInformationWebViewState for Moxy to keep view commands in.
 */
package ru.pelvonor.farmakopeika.presentation.main.show_information;

import app.main.ShowInformationWebViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ShowInformationWebViewPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new ShowInformationWebViewState();
	}
}
