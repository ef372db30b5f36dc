/*
 * Handles a failed favorite-pharmacies load: it hides loading, converts the throwable through the
 * presenter's errorHandler, and routes the result to a single outlet. A non-empty stringError
 * takes precedence over dataError, and dataError takes precedence over viewError. The presenter's
 * errorHandler and resourceManager must be set before an error arrives.
 */
package app.pharmacies.rx;

import app.network.ErrorMapper;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.DataError;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.FavoritePharmaciesPresenter;

public final class FavoritePharmaciesErrorConsumer<T> implements Consumer<Throwable> {
  public final FavoritePharmaciesPresenter presenter;

  public FavoritePharmaciesErrorConsumer(FavoritePharmaciesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable throwable) {
    // Loading is cleared first, before the error is mapped, so the spinner is hidden even when no
    // branch below matches.
    String string2;
    ((FavoritePharmaciesView)this.presenter.getViewState()).setLoading(false);
    ErrorMapper errorMapper = this.presenter.errorHandler;
    // An unset errorHandler throws UninitializedPropertyAccessException; the throw null line is
    // never reached.
    if (errorMapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
      throw null;
    }
    Intrinsics.checkNotNullExpressionValue(throwable, "throwable");

    ErrorMapper.ErrorResult parserResult = errorMapper.toErrorResult(throwable);
    String stringError = parserResult.stringError;
    // Null and an empty string both count as empty, so a result carrying only dataError or
    // viewError falls through to the later branches.
    boolean isEmpty = stringError == null || stringError.length() == 0;
    if (!isEmpty) {
      String errorText = parserResult.stringError;
      // Exact equality with the resolved resource text decides the branch; any other text is shown
      // as a message.
      StringResolver stringResolver = this.presenter.resourceManager;
      if (stringResolver == null) {
        Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
        throw null;
      }

      // Without a connection the placeholder screen is opened instead of showing the message
      if (Intrinsics.areEqual(errorText, stringResolver.getString(R.string.error_no_internet_connection))) {
        com.github.terrakok.cicerone.Router router = this.presenter.router;
        // With no router, the no-internet case does nothing further, and no message is shown
        // either.
        if (router != null) {
          router.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
        }
      } else {
        FavoritePharmaciesView view = (FavoritePharmaciesView)this.presenter.getViewState();
        string2 = parserResult.stringError;
        Intrinsics.checkNotNull(string2);
        view.showMessage(string2);
      }
    } else if (parserResult.dataError != null) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)this.presenter.getViewState();
      DataError error = parserResult.dataError;
      Intrinsics.checkNotNull(error);
      view.showDialog(error);
    } else if (parserResult.viewError != null) {
      FavoritePharmaciesView view = (FavoritePharmaciesView)this.presenter.getViewState();
      ViewError messageError = parserResult.viewError;
      Intrinsics.checkNotNull(messageError);
      string2 = messageError.getMessage();
      ViewError viewError = parserResult.viewError;
      Intrinsics.checkNotNull(viewError);
      view.setError(true, string2, viewError.getTimer());
    }
  }
}
