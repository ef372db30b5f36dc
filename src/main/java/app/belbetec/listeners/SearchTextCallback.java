/*
 * A one-argument callback that runs a goods search. It writes the given text into the search view,
 * reads the view back as the fragment's query, and passes that to the presenter before reloading
 * goods and closing the dropdown.
 */
package app.belbetec.listeners;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;

public final class SearchTextCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final GoodListFragment fragment;

    public SearchTextCallback(GoodListFragment goodListFragment) {
        super(1);
        this.fragment = goodListFragment;
    }

    @Override
    public Object invoke(Object o) {
        String text = (String) o;
        // With a null argument the view is left alone, so the search reruns with whatever text the
        // view already holds.
        if (text != null) {
            ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).setText(text);
        }
        GoodListFragment goodListFragment = this.fragment;
        // The query is read back from the search view rather than taken from the argument, so it
        // matches what the view shows.
        goodListFragment.query = ((CustomSearchView) goodListFragment._$_findCachedViewById(R.id.searchView)).getText();
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
        // setSearchQuery is called before loadGoods and before the dropdown is hidden.
        this.fragment.requirePresenter().setSearchQuery(this.fragment.query);
        this.fragment.requirePresenter().loadGoods();
        this.fragment.hideDropdown();
        return kotlin.Unit.INSTANCE;
    }
}
