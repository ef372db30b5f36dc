/*
 * Drives the phone entry step of sign-in. sendAuthCode strips formatting from the number, asks the
 * session use case to send an SMS, and on success pushes the code entry screen with the cleaned
 * number. A failure containing "403" is retried once, after which errors go through showError.
 * There, the ErrorMapper result is checked for service unavailability before the usual message,
 * validation, data and view error branches. City lookup and the city navigation helpers mirror
 * those of the code entry presenter.
 */
package ru.pelvonor.farmakopeika.presentation.auth;

import app.network.auth.ServiceUnavailableException;
import app.network.ErrorMapper;
import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.navigation2.AuthCodePhoneScreen;
import app.navigation2.CityCheckScreen;
import app.navigation2.CityListScreen;
import app.auth.viewstate.AuthView;
import app.auth.viewstate.AuthCityConsumer;
import app.auth.viewstate.AuthErrorConsumer;
import app.auth.viewstate.AuthFailureConsumer;
import app.auth.viewstate.AuthProgressHideAction;
import app.auth.viewstate.AuthProgressShowConsumer;
import app.auth.viewstate.AuthSuccessConsumer;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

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

public final class AuthPresenter extends BasePresenter<AuthView> {

  public Router router;
  public UserSessionUseCase authRepository;
  public ErrorMapper errorHandler;
  public AppPrefs pref;
  /**
   * Holds the cleaned phone after sendAuthCode; it is also what onCitySelected passes to the city
   * check screen.
   */
  public String  phone;
  /**
   * Set on the first 403 retry and not reset anywhere in this class, so a presenter retries at
   * most once in its lifetime.
   */
  public boolean retried;

  public AuthPresenter(Router router) {
    this.router = router;

    // get dependencies from the app component
    AppComponent appComponent = (AppComponent) (App.getInstance().getAppComponent());
    authRepository = appComponent.provideProductRepository();
    appComponent.provideOrderUseCase();
    appComponent.provideMainDataUseCase();
    pref = appComponent.provideLocalPrefs();
    errorHandler = appComponent.provideNetworkRepository();
    phone = "";
  }

  /**
   * Assumes a non-null number; the parameter check throws before any state changes.
   */
  public final void sendAuthCode(String phoneNumberString) {
    Intrinsics.checkNotNullParameter(phoneNumberString, "phone");
    phone = phoneNumberString;
    // Removes brackets and dashes literally, case-sensitively; for example "(123)456-78" becomes
    // "12345678". Spaces and a leading plus are kept.
    phone = StringsKt.replace(phone, "(", "", false);
    phone = StringsKt.replace(phone, ")", "", false);
    phone = StringsKt.replace(phone, "-", "", false);
    StringBuilder builder = new StringBuilder(phone);
    timber.log.Timber.d("phoneNumber: " + builder.toString(), new Object[0]);
    getViewState().showSpinKit(true);

    // Local copy so the null check and the subscribe use the same reference.
    UserSessionUseCase authRepository = this.authRepository;
    if (authRepository != null) {
      String phoneString = builder.toString();
      Intrinsics.checkNotNullExpressionValue(phoneString, "builder.toString()");
      io.reactivex.disposables.Disposable disposable = authRepository.sendAuthSms(phoneString).subscribe(
          new io.reactivex.functions.Action() {
            @Override
            public final void run() {
              // On success the spinner is hidden, the code screen is pushed with the cleaned
              // number captured in builder, and any earlier error shown on the view is cleared.
              getViewState().showSpinKit(false);

              FragmentScreen screen = FragmentScreen.Companion.invoke(null, true, new AuthCodePhoneScreen(builder.toString()));
              router.navigateTo(screen);
              getViewState().setError(false, null, null);
            }
          },
          new Consumer() {
            @Override
            public void accept(Object o) {
              Throwable e = (Throwable) o;
              // The match is on the error's toString text, so any error whose text contains "403"
              // qualifies; the non-short-circuit & evaluates both sides but gives the same result
              // as &&.
              if (StringsKt.contains(e.toString(), "403", false) & !retried) {
                retried = true;
                // Re-entering with the already cleaned phone shows the spinner again and adds a
                // second subscription; the flag stops a third attempt.
                sendAuthCode(phone);
              } else {
                // Once the retry is used, or for any other failure, the spinner is hidden and the
                // error goes through showError.
                timber.log.Timber.d("auth_presenter_auth: " + e, new Object[0]);
                getViewState().showSpinKit(false);
                Intrinsics.checkNotNullExpressionValue(e, "it");
                showError(e);
              }
            }
          });
      addDisposable(disposable);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("authRepository");
      throw null;
    }
  }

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
    Throwable throwableError = errorResult.throwable;
    if (throwableError instanceof ServiceUnavailableException) {
      getViewState().showCustomDialogFragment();
      return;
    }
    ViewError viewError = errorResult.viewError;
    if (viewError != null) {
      Intrinsics.checkNotNull(viewError);
      // A view error whose message is exactly "ServiceUnavailable" is treated the same as the
      // exception above.
      if (Intrinsics.areEqual(viewError.getMessage(), "ServiceUnavailable")) {
        getViewState().showCustomDialogFragment();
        return;
      }
    }
    // A non-empty message wins next; null and "" both fall through to the structured errors.
    String stringError = errorResult.stringError;
    boolean noStringError = true;
    if (stringError != null && stringError.length() != 0) {
      noStringError = false;
    }
    if (noStringError) {
      List<ErrorResponse.ValidationError> validationErrors = errorResult.validationErrors;
      if (validationErrors != null) {
        AuthView viewState = getViewState();
        Intrinsics.checkNotNull(validationErrors);
        // Only the first validation error is shown, so an empty list would make get(0) throw; a
        // null error text becomes "".
        String error = validationErrors.get(0).getError();
        if (error == null) {
          error = "";
        }
        viewState.showError(error);
      } else if (errorResult.dataError != null) {
        AuthView viewState = getViewState();
        DataError dataError = errorResult.dataError;

        Intrinsics.checkNotNull(dataError);
        viewState.showDialog(dataError);
      } else if (errorResult.viewError != null) {
        AuthView viewState = getViewState();
        ViewError errorItem = errorResult.viewError;
        Intrinsics.checkNotNull(errorItem);
        String message = errorItem.getMessage();
        Intrinsics.checkNotNull(errorItem);
        viewState.setError(true, message, errorItem.getTimer());
      }
    } else {
      AuthView viewState = getViewState();
      Intrinsics.checkNotNull(stringError);
      viewState.showMessage(stringError);
    }
  }

  /**
   * Static entry point taking the presenter explicitly; a null city falls back to pushing the city
   * list instead of the check screen.
   */
  public static final void onCitySelected(AuthPresenter presenter, City city) {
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
   * clear replaces the whole stack with the city list; otherwise the list is pushed, and an
   * IllegalStateException from the push is only logged.
   */
  public final void goToScreen(boolean clear) {
    if (clear) {
      router.newRootScreen(FragmentScreen.Companion.invoke(null, true, CityListScreen.INSTANCE));
    } else {
      try {
        router.navigateTo(FragmentScreen.Companion.invoke(null, true, CityListScreen.INSTANCE));
      } catch (IllegalStateException e) {
        timber.log.Timber.e(e);
      }
    }
  }

  /**
   * IP lookup has no progress hooks; results and errors go to handlers given this presenter.
   */
  public final void getCityByIpAddress(String ip) {
    addDisposable(authRepository.getCityByIp(ip).subscribe(new AuthSuccessConsumer<>(this), new AuthFailureConsumer<>(this)));
  }

  /**
   * Coordinates are sent in Java string form, and progress is hidden on success or error but not
   * if the subscription is disposed first.
   */
  public final void getCityByCoordinates(double latitude, double longitude) {
    addDisposable(authRepository.getCityByLocation(String.valueOf(latitude), String.valueOf(longitude))
        .doOnSubscribe(new AuthProgressShowConsumer<>(this)).doOnTerminate(new AuthProgressHideAction(this))
        .subscribe(new AuthCityConsumer<>(this), new AuthErrorConsumer<>(this)));
  }
}
