/*
 * Presenter for the search screen that pulls its dependencies from the app component when built
 * and then loads the catalog and stored search history. The view's input goes through
 * updateSuggestions, which filters local history for short text and asks the server for
 * suggestions for the user's city once the text is long enough. The search method records the
 * query in history and navigates to a goods list. Subscriptions are registered with addDisposable,
 * and failures go to onError, which picks one way to show them.
 */
package ru.pelvonor.farmakopeika.presentation.main.search

import app.network.ErrorMapper
import app.cart.repository.CombinedRepository
import app.cart.repository.MainDataUseCase
import app.prefs.AppPrefs
import app.common.view.AppComponent
import app.navigation2.BarcodeGoodListScreen
import app.navigation2.PlaceholderScreen
import app.search.view.SearchErrorConsumer
import app.search.view.SearchView
import app.search.view.SearchSuggestionsHandler
import app.location.foreground.StringResolver
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Catalog
import ru.pelvonor.farmakopeika.domain.models.response.SearchSuggestionsResponse
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.Locale

/**
 * Minimum query length (3) for a search or for server suggestions; shorter text only filters local
 * history.
 */
private const val MAX_LENGTH_FOR_SEARCH = 3
/**
 * Cap on stored history entries: adding a sixth distinct query evicts one entry.
 */
private const val MAX_HISTORY_SIZE = 5

class SearchPresenter : BasePresenter<SearchView>() {

    /**
     * Null until loadCatalog copies it from preferences; search edits this set in place and writes
     * it back to preferences.
     */
    var searchHistory: MutableSet<String>? = null

    var catalog: Catalog? = null
    private lateinit var mainRepository: MainDataUseCase
    /**
     * Gathers the categories from each successful catalog response.
     */
    private val categories = mutableListOf<Catalog>()
    private lateinit var searchRepository: CombinedRepository
    private lateinit var errorHandler: ErrorMapper
    private lateinit var resourceManager: StringResolver
    lateinit var preferences: AppPrefs
    var initialized = true

    init {
        (App.instance.appComponent as AppComponent).apply {
            searchRepository = provideUserRepository()
            mainRepository = provideOrderUseCase()
            errorHandler = provideNetworkRepository()
            resourceManager = provideResourceManager()
            preferences = provideLocalPrefs()
        }

        // Runs only after the apply block, because loadCatalog reads preferences and
        // searchRepository, which are lateinit and would throw if read before assignment.
        loadCatalog()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)

        errorHandler.toErrorResult(throwable).apply {
            // Only the first matching branch runs: a string error beats dataError, which beats
            // viewError, and when all three are empty nothing is shown beyond the base handling.
            when {
                !stringError.isNullOrEmpty() -> {
                    // The no-internet case is found by comparing against the resource string, and
                    // it opens a placeholder screen instead of showing a message.
                    if (stringError == resourceManager.getString(R.string.error_no_internet_connection)) {
                        router?.navigateTo(FragmentScreen(null, fragmentCreator = PlaceholderScreen.INSTANCE))
                    } else {
                        viewState.showMessage(stringError!!)
                    }
                }
                dataError != null -> viewState.showDialog(dataError!!)
                viewError != null -> viewState.setError(true, viewError!!.message, viewError!!.timer)
            }
        }
    }

    fun search(query: CharSequence) {
        if (query.length >= MAX_LENGTH_FOR_SEARCH) {
            searchHistory?.let { historySet ->
                historySet.add(query.toString())
                // A query already in the set is not added again, so the size stays the same;
                // otherwise the first element in iteration order is dropped to keep at most 5.
                if (historySet.size > MAX_HISTORY_SIZE) {
                    historySet.remove(historySet.first())
                }
                preferences.historyGoods = historySet

                router?.navigateTo(
                    FragmentScreen(
                        null,
                        fragmentCreator = BarcodeGoodListScreen(
                            query.toString(),
                            null,
                            resourceManager.getString(R.string.label_search_path)
                        )
                    )
                )
            }
        }
    }

    fun updateSuggestions(query: CharSequence?) {
        // Empty or null input shows the whole history and clears the tap and goods suggestions.
        if (query.isNullOrEmpty()) {
            viewState.setSearchHistory(ArrayList(searchHistory.orEmpty()))
            viewState.setTaps(arrayListOf())
            viewState.setGoodsSuggestions(arrayListOf())
        } else if (query.length >= MAX_LENGTH_FOR_SEARCH) {
            // Suggestions are looked up for the user's current city
            mainRepository.getCity()
                .subscribe({ it ->
                    it.id?.let { cityId ->
                        addDisposable(
                            searchRepository.getSearchSuggestions(
                                cityId.toInt().toString(),
                                query.toString()
                            ).subscribe(
                                SearchSuggestionsHandler<SearchSuggestionsResponse>(SearchQueryFilter(this, query)),
                                SearchErrorConsumer<Any>(SearchQueryFilter(this, query))
                            )
                        )
                    }
                }, { onError(it) }).also { addDisposable(it) }
        } else {
            // For 1 or 2 characters, history is filtered by case-insensitive substring in the
            // default locale, so "as" matches "Aspirin".
            val hist = searchHistory?.filter {
                it.lowercase(Locale.getDefault()).contains(query.toString().lowercase(Locale.getDefault()))
            } ?: emptyList<String>()
            viewState.setSearchHistory(ArrayList(hist))
        }
    }

    fun loadCatalog() {
        searchHistory = preferences.historyGoods
        // The request runs only while catalog is null, but history is reloaded on every call.
        if (catalog == null) {
            viewState.setLoading(true)
            searchRepository.getCatalog()
                .subscribe(
                    {
                        // A response without categories adds nothing and leaves the view's catalog
                        // unchanged, but still clears the loading and error state.
                        categories.addAll(it.categories.orEmpty())
                        it.categories?.let { list ->
                            viewState.setCatalog(list)
                        }
                        viewState.setLoading(false)
                        viewState.setError(false, null, null)
                    },
                    {
                        viewState.setLoading(false)
                        onError(it)
                    }
                )
                .also { addDisposable(it) }
        }
    }

    /**
     * The suggestions request of updateSuggestions for the typed query.
     */
    class SearchQueryFilter(@JvmField val presenter: SearchPresenter, @JvmField val query: CharSequence?) {
        @JvmField val outer: SearchPresenter = presenter
    }
}
