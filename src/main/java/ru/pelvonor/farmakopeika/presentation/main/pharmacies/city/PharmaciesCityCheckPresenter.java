package ru.pelvonor.farmakopeika.presentation.main.pharmacies.city;

import app.common.view.AppComponent;
import app.cart.repository.MainDataUseCase;
import app.pharmacies.rx.view.CityCheckAction;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

/**
 * The order use case is read from the app component when the presenter is constructed, so the App
 * must be ready first.
 */
public final class PharmaciesCityCheckPresenter
  extends BasePresenter
{
  public MainDataUseCase mainRepository = ((AppComponent)App.getInstance().getAppComponent()).provideOrderUseCase();

  /**
   * Saves the chosen city, then returns to the screen the check was opened from: the good's
   * pharmacies, pharmacy selection, the delivery address, or else the pharmacy list.
   */
  public final void selectCity(City city, boolean fromGoodPharm, boolean fromSelectPharm, boolean fromDeliveryAddress, Good good)
  {
    addDisposable(mainRepository.syncCityData(city)
      .subscribe(new CityCheckAction(this, fromGoodPharm, good, fromSelectPharm, fromDeliveryAddress), this::handleError));
  }
}
