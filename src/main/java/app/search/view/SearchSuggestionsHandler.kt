/*
 * Feeds a search-suggestions response into the search view: the suggestions and taps, each copied
 * into a new list when not null, and then the stored search history filtered by the current query.
 */
package app.search.view

import io.reactivex.functions.Consumer
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse
import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter
import java.util.Locale

class SearchSuggestionsHandler<T : SearchSuggestionsResponse>(val callback: SearchPresenter.SearchQueryFilter) :
    Consumer<T> {

    override fun accept(suggestionsResponse: T) {
        if (suggestionsResponse.suggestions != null)
            callback.presenter.viewState.setGoodsSuggestions(ArrayList(suggestionsResponse.suggestions!!))
        if (suggestionsResponse.taps != null)
            callback.presenter.viewState.setTaps(ArrayList(suggestionsResponse.taps!!))

        // A null history yields null here, so setSearchHistory is skipped and the view keeps
        // whatever history it showed before.
        val filtered =
            callback.presenter.searchHistory?.filter { it.lowercase(Locale.getDefault()).contains(callback.query.toString().lowercase(Locale.getDefault())) }?.distinct()

        filtered?.let { callback.presenter.viewState.setSearchHistory(ArrayList(it)) }
    }
}
