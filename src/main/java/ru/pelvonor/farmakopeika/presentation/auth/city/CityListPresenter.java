/*
 * Backs the city list screen. It loads the locations through the session use case, shows them with
 * a loading indicator, and reports failures as plain text messages. The back action leaves the
 * screen through the router.
 */
package ru.pelvonor.farmakopeika.presentation.auth.city;

import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.auth.city.CityListView;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Location;
import ru.pelvonor.farmakopeika.domain.models.response.LocationResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

public final class CityListPresenter extends BasePresenter<CityListView> {

  public final Router router;
  public UserSessionUseCase authRepository;
  public MainDataUseCase cityRepository;
  public ErrorMapper errorHandler;
  public AppPrefs pref;

  public CityListPresenter(Router router) {
    this.router = router;
    // get dependencies from the app component
    AppComponent appComponent = (AppComponent) (App.getInstance().getAppComponent());
    authRepository = appComponent.provideProductRepository();
    cityRepository = appComponent.provideMainDataUseCase();
    pref = appComponent.provideLocalPrefs();
    errorHandler = appComponent.provideNetworkRepository();
  }

  /**
   * Shows loading, then requests locations; both outcomes clear the loading flag, so the indicator
   * cannot stay on after the request ends.
   */
  public final void loadCities() {
    getViewState().setLoading(true);
    // Adds to the inherited CompositeDisposable directly, so the request is disposed together with
    // the presenter's other subscriptions.
    io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
    UserSessionUseCase authRepository = this.authRepository;
    if (authRepository != null) {
      disposables.add(authRepository.getCity().subscribe(new Consumer() {
        @Override
        public void accept(Object o) {
          LocationResponse response = (LocationResponse) o;
          List<Location> cities = response.getLocations();
          // A null location list leaves the previously shown cities unchanged rather than clearing
          // them.
          if (cities != null) {
            getViewState().setCities(cities);
          }
          getViewState().setLoading(false);
        }
      }, new Consumer() {
        @Override
        public void accept(Object o) {
          Throwable error = (Throwable) o;
          getViewState().setLoading(false);
          Intrinsics.checkNotNullExpressionValue(error, "error");
          showError(error);
        }
      }));
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("authRepository");
      throw null;
    }
  }

  /**
   * After base handling, only a non-empty text message reaches the view; other error kinds in the
   * result are dropped.
   */
  @Override
  public void showError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    super.showError(throwable);
    ErrorMapper errorMapper = errorHandler;
    if (errorMapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
      throw null;
    }
    ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(throwable);
    String stringError = errorResult.stringError;
    boolean noStringError = true;
    if (stringError != null && stringError.length() != 0) {
      noStringError = false;
    }
    if (!noStringError && stringError != null) {
      getViewState().showMessage(stringError);
    }
  }

  /**
   * Throws rather than returning null when the field has been cleared.
   */
  public final AppPrefs getPref() {
    AppPrefs pref = this.pref;
    if (pref == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    return pref;
  }

  /**
   * Leaves the screen by going back on the router stack.
   */
  public final void onBackPressed() {
    router.exit();
  }
}
