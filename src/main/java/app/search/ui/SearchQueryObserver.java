/*
 * Puts a query received from outside into the search field and runs it. A null query leaves the
 * field's text as it is. Whatever text the field then holds is searched only if it has at least
 * three characters, and focus is taken off the input first.
 */
package app.search.ui;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

public final class SearchQueryObserver extends Lambda implements Function1 {
    public final SearchFragment fragment;

    public SearchQueryObserver(SearchFragment searchFragment) {
        super(1);
        this.fragment = searchFragment;
    }

    @Override
    public Object invoke(Object query) {
        String str = (String) query;
        if (str != null) {
            ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).setText(str);
        }
        String text = ((CustomSearchView) this.fragment._$_findCachedViewById(R.id.searchView)).getText();
        ((AppCompatAutoCompleteTextView) this.fragment._$_findCachedViewById(R.id.etSearchText)).clearFocus();
        // For example, "ab" stops here, while "abc" is sent to the presenter.
        if (text.length() >= 3) {
            this.fragment.requirePresenter().search(text);
        }
        return Unit.INSTANCE;
    }
}
