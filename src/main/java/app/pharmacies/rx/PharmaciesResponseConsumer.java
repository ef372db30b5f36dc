/*
 * Applies a successful pharmacies response to the favorites view: it shows the list when one is
 * present, then hides loading and clears any error state.
 */
package app.pharmacies.rx;

import java.util.List;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.response.PharmaciesResponse;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.FavoritePharmaciesPresenter;

public final class PharmaciesResponseConsumer<T> implements Consumer<PharmaciesResponse> {
  public final FavoritePharmaciesPresenter presenter;

  public PharmaciesResponseConsumer(FavoritePharmaciesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(PharmaciesResponse it) {
    List<Pharmacy> allPharmacy = it.getPharmacies();
    // A null list leaves the previous list in place, yet loading and the error are still cleared
    // below.
    if (allPharmacy != null) {
      ((FavoritePharmaciesView)this.presenter.getViewState()).setPharmacies(allPharmacy);
    }

    ((FavoritePharmaciesView)this.presenter.getViewState()).setLoading(false);
    ((FavoritePharmaciesView)this.presenter.getViewState()).setError(false, null, null);
  }
}
