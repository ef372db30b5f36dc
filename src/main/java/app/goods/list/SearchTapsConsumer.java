/*
 * Shows the search suggestion taps from a response on the GoodListView; a response with null taps
 * leaves the current suggestions as they are.
 */
package app.goods.list;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.domain.models.Tap;
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter.SearchTapsOwner;

public final class SearchTapsConsumer<T> implements Consumer<SearchSuggestionsResponse> {
    public final SearchTapsOwner owner;

    @Override
    public final void accept(final SearchSuggestionsResponse response) {
        // The taps are copied into a new ArrayList because showSuggestions takes an ArrayList, and
        // the view gets its own list rather than the response's.
        final List<Tap> taps = response.getTaps();
        if (taps != null) {
            ((GoodListView)this.owner.presenter.getViewState()).showSuggestions(new ArrayList<>(taps));
        }

    }

    public SearchTapsConsumer(final SearchTapsOwner owner) {
        this.owner = owner;
    }
}
