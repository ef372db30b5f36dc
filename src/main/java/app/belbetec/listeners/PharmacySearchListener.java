/*
 * Connects the pharmacy screen's CustomSearchView to the presenter's filterPharmacies. Cancelling,
 * typing and submitting each hide rvOnePointPharmacies and then filter with the current query.
 */
package app.belbetec.listeners;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;

public final class PharmacySearchListener implements CustomSearchView.OnQueryTextListener {

    public final PharmacyGoodFragment fragment;

    public PharmacySearchListener(PharmacyGoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
        UiExtensions.hide(rvOnePointPharmacies);
        // Cancel filters with an empty query instead of leaving the last filter in place.
        fragment.getPresenter().filterPharmacies("");
    }

    /**
     * Focus changes are ignored.
     */
    @Override
    public void onFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onQueryChange(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
        RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
        UiExtensions.hide(rvOnePointPharmacies);
        // Runs on every query change, so the list is filtered again after each edit, not only on
        // submit.
        fragment.getPresenter().filterPharmacies(query.toString());
    }

    @Override
    public void onQuerySubmit(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
        RecyclerView rvOnePointPharmacies = (RecyclerView) fragment._$_findCachedViewById(R.id.rvOnePointPharmacies);
        Intrinsics.checkNotNullExpressionValue(rvOnePointPharmacies, "rvOnePointPharmacies");
        // Submitting repeats the change handling, so a submitted query gives the same result as
        // the last typed one.
        UiExtensions.hide(rvOnePointPharmacies);
        fragment.getPresenter().filterPharmacies(query.toString());
    }
}
