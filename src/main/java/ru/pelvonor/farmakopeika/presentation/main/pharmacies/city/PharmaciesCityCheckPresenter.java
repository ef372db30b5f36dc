package ru.pelvonor.farmakopeika.presentation.main.pharmacies.city;

import app.common.view.AppComponent;
import app.cart.repository.MainDataUseCase;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

/**
 * The order use case is read from the app component when the presenter is constructed, so the App
 * must be ready first.
 */
public final class PharmaciesCityCheckPresenter
  extends BasePresenter
{
  public MainDataUseCase mainRepository = ((AppComponent)App.getInstance().getAppComponent()).provideOrderUseCase();
}
