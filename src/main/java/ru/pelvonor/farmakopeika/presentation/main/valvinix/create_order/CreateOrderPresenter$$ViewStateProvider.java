/*
 * Supplies CreateOrderPresenter's view state: every getViewState call builds a fresh
 * SeldeNexViewState for Moxy to keep view commands in.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order;

import app.seldenex.SeldeNexViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CreateOrderPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new SeldeNexViewState();
	}
}
