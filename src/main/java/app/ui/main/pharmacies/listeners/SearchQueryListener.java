/*
 * Passes the pharmacies search text to the presenter. A change or a submit sets the query to the
 * current text, and cancel sets it to the empty string. Focus changes are ignored.
 */
package app.ui.main.pharmacies.listeners;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView.OnQueryTextListener;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmaciesFragment;

public final class SearchQueryListener implements OnQueryTextListener {
    public final PharmaciesFragment fragment;

    public SearchQueryListener(PharmaciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onQueryChange(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // toString takes an immutable copy of the text, so later edits to the view's buffer do not
        // alter the stored query.
        fragment.requirePresenter().setSearchQuery(query.toString());
    }

    @Override public void onFocusChanged(boolean hasFocus) {
    }

    @Override public void onCancel() {
        fragment.requirePresenter().setSearchQuery("");
    }

    @Override public void onQuerySubmit(CharSequence query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Submit uses the same path as a change, so pressing search with unchanged text sets the
        // same query again.
        fragment.requirePresenter().setSearchQuery(query.toString());
    }
}
