/*
 * Handles picks from the pharmacy search suggestions, either a pharmacy item or a query text. Both
 * paths run the same steps in the same order: drop search focus, record the text as a recent
 * request in the suggestions adapter, hide the suggestion list, put the text into the search view,
 * and ask the presenter to filter pharmacies by that text in lower case. The pharmacy path uses
 * the pharmacy's address as its text.
 */
package app.filters.pharmacies;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;
import app.filters.pharmacies.list.PharmacyAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.presentation.main.filters.pharmacies_filter.FilterSelectPharmaciesPresenter;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class SearchPharmacyListener implements PharmacyAdapter.SelectionListener {
    public final FilterSelectPharmaciesFragment $$this$ref;

    public SearchPharmacyListener(FilterSelectPharmaciesFragment filterSelectPharmaciesFragment) {
        this.$$this$ref = filterSelectPharmaciesFragment;
    }

    @Override // app.filters.pharmacies.list.PharmacyAdapter.SelectionListener
    public void onPharmacySelected(Pharmacy pharmacy) {
        // The null check throws before any UI change; clearing focus next takes the search view
        // out of editing before its text is replaced.
        Intrinsics.checkNotNullParameter(pharmacy, "pharmacy");
        ((CustomSearchView) this.$$this$ref._$_findCachedViewById(R.id.searchView)).clearFocus();
        String address = pharmacy.getAddress();
        // A null address becomes an empty string, so addRecentRequest, setText and toLowerCase
        // below never get null.
        if (address == null) {
            address = "";
        }
        this.$$this$ref.getSuggestionsAdapter().addRecentRequest(address);
        RecyclerView recyclerView = (RecyclerView) this.$$this$ref._$_findCachedViewById(R.id.rvSuggestionPharmacies);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvSuggestionPharmacies");
        UiExtensions.hide(recyclerView);
        ((CustomSearchView) this.$$this$ref._$_findCachedViewById(R.id.searchView)).setText(address);
        FilterSelectPharmaciesPresenter presenter = this.$$this$ref.getPresenter();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        // Lower-casing uses the device default locale, so the filter text depends on it; in a
        // Turkish locale, for example, "I" lowers to a dotless i.
        String lowerCase = address.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        presenter.filterByAddress(lowerCase);
    }

    @Override // app.filters.pharmacies.list.PharmacyAdapter.SelectionListener
    public void onRequestSelected(String str) {
        Intrinsics.checkNotNullParameter(str, "request");
        ((CustomSearchView) this.$$this$ref._$_findCachedViewById(R.id.searchView)).clearFocus();
        this.$$this$ref.getSuggestionsAdapter().addRecentRequest(str);
        RecyclerView recyclerView = (RecyclerView) this.$$this$ref._$_findCachedViewById(R.id.rvSuggestionPharmacies);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvSuggestionPharmacies");
        UiExtensions.hide(recyclerView);
        ((CustomSearchView) this.$$this$ref._$_findCachedViewById(R.id.searchView)).setText(str);
        FilterSelectPharmaciesPresenter presenter = this.$$this$ref.getPresenter();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        presenter.filterByAddress(lowerCase);
    }
}
