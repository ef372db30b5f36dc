/*
 * Shows the list of cities: loadCities asks the session use case for locations, fills the view
 * with them and manages the loading and error states. Nothing loads on construction, so the screen
 * has to call loadCities itself. Failures are mapped inline, in the order offline placeholder,
 * text message, dialog, view error. They do not pass through checkThrowable.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies.city;

import app.common.view.AppComponent;
import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.navigation2.PlaceholderScreen;
import app.pharmacies.rx.view.CitiesView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Location;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class PharmaciesCityListPresenter
  extends BasePresenter<CitiesView>
{
  public UserSessionUseCase authRepository;
  public MainDataUseCase mainRepository;
  public ErrorMapper errorHandler;
  public StringResolver resourceManager;
  
  public PharmaciesCityListPresenter()
  {
    AppComponent component = (AppComponent)App.getInstance().getAppComponent();
    authRepository = component.provideProductRepository();
    mainRepository = component.provideOrderUseCase();
    errorHandler = component.provideNetworkRepository();
    resourceManager = component.provideResourceManager();
  }
  
  public final void loadCities()
  {
    // Loading is set before the request and cleared in both callbacks.
    getViewState().setLoading(true);
    UserSessionUseCase authRepository2 = authRepository;
    
    addDisposable(authRepository2.getCity().subscribe(new Consumer<LocationResponse>()
    {
      @Override
      public void accept(LocationResponse data)
      {
        List<Location> locations = data.getLocations();
        // A response without locations leaves the list unchanged but still clears loading and any
        // error.
        if (locations != null) {
          getViewState().showCities(locations);
        }
        getViewState().setLoading(false);
        getViewState().setError(false, null, null);
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public void accept(Throwable it)
      {
        getViewState().setLoading(false);
        ErrorMapper errorHandler = PharmaciesCityListPresenter.this.errorHandler;
        Throwable error = it;
        
        ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(error);
        String str = errorResult.stringError;
        int i;
        // i is 1 when there is no text error, e.g. null or "", and 0 when there is one; i == 0
        // takes the text branch.
        if ((str == null) || (str.length() == 0)) {
          i = 1;
        } else {
          i = 0;
        }
        if (i == 0)
        {
          str = errorResult.stringError;
          StringResolver resourceManager = PharmaciesCityListPresenter.this.resourceManager;
          // Offline is detected only by an exact match with the localized no-connection string.
          if (Intrinsics.areEqual(str, resourceManager.getString(R.string.error_no_internet_connection)))
          {
            // no connection: open the placeholder screen
            Router router = PharmaciesCityListPresenter.this.router;
            // With no router the failure leads to nothing on screen.
            if (router != null) {
              router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
            }
          }
          else
          {
            getViewState().showMessage(errorResult.stringError);
          }
        }
        else
        {
          DataError dataError = errorResult.dataError;
          // A dialog error takes precedence; a view error is used only when no dialog error is
          // set, and with neither nothing is shown.
          if (dataError != null)
          {
            getViewState().showDialog(dataError);
          }
          else
          {
            ViewError viewError = errorResult.viewError;
            if (viewError != null) {
              getViewState().setError(true, viewError.getMessage(), viewError.getTimer());
            }
          }
        }
      }
    }));
  }
}
