/*
 * Drives the screen where the user enters the auth code. It sends phone and code to the session
 * use case, asks for the user's city by IP or by coordinates, and routes to the city check or city
 * list screens through the Cicerone router. Rx subscriptions are registered with addDisposable on
 * BasePresenter, so their lifetime follows the presenter's. Failures are turned into an
 * ErrorResult by the ErrorMapper, and showError picks one way to present it on the view state.
 */
package ru.pelvonor.farmakopeika.presentation.auth;

import app.network.ErrorMapper;
import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.CityCheckScreen;
import app.navigation2.CityListScreen;
import app.auth.viewstate.AuthCodeView;
import app.auth.viewstate.AuthCodeCityConsumer;
import app.auth.viewstate.AuthCodeErrorConsumer;
import app.auth.viewstate.AuthCodeFailureHandler;
import app.auth.viewstate.AuthCodeFailureResetConsumer;
import app.auth.viewstate.AuthCodeProgressHideAction;
import app.auth.viewstate.AuthCodeProgressShowConsumer;
import app.auth.viewstate.AuthCodeSuccessConsumer;
import app.auth.viewstate.PhoneSentConsumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class AuthCodePresenter extends BasePresenter<AuthCodeView> {

  /**
   * Session use case taken from the app component in the constructor; each network call in this
   * class goes through it.
   */
  public UserSessionUseCase authRepository;
  public ErrorMapper errorHandler;
  public Router router;
  public AppPrefs pref;
  /**
   * Phone passed on to the city check screen by onCitySelected; it starts empty and this class
   * never assigns it again.
   */
  public String phone = "";

  /**
   * Dependencies are pulled from the global App component, so App.getInstance() must already hold
   * a built component when the presenter is created.
   */
  public AuthCodePresenter(Router router) {
    this.router = router;

    // get dependencies from the app component
    AppComponent appComponent = (AppComponent) (App.getInstance().getAppComponent());
    authRepository = appComponent.provideProductRepository();
    appComponent.provideOrderUseCase();
    appComponent.provideMainDataUseCase();
    pref = appComponent.provideLocalPrefs();
    errorHandler = appComponent.provideNetworkRepository();
  }

  /**
   * Opens the city list either as a new root, which clears the back stack, or pushed on top of the
   * current screen.
   */
  public final void goToScreen(boolean clear) {
    if (clear) {
      router.newRootScreen(FragmentScreen.Companion.invoke(null, true, CityListScreen.INSTANCE));
    } else {
      // Only the push is guarded: an IllegalStateException from navigateTo is logged and
      // swallowed, while newRootScreen above lets exceptions through.
      try {
        router.navigateTo(FragmentScreen.Companion.invoke(null, true, CityListScreen.INSTANCE));
      } catch (IllegalStateException e) {
        timber.log.Timber.e(e);
      }
    }
  }

  /**
   * Applies BasePresenter's handling first, then shows one kind of error, checked in order: text
   * message, first validation error, data error dialog, view error.
   */
  @Override
  public void showError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    super.showError(throwable);
    ErrorMapper errorMapper = errorHandler;
    // The field is assigned in the constructor, so this only fires if something later sets it to
    // null; the throw ends the method.
    if (errorMapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
      throw null;
    }
    ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(throwable);
    String stringError = errorResult.stringError;
    // A null or empty stringError both count as no message; for example "" falls through to the
    // structured error kinds below.
    boolean noStringError = true;
    if (stringError != null && stringError.length() != 0) {
      noStringError = false;
    }
    if (noStringError) {
      List<ErrorResponse.ValidationError> validationErrors = errorResult.validationErrors;
      if (validationErrors != null) {
        AuthCodeView viewState = getViewState();
        Intrinsics.checkNotNull(validationErrors);
        // Only the first validation error is shown, so the list must not be empty or get(0)
        // throws; a null error text becomes an empty string.
        String error = validationErrors.get(0).getError();
        if (error == null) {
          error = "";
        }
        viewState.showError(error);
        // Beyond the message, this marks the code input state on the view, which only the
        // validation error branch does.
        getViewState().setCodeState(true);
      } else if (errorResult.dataError != null) {
        AuthCodeView viewState = getViewState();
        DataError dataError = errorResult.dataError;
        Intrinsics.checkNotNull(dataError);
        viewState.showDialog(dataError);
      } else {
        // Last resort: a view error supplies message and timer to setError; if it is also null
        // nothing is shown beyond the base handling.
        ViewError viewError = errorResult.viewError;
        if (viewError != null) {
          AuthCodeView viewState = getViewState();
          Intrinsics.checkNotNull(viewError);
          String message = viewError.getMessage();
          Intrinsics.checkNotNull(viewError);
          viewState.setError(true, message, viewError.getTimer());
        }
      }
    } else {
      AuthCodeView viewState = getViewState();
      Intrinsics.checkNotNull(stringError);
      viewState.showMessage(stringError);
    }
  }

  /**
   * Static entry point taking the presenter explicitly. A chosen city opens the city check screen
   * with this presenter's phone; a null city falls back to pushing the city list.
   */
  public static final void onCitySelected(AuthCodePresenter presenter, City city) {
    if (city != null) {
      Intrinsics.checkNotNullParameter(city, "city");
      FragmentScreen screen = FragmentScreen.Companion.invoke(null, true, new CityCheckScreen(false, city, presenter.phone));
      try {
        presenter.router.navigateTo(screen);
      } catch (IllegalStateException e) {
        timber.log.Timber.e(e);
      }
    } else {
      presenter.goToScreen(false);
    }
  }

  /**
   * Shows the spinner before the request; the handlers receive this presenter, and the success
   * handler also gets the phone.
   */
  public final void getAuthResult(String phone, String code) {
    getViewState().showSpinKit(true);
    addDisposable(authRepository.authenticate(phone, code).subscribe(new PhoneSentConsumer<>(this, phone), new AuthCodeFailureHandler<>(this)));
  }

  /**
   * IP lookup runs without the progress hooks used by the location lookup.
   */
  public final void getCityByIp(String ip) {
    addDisposable(authRepository.getCityByIp(ip).subscribe(new AuthCodeSuccessConsumer<>(this), new AuthCodeFailureResetConsumer<>(this)));
  }

  /**
   * Coordinates are sent as their Java string form, for example 55.75 becomes "55.75"; progress is
   * shown on subscribe and hidden when the request succeeds or fails, but not when it is disposed
   * first.
   */
  public final void getCityByLocation(double latitude, double longitude) {
    addDisposable(authRepository.getCityByLocation(String.valueOf(latitude), String.valueOf(longitude))
        .doOnSubscribe(new AuthCodeProgressShowConsumer<>(this)).doOnTerminate(new AuthCodeProgressHideAction(this))
        .subscribe(new AuthCodeCityConsumer<>(this), new AuthCodeErrorConsumer<>(this)));
  }
}
