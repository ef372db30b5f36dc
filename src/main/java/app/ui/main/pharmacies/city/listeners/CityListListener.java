/*
 * Reacts to events from the city picker adapter on behalf of the fragment it was built with. A
 * picked location name is shaped for a title and passed to the fragment's error listener with
 * submit disabled. Loading changes swap the city list and the not-found text. A chosen city is
 * synced through the presenter's repository, and CityListAction runs once that sync completes; the
 * subscription is registered with the presenter.
 */
package app.ui.main.pharmacies.city.listeners;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.repository.MainDataUseCase;
import app.pharmacies.rx.view.CityListAction;
import app.city.picker.CityAdapter.CitySelectionListener;
import app.navigation.BaseFragment.ErrorListener;
import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityListPresenter;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;

public final class CityListListener implements CitySelectionListener {
    /**
     * Every callback reads this fragment's views, presenter and flags, so the fragment must
     * outlive the listener's use.
     */
    public final PharmaciesCityListFragment fragment;

    public CityListListener(PharmaciesCityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLocationSelected(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ErrorListener errorListener = fragment.getErrorListener();
        // With no error listener attached, the picked name is dropped and nothing on screen
        // changes.
        if (errorListener != null) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiExtensions.setSubmitEnabled(
                    errorListener,
                    false,
                    UiExtensions.resizeStringForTitle(name, activity),
                    null
            );
        }
    }

    @Override public void onLoadingChanged(boolean isLoading) {
        // While loading, the list is hidden and the not-found text shown; when loading ends it is
        // the reverse. Each view is null-checked, so a call that arrives after the views are gone
        // does nothing.
        if (isLoading) {
            RecyclerView rvCity = (RecyclerView) fragment._$_findCachedViewById(R.id.rvCity);
            if (rvCity != null) {
                UiExtensions.hide(rvCity);
            }
            TextView tvNotFound = (TextView) fragment._$_findCachedViewById(R.id.tvNotFound);
            if (tvNotFound != null) {
                UiExtensions.show(tvNotFound);
            }
        } else {
            RecyclerView rvCity = (RecyclerView) fragment._$_findCachedViewById(R.id.rvCity);
            if (rvCity != null) {
                UiExtensions.show(rvCity);
            }
            TextView tvNotFound = (TextView) fragment._$_findCachedViewById(R.id.tvNotFound);
            if (tvNotFound != null) {
                UiExtensions.hide(tvNotFound);
            }
        }
    }

    @Override public void onCitySelected(City city) {
        Intrinsics.checkNotNullParameter(city, "city");
        PharmaciesCityListPresenter presenter = fragment.presenter;
        // The presenter is a late-initialised property, so reading it before setup throws the
        // uninitialised-property exception. The throw null after it is never reached, because the
        // call before it always throws.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Both flags are read at selection time and captured in the action, so later changes on
        // the fragment do not affect a sync already in flight.
        boolean isMain = fragment.isMain();
        boolean fromGoodPharm = fragment.getFromGoodPharm();
        MainDataUseCase mainRepository = presenter.mainRepository;
        if (mainRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        // CityListAction runs only if the sync completes. Errors go to presenter.handleError, and
        // the completion slot of the observer is the empty action.
        io.reactivex.Completable completable = mainRepository.syncCityData(city).doOnComplete(new CityListAction(presenter, fromGoodPharm, city, isMain));
        io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(presenter::handleError, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        completable.subscribe(observer);
        Intrinsics.checkNotNullExpressionValue(observer, "mainRepository.setCity(c\u2026  }\n        }.subscribe()");
        // Registering the observer lets the presenter dispose an unfinished sync together with its
        // other subscriptions.
        presenter.addDisposable(observer);
    }
}
