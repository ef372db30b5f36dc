/*
 * Supplies the barcode reader presenter's view state. Every call returns a new
 * BarcodeReaderViewState, so no two presenters share one.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.barcode;

import app.search.barcode.BarcodeReaderViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BarcodeReaderPresenter$$ViewStateProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new BarcodeReaderViewState();
	}
}
