/*
 * Manages the profile screen: it loads the user on creation, sends profile edits, maps failures to
 * what the view shows, and logs out. Loading toggles the view's loading state and shows the
 * returned profile. Edits and their failures go to consumer classes that receive this presenter.
 * checkThrowable takes the first present of a text error (offline placeholder or message),
 * validation errors, a dialog error and a view error. logout wipes local state, fires a background
 * cache clear and replaces the whole navigation stack with the auth flow through globalRouter.
 */
package ru.pelvonor.farmakopeika.presentation.main.profile;

import app.common.view.AppComponent;
import app.common.view.UiExtensions;
import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.CacheClearer;
import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;
import app.navigation2.AuthFlowScreen2;
import app.navigation2.PlaceholderScreen;
import app.profile.auth.ProfileLoadErrorConsumer;
import app.profile.auth.ProfileResponseConsumer;
import app.profile.auth.ProfileView;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.Profile;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ProfilePresenter
  extends BasePresenter<ProfileView>
{
  /**
   * Router passed in by the caller, separate from the base class router; in this class only logout
   * uses it, to reset the root screen.
   */
  public final Router globalRouter;
  public UserSessionUseCase authRepository;
  public ErrorMapper errorHandler;
  public AppPrefs pref;
  public StringResolver resourceManager;
  
  public ProfilePresenter(Router globalRouter)
  {
    this.globalRouter = globalRouter;
    
    AppComponent component = (AppComponent)App.getInstance().getAppComponent();
    
    component.provideUserRepository();
    authRepository = component.provideProductRepository();
    component.provideDeliveryUseCase();
    errorHandler = component.provideNetworkRepository();
    pref = component.provideLocalPrefs();
    resourceManager = component.provideResourceManager();
    
    // The profile request starts as soon as the presenter is built, so every field above must
    // already be set.
    loadProfile();
  }
  
  @Override
  public void checkThrowable(Throwable throwable)
  {
    super.checkThrowable(throwable);
    ErrorMapper errorMapper = errorHandler;
    ErrorMapper.ErrorResult error = errorMapper.toErrorResult(throwable);
    String it = error.stringError;
    int i;
    // i is 1 for a null or empty text error; i == 0 takes the text branch.
    if ((it == null) || (it.length() == 0)) {
      i = 1;
    } else {
      i = 0;
    }
    if (i == 0)
    {
      it = error.stringError;
      StringResolver resourceManager = this.resourceManager;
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
    else
    {
      // Validation errors are checked before dialog and view errors.
      List<ErrorResponse.ValidationError> errors = error.validationErrors;
      
      if (errors != null)
      {
        // the profile cannot be deleted: offer a dialog instead of the field errors
        boolean deleteProfileError = false;
        Iterator<ErrorResponse.ValidationError> iterator = errors.iterator();
        while (iterator.hasNext())
        {
          String item = iterator.next().getError();
          // The scan stops at the first error whose text exactly equals the localized
          // delete_profile_error string; e.g. errors ["phone invalid", that string] give the
          // dialog, while ["phone invalid"] alone is shown as field errors.
          if (Intrinsics.areEqual(item, resourceManager.getString(R.string.delete_profile_error)))
          {
            deleteProfileError = true;
            break;
          }
        }
        if (deleteProfileError)
        {
          ProfileView view = getViewState();
          // Index 0 holds the navigate label and index 1 the cancel label.
          String[] buttons = new String[2];
          buttons[0] = resourceManager.getString(R.string.dialog_delete_profile_error_navigate);
          buttons[1] = resourceManager.getString(R.string.dialog_delete_profile_error_cancel);
          List<String> list = CollectionsKt.listOf(buttons);
          String message = resourceManager.getString(R.string.dialog_delete_profile_error_message);
          // the remaining arguments keep their default values
          view.showDialog(new DataError(list, message, null, false, null, false, null));
        }
        else
        {
          // All validation errors are passed on, not just the first.
          getViewState().showError(true, error.validationErrors);
        }
      }
      else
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
    }
  }
  
  public final void logout()
  {
    AppPrefs currentPref = pref;
    
    // The global preferences are cleared entirely, then the stored phone is set to an empty string
    // before signing out.
    currentPref.getGlobalPrefs().edit().clear().apply();
    currentPref = pref;
    currentPref.setPhone("");
    App.getInstance().getAuth().signOut();
    UserSessionUseCase user = authRepository;
    
    Completable created = Completable.create(CacheClearer.INSTANCE);
    // The cache clear and the pharmacy clear run together on the io scheduler; onErrorComplete
    // swallows any failure, and this subscription is not handed to addDisposable.
    Completable merged = Completable.mergeArray(created, user.localRepository.clearPharmacies());
    Scheduler io = Schedulers.io();
    
    merged.subscribeOn(io).observeOn(io).onErrorComplete().subscribe();
    // Navigation does not wait for the clearing to finish; newRootScreen replaces the back stack
    // with the auth flow.
    globalRouter.newRootScreen(FragmentScreen.Companion.invoke(null, true, new AuthFlowScreen2(false, null)));
  }
  
  public final void loadProfile()
  {
    getViewState().setLoading(true);
    UserSessionUseCase sessionUseCase = authRepository;
    Disposable getUserDisposable = sessionUseCase.getUser().subscribe(new Consumer<ProfileResponse>()
    {
      @Override
      public void accept(ProfileResponse profileResponse)
      {
        // Here loading is cleared before the profile is shown; a response without a profile still
        // clears the error state.
        getViewState().setLoading(false);
        Profile profile = profileResponse.getProfile();
        if (profile != null) {
          getViewState().setUser(profile);
        }
        getViewState().setError(false, null, null);
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public void accept(Throwable it)
      {
        // Loading is cleared before the failure goes through checkThrowable.
        getViewState().setLoading(false);
        
        ProfilePresenter profilePresenter = ProfilePresenter.this;
        Throwable localThrowable = it;
        profilePresenter.checkThrowable(localThrowable);
      }
    });
    
    addDisposable(getUserDisposable);
  }

  /**
   * Sends the edited profile; the response is shown as the new user, a failure goes to the error
   * handling.
   */
  public final void changeUser(ProfileResponse profile)
  {
    getViewState().showProgress(true);
    addDisposable(authRepository.remoteRepo.updateProfile(profile)
        .subscribe(new ProfileResponseConsumer<>(this), new ProfileLoadErrorConsumer<>(this)));
  }
}
