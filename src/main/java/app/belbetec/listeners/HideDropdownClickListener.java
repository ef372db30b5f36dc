/*
 * A click listener that closes the goods list fragment's dropdown through hideDropdown, whichever
 * view was clicked.
 */
package app.belbetec.listeners;

import android.view.View;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

public final class HideDropdownClickListener implements View.OnClickListener {
    public final GoodListFragment fragment;

    public HideDropdownClickListener(GoodListFragment goodListFragment) {
        this.fragment = goodListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int pageSize = GoodListFragment.PAGE_SIZE;
        this.fragment.hideDropdown();
    }
}
