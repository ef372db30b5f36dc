/*
 * Handles events from the city picker adapter for the city list fragment. Choosing a city starts a
 * data sync through the presenter's repository. If a phone is stored, it sends an authorize event
 * to Mindbox for the first city ever chosen, and it always saves the city's code_kladr in global
 * preferences. Choosing a location name sends a title-sized version of it back through the
 * fragment's error listener. Loading changes switch between the not-found label and the city list.
 */
package app.ui.city;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.repository.MainDataUseCase;
import app.common.view.UiExtensions;
import app.auth.city.CityListCompleteAction;
import app.auth.city.CityListErrorConsumer;
import app.city.picker.CityAdapter;
import app.navigation.BaseFragment.ErrorListener;
import app.payment.MindboxEvents;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.auth.city.CityListPresenter;
import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;

public final class CityListView implements CityAdapter.CitySelectionListener {

    //region Fields

    public final CityListFragment fragment;

    //endregion

    //region Constructor of class

    public CityListView(CityListFragment cityListFragment) {
        this.fragment = cityListFragment;
    }

    //endregion

    //region Class Methods

    @Override
    public void onLocationSelected(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // If the fragment has no error listener, the selection has no effect.
        ErrorListener errorListener = fragment.getErrorListener();
        if (errorListener != null) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The name is first resized for use as a title in the current activity, then passed
            // with true and a null third argument.
            errorListener.onDialogResult(true, UiExtensions.resizeStringForTitle(name, requireActivity), null);
        }
    }

    @Override
    public void onCitySelected(City city) {
        Intrinsics.checkNotNullParameter(city, "city");
        CityListPresenter presenter = fragment.getPresenter();
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(city, "city");
        io.reactivex.disposables.CompositeDisposable compositeDisposable = presenter.disposables;
        MainDataUseCase mainDataUseCase = presenter.cityRepository;
        // The repository field is set late. If it is still null, this throws an
        // uninitialised-property exception naming mainRepository and no sync starts.
        if (mainDataUseCase != null) {
            // The subscription is added to the presenter's CompositeDisposable so that it can be
            // disposed with the rest. Completion and errors go back to the presenter through the
            // two callbacks.
            compositeDisposable.add(mainDataUseCase.syncCityData(city).subscribe(new CityListCompleteAction(presenter), new CityListErrorConsumer<>(presenter)));
            String codeKladr = city.getCodeKladr();
            if (codeKladr != null) {
                // The authorize event is sent only when no code_kladr has been saved yet, that is,
                // for the first city chosen. Later choices only overwrite the stored code.
                if (fragment.getPresenter().getPref().getGlobalPrefs().getString("code_kladr", null) == null) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        String phone = fragment.getPresenter().getPref().getGlobalPrefs().getString("phone", null);
                        if (phone != null) {
                            String str = fragment.getPresenter().getPref().getGlobalPrefs().getString("phone", null);
                            // The event needs a stored, non-empty phone. Without one, the city is
                            // still saved below but no event is sent.
                            if (str != null && str.length() > 0) {
                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                MindboxEvents.trackAuthorize(context, phone, codeKladr, fragment.getPresenter().getPref().isInstalledWithQr(), fragment.getPresenter().getPref().isExternalInstallation());
                            }
                        }
                    }
                }
                // The code is saved after the check above, so the first-choice test reads the
                // earlier value. apply writes the change asynchronously.
                fragment.getPresenter().getPref().getGlobalPrefs().edit().putString("code_kladr", codeKladr).apply();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
    }

    @Override
    public void onLoadingChanged(boolean z) {
        // True shows the not-found label and hides the list, and false does the reverse. Views
        // that cannot be found are skipped.
        if (z) {
            TextView textView = (TextView) fragment._$_findCachedViewById(R.id.tvNotFound);
            if (textView != null) {
                UiExtensions.show(textView);
            }
            RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rvCity);
            if (recyclerView != null) {
                UiExtensions.hide(recyclerView);
            }
        } else {
            TextView textView2 = (TextView) fragment._$_findCachedViewById(R.id.tvNotFound);
            if (textView2 != null) {
                UiExtensions.hide(textView2);
            }
            RecyclerView recyclerView2 = (RecyclerView) fragment._$_findCachedViewById(R.id.rvCity);
            if (recyclerView2 != null) {
                UiExtensions.show(recyclerView2);
            }
        }
    }

    //endregion
}
