/*
 * Error callback for a search stream. It casts the received object to Throwable and passes it to
 * onError of the SearchPresenter held in the filter's outer field.
 */
package app.search.view;

import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter.SearchQueryFilter;

public final class SearchErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final SearchQueryFilter searchQueryFilter;

    public SearchErrorConsumer(SearchQueryFilter searchQueryFilter) {
        this.searchQueryFilter = searchQueryFilter;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SearchPresenter searchPresenter = this.searchQueryFilter.outer;
        searchPresenter.onError(th);
    }
}
