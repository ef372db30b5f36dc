/*
 * Pushes a suggestions response's suggestions and taps, when present, to the view state, then
 * shows history entries matching the current query as brands.
 */
package app.goods.list

import io.reactivex.functions.Consumer
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter
import java.util.Locale

class GoodSuggestionsHandler<T : SearchSuggestionsResponse>(val callback: GoodListPresenter.GoodQueryFilter) : Consumer<T> {

    override fun accept(t: T) {
        if (t.suggestions != null) callback.presenter.viewState.showFilters(ArrayList(t.suggestions!!))

        if (t.taps != null) callback.presenter.viewState.showTaps(ArrayList(t.taps!!))

        // Case-insensitive substring match in the default locale, without duplicates; an empty
        // query keeps every history entry.
        val set = callback.presenter.history().filter { it.lowercase(Locale.getDefault()).contains(callback.query.toString().lowercase(Locale.getDefault())) }.distinct()
        callback.presenter.viewState.showBrands(ArrayList(set))
    }
}
