/*
 * Handles the favourite pharmacies adapter's actions. A removal turns the integer id into a
 * string, then subscribes to the repository's removal Completable with an observer that does
 * nothing on completion, and tracks it in the presenter's CompositeDisposable. When the adapter
 * reports that it is empty, the button switches to the select-pharmacies text and the user
 * pharmacy label is hidden.
 */
package app.ui.main.pharmacies.listeners;

import android.widget.Button;
import android.widget.TextView;

import app.cart.repository.CombinedRepository;
import app.ui.adapters.PharmacyAdapter2.OnPharmacyActionListener;
import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.FavoritePharmaciesPresenter;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.FavoritePharmaciesFragment;

public final class FavoritePharmaciesAdapterListener implements OnPharmacyActionListener {
    public final FavoritePharmaciesFragment fragment;

    public FavoritePharmaciesAdapterListener(FavoritePharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPharmacyRemoved(Integer id) {
        // A null id is ignored, and no request is made.
        if (id != null) {
            FavoritePharmaciesPresenter presenter = fragment.getPresenter();
            // The repository takes the id as text, so for example 42 becomes "42".
            String pharmacyId = String.valueOf(id.intValue());
            io.reactivex.disposables.CompositeDisposable disposables = presenter.disposables;
            CombinedRepository searchRepository = presenter.searchRepository;
            if (searchRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchRepository");
                throw null;
            }
            io.reactivex.Completable completable = searchRepository.removeFavoritePharmacy(pharmacyId);
            io.reactivex.internal.observers.EmptyCompletableObserver observer = new io.reactivex.internal.observers.EmptyCompletableObserver();
            completable.subscribe(observer);
            // Adding the observer to the presenter's disposables lets the request be cancelled
            // along with the presenter's other subscriptions.
            disposables.add(observer);
        }
    }

    /**
     * Both views are asserted non-null, so this callback must arrive while the fragment's views
     * exist.
     */
    @Override public void isEmpty() {
        Button btnPharmacies = (Button) fragment._$_findCachedViewById(R.id.btn_pharmacies);
        Intrinsics.checkNotNullExpressionValue(btnPharmacies, "btn_pharmacies");
        btnPharmacies.setText(fragment.getString(R.string.btn_select_pharmacies));
        TextView tvUserPharmacy = (TextView) fragment._$_findCachedViewById(R.id.tvUserPharmacy);
        Intrinsics.checkNotNullExpressionValue(tvUserPharmacy, "tvUserPharmacy");
        UiExtensions.hide(tvUserPharmacy);
    }
}
