/*
 * Backs the city check screen with the main data use case, preferences and error mapping from the
 * app component. Its error handling only ever shows plain text messages.
 */
package ru.pelvonor.farmakopeika.presentation.auth.city;

import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.auth.city.CityCheckView;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

public final class CityCheckPresenter extends BasePresenter<CityCheckView> {

  public MainDataUseCase cityRepository;
  public ErrorMapper errorHandler;
  public final Router router;
  public AppPrefs pref;

  public CityCheckPresenter(Router router) {
    this.router = router;

    // get dependencies from the app component
    AppComponent appComponent = (AppComponent) (App.getInstance().getAppComponent());
    // Unlike the auth presenters, this one takes the main data use case rather than the session
    // use case.
    cityRepository = appComponent.provideMainDataUseCase();
    errorHandler = appComponent.provideNetworkRepository();
    pref = appComponent.provideLocalPrefs();
  }

  /**
   * After base handling, only a non-empty text message reaches the view; validation, data and view
   * errors in the result are ignored here.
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
   * Throws when the field is null instead of returning null, so callers always get a usable
   * instance.
   */
  public final AppPrefs getPref() {
    AppPrefs pref = this.pref;
    if (pref == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    return pref;
  }
}
