/*
 * Connects the pharmacy search field to the presenter and the variant list. Cancelling, typing and
 * submitting all hide the variant list and then pass text to presenter.search, with cancel passing
 * an empty string. Focus changes swap the field's left icon and open its suggestions dropdown.
 */
package app.valvinix.listeners;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.valvinix.SelectPharmacyFragment;

public final class PharmacySearchListener implements CustomSearchView.OnQueryTextListener {
    private final SelectPharmacyFragment fragment;

    public PharmacySearchListener(SelectPharmacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // Cancel hides the variant list first and then clears the search by sending an empty
        // query.
        RecyclerView rvSelectVariant = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
        Intrinsics.checkNotNullExpressionValue(rvSelectVariant, "rvSelectVariant");
        UiExtensions.hide(rvSelectVariant);
        fragment.getPresenter().search("");
    }

    @Override
    public void onFocusChanged(boolean z) {
        // Only losing focus while the field is empty restores the search icon and returns early.
        // Gaining focus, or losing it while text remains, falls through: the drawables are cleared
        // and the dropdown is shown.
        if (!z) {
            AutoCompleteTextView etSearchText = (AppCompatAutoCompleteTextView) fragment._$_findCachedViewById(R.id.etSearchText);
            Intrinsics.checkNotNullExpressionValue(etSearchText, "etSearchText");
            CharSequence text = etSearchText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "etSearchText.text");
            if (text.length() == 0) {
                AppCompatAutoCompleteTextView etSearchText2 = (AppCompatAutoCompleteTextView) fragment._$_findCachedViewById(R.id.etSearchText);
                Intrinsics.checkNotNullExpressionValue(etSearchText2, "etSearchText");
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                Context context = fragment.requireContext();
                // ContextCompat.getDrawable resolves ic_search for the fragment's current context.
                UiExtensions.setDrawableLeft(etSearchText2, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_search));
                return;
            }
        }
        AppCompatAutoCompleteTextView etSearchText3 = (AppCompatAutoCompleteTextView) fragment._$_findCachedViewById(R.id.etSearchText);
        Intrinsics.checkNotNullExpressionValue(etSearchText3, "etSearchText");
        UiExtensions.clearDrawables(etSearchText3);
        ((AppCompatAutoCompleteTextView) fragment._$_findCachedViewById(R.id.etSearchText)).showDropDown();
    }

    @Override
    public void onQueryChange(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "query");
        RecyclerView rvSelectVariant = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
        Intrinsics.checkNotNullExpressionValue(rvSelectVariant, "rvSelectVariant");
        UiExtensions.hide(rvSelectVariant);
        // Every text change runs a new search, so the presenter sees each edit, and the variant
        // list is hidden before each search.
        fragment.getPresenter().search(charSequence.toString());
    }

    @Override
    public void onQuerySubmit(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "query");
        RecyclerView rvSelectVariant = (RecyclerView) fragment._$_findCachedViewById(R.id.rvSelectVariant);
        Intrinsics.checkNotNullExpressionValue(rvSelectVariant, "rvSelectVariant");
        UiExtensions.hide(rvSelectVariant);
        // Submit does exactly what a query change does: hide the variant list, then search with
        // the full text.
        fragment.getPresenter().search(charSequence.toString());
    }
}
