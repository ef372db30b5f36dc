/*
 * Drives one pharmacy's card screen. On creation it fetches that pharmacy by id and, for a
 * signed-in user, the favorite pharmacies of the current city. The pharmacy request runs on the io
 * scheduler and reports on the main thread. It toggles the loading state, then either shows the
 * pharmacy or routes the failure into checkThrowable. checkThrowable turns a throwable into one
 * outcome: a placeholder screen when offline, a text message, a dialog or an error state on the
 * view. Every subscription here is handed to addDisposable.
 */
package ru.pelvonor.farmakopeika.presentation.main.pharmacies;

import app.common.view.AppComponent;
import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CombinedRepository;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.navigation2.PlaceholderScreen;
import app.pharmacies.rx.CardInnerErrorConsumer;
import app.pharmacies.rx.FavoritePharmacyView;
import app.pharmacies.rx.PharmaciesLoadedConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.PharmacyResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class PharmacyCardPresenter
  extends BasePresenter<FavoritePharmacyView>
{
  /**
   * Id of the shown pharmacy, fixed at construction and sent to the server as text, e.g. 42
   * becomes "42".
   */
  public final int pharmacyId;
  public CombinedRepository searchRepository;
  public MainDataUseCase mainRepository;
  public AppPrefs pref;
  public ErrorMapper errorHandler;
  public StringResolver resourceManager;
  
  /**
   * The dependencies must be assigned before the two loads at the end, since both loads read these
   * fields at once.
   */
  public PharmacyCardPresenter(int pharmacyId)
  {
    this.pharmacyId = pharmacyId;
    
    AppComponent component = (AppComponent)App.getInstance().getAppComponent();
    searchRepository = component.provideUserRepository();
    mainRepository = component.provideOrderUseCase();
    pref = component.provideLocalPrefs();
    errorHandler = component.provideNetworkRepository();
    resourceManager = component.provideResourceManager();
    
    loadPharmacy();
    loadFavoritePharmacies();
  }
  
  @Override
  public void checkThrowable(Throwable throwable)
  {
    super.checkThrowable(throwable);
    ErrorMapper errorMapper = errorHandler;
    ErrorMapper.ErrorResult error = errorMapper.toErrorResult(throwable);
    String it = error.stringError;
    
    // A null or empty text error means the mapper gave a structured one: a dialog error wins over
    // a view error, and if neither is set nothing is shown.
    if ((it == null || it.length() == 0 ? 1 : 0) != 0)
    {
      DataError dataError = error.dataError;
      if (dataError != null)
      {
        getViewState().showDialog(dataError);
      }
      else
      {
        ViewError viewError = error.viewError;
        if (viewError != null) {
          getViewState().setError(true, viewError.getMessage(), viewError.getTimer());
        }
      }
    }
    else
    {
      it = error.stringError;
      StringResolver object = resourceManager;
      // The offline case is recognized only by exact equality with the localized no-connection
      // string, so the mapper must produce that same text.
      if (Intrinsics.areEqual(it, object.getString(R.string.error_no_internet_connection)))
      {
        // no connection: open the placeholder screen
        Router router = this.router;
        // Without a router the navigation is skipped and no message appears either.
        if (router != null) {
          router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
        }
      }
      else
      {
        getViewState().showMessage(error.stringError);
      }
    }
  }
  
  public final void loadFavoritePharmacies()
  {
    AppPrefs object = pref;
    
    // Guests get no favorites request at all.
    if (object.isAuthorized())
    {
      MainDataUseCase mainRepository2 = mainRepository;
      Disposable disposable = mainRepository2.getCity().subscribe(new Consumer<City>()
      {
        @Override
        public void accept(City city)
        {
          Integer it = city != null ? city.getId() : null;
          CombinedRepository combinedRepository = searchRepository;
          
          // The favorites request starts only after the city arrives, nested inside its callback;
          // its result and its failure go to dedicated consumers that receive this presenter.
          Disposable favoritesDisposable = combinedRepository.getFavoritePharmacies(String.valueOf(it)).subscribe(new PharmaciesLoadedConsumer<>(PharmacyCardPresenter.this), new CardInnerErrorConsumer<>(PharmacyCardPresenter.this));
          addDisposable(favoritesDisposable);
        }
      }, this::handleError);
      
      addDisposable(disposable);
    }
  }
  
  public final void loadPharmacy()
  {
    // Loading is switched on before subscribing and switched off in both callbacks.
    getViewState().setLoading(true);
    CombinedRepository searchRepository2 = searchRepository;
    
    Disposable disposable = searchRepository2.remoteRepo.getPharmacy(String.valueOf(pharmacyId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PharmacyResponse>()
    {
      @Override
      public void accept(PharmacyResponse pharmacy)
      {
        Pharmacy pharm = pharmacy.getPharmacy();
        // A response without a pharmacy leaves the card as it was, yet loading and the error state
        // are still cleared.
        if (pharm != null) {
          getViewState().setPharmacy(pharm);
        }
        getViewState().setLoading(false);
        getViewState().setError(false, null, null);
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public void accept(Throwable it)
      {
        // Loading is cleared first, then the failure goes through the same mapping as every other
        // error in this presenter.
        getViewState().setLoading(false);
        
        PharmacyCardPresenter pharmacyCardPresenter = PharmacyCardPresenter.this;
        Throwable localThrowable = it;
        pharmacyCardPresenter.checkThrowable(localThrowable);
      }
    });
    addDisposable(disposable);
  }
}
