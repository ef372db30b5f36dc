/*
 * Closes the search dropdown when the back button is clicked, through the fragment's hideDropdown.
 */
package app.search.ui;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchBackClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment searchFragment = this.fragment;
        int i = SearchFragment.NO_POSITION;
        searchFragment.hideDropdown();
    }
}
