/*
 * Runs the phone login. getCode requests an SMS code for a phone. checkCode authenticates with
 * phone and code, chains a further step through a mapper, and then a consumer finishes with the
 * context. Both switch the view's progress on before subscribing, and their results and failures
 * go to dedicated consumer classes that receive this presenter. checkThrowable maps a throwable to
 * an offline placeholder, a text message, the first validation error, a dialog or an error state,
 * checked in that order.
 */
package ru.pelvonor.farmakopeika.presentation.main.profile;

import android.content.Context;

import app.common.view.AppComponent;
import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;
import app.navigation2.PlaceholderScreen;
import app.profile.auth.CitySelectedConsumer;
import app.profile.auth.ProfileAuthErrorConsumer;
import app.profile.auth.ProfileAuthFailureConsumer;
import app.profile.auth.ProfileAuthPhoneMapper;
import app.profile.auth.ProfileAuthSendCodeAction;
import app.profile.auth.ProfileAuthView;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ProfileAuthPresenter
  extends BasePresenter<ProfileAuthView>
{
  public AppPrefs pref;
  public UserSessionUseCase authRepository;
  public MainDataUseCase mainRepository;
  public ErrorMapper errorHandler;
  public StringResolver resourceManager;
  
  public ProfileAuthPresenter()
  {
    AppComponent component = (AppComponent)App.getInstance().getAppComponent();
    
    component.provideUserRepository();
    pref = component.provideLocalPrefs();
    authRepository = component.provideProductRepository();
    component.provideDeliveryUseCase();
    mainRepository = component.provideOrderUseCase();
    errorHandler = component.provideNetworkRepository();
    resourceManager = component.provideResourceManager();
  }
  
  public final AppPrefs getPref()
  {
    AppPrefs pref2 = pref;
    return pref2;
  }
  
  @Override
  public void checkThrowable(Throwable throwable)
  {
    super.checkThrowable(throwable);
    ErrorMapper errorMapper = errorHandler;
    ErrorMapper.ErrorResult error = errorMapper.toErrorResult(throwable);
    String it = error.stringError;
    int i;
    // i is 1 for a null or empty text error and 0 otherwise; only i == 0 takes the text branch.
    if ((it == null) || (it.length() == 0)) {
      i = 1;
    } else {
      i = 0;
    }
    if (i == 0)
    {
      it = error.stringError;
      StringResolver resourceManager = this.resourceManager;
      // Offline is recognized only by an exact match with the localized no-connection string;
      // without a router nothing is shown.
      if (Intrinsics.areEqual(it, resourceManager.getString(R.string.error_no_internet_connection)))
      {
        // no connection: open the placeholder screen
        Router router = this.router;
        if (router != null) {
          router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
        }
      }
      else
      {
        getViewState().showMessage(error.stringError);
      }
    }
    else if (error.validationErrors != null)
    {
      List<ErrorResponse.ValidationError> errors = error.validationErrors;
      String message = errors.get(0).getError();
      
      getViewState().showError(message == null ? "" : message);
    }
    else
    {
      DataError dataError = error.dataError;
      // A dialog error is preferred over a view error; with neither set the failure shows nothing.
      if (dataError != null)
      {
        getViewState().showDialog(dataError);
      }
      else if (error.viewError != null)
      {
        ViewError viewError = error.viewError;
        getViewState().setError(true, viewError.getMessage(), viewError.getTimer());
      }
    }
  }

  /**
   * Asks for the SMS code for this phone; on success the code screen opens for it, and
   * closeOnSuccess goes with it.
   */
  public final void getCode(String phone, boolean closeOnSuccess)
  {
    getViewState().showProgress(true);
    // The phone travels to the success action inside a Kotlin Ref.ObjectRef holder rather than as
    // a plain string.
    Ref.ObjectRef<String> phoneRef = new Ref.ObjectRef<>();
    phoneRef.element = phone;
    addDisposable(authRepository.sendAuthSms(phone)
        .subscribe(new ProfileAuthSendCodeAction(this, phoneRef, closeOnSuccess), new ProfileAuthFailureConsumer<>(this)));
  }

  /**
   * Signs in with the phone and the SMS code, then loads the city and finishes the login.
   */
  public final void checkCode(String code, String phone, boolean closeOnSuccess, Context context)
  {
    getViewState().showProgress(true);
    // The authenticate result is flat-mapped, so the consumer receives only the mapped value, once
    // the chained step succeeds; a failure at either step goes to the error consumer.
    Single profile = authRepository.authenticate(phone, code);
    addDisposable(profile.flatMap(new ProfileAuthPhoneMapper<>(this))
        .subscribe(new CitySelectedConsumer<>(this, phone, closeOnSuccess, context), new ProfileAuthErrorConsumer<>(this)));
  }
}
