/*
 * Loads a card's transaction history page by page from CardApi and shows the gathered list on a
 * TransactionsView. loadHistory picks the undated or date-ranged request, and its success callback
 * either adds a page and calls itself again through loadHistoryWithDefaults for the next page, or
 * adds the final page and shows everything. The loadingNextPage flag, shared across these calls,
 * decides whether the list is kept or restarted. Failures go to ErrorConsumer, which clears
 * loading and shows the error message.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.history;

import app.data.remote.api.CardApi;
import app.common.view.AppComponent;
import app.card.transactions.TransactionsView;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.CardTransaction;
import ru.pelvonor.farmakopeika.domain.models.Meta;
import ru.pelvonor.farmakopeika.domain.models.response.CardHistoryResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class CardHistoryPresenter extends BasePresenter<TransactionsView> {

    /**
     * Replaced with a new list at the start of each fresh load, so a list handed to the view
     * earlier keeps its old contents.
     */
    public List<CardTransaction> transactions = new ArrayList<>();

    /**
     * Taken from the component's cacheRepositoryProvider; its results are cast to
     * CardHistoryResponse in the callback.
     */
    public CardApi repository;

    /**
     * True only between a callback scheduling the next page and that next loadHistory call
     * starting, which is how loadHistory tells a follow-up page from a new load.
     */
    private boolean loadingNextPage;

    /**
     * Only the repository is kept; the other provide calls discard their results.
     */
    public CardHistoryPresenter() {
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        repository = component.cacheRepositoryProvider.get();
        component.provideNetworkRepository();
        component.provideLocalPrefs();
        component.provideResourceManager();
    }

    /**
     * Fetches pages until meta reports the last one, appending each page to transactions, then
     * shows the whole list and clears loading. A new load starts from an empty list; only the
     * follow-up page requests keep what earlier pages added.
     */
    public final void loadHistory(final boolean filtered,
                            final long cardId, final String cardNumber,
                            final String startDate, final String endDate, final int page) {
        // A follow-up page arrives with the flag set, so pages gathered so far survive; any other
        // call starts over.
        if (!loadingNextPage) {
            transactions = new ArrayList<>();
        }
        // Cleared at once so that the next call from outside starts a fresh list.
        loadingNextPage = false;
        getViewState().setLoading(true);
        Single o;
        // If either date is given, both go to the ranged request, so one of them may be null
        // there.
        if (startDate == null && endDate == null) {
            o = repository.getCardHistoryPage(cardId, cardNumber, page);
        } else {
            o = repository.getCardHistory(cardId, cardNumber, startDate, endDate, page);
        }
        // Errors go to ErrorConsumer with kind 0 for the undated request and 1 for the ranged one.
        Disposable subscribe = o.subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                CardHistoryResponse history = (CardHistoryResponse) value;
                // A null data list counts as not empty. Follow-up pages always carry filtered
                // false, so an empty later page shows the plain empty state.
                if (history.getData() != null && history.getData().isEmpty()) {
                    getViewState().setEmptyFilter(filtered);
                    getViewState().setEmpty(!filtered);
                } else {
                    getViewState().setEmptyFilter(false);
                    getViewState().setEmpty(false);
                }

                // Missing meta or page fields count as 0, so a response without meta is treated as
                // the last page and ends the loop.
                int currentPage = 0;
                if (history.getMeta() != null && history.getMeta().getCurrentPage() != null) {
                    currentPage = history.getMeta().getCurrentPage();
                }

                int lastPage = 0;
                if (history.getMeta() != null && history.getMeta().getLastPage() != null) {
                    lastPage = history.getMeta().getLastPage();
                }

                // Example: current 1, last 3 adds this page and requests page 2; at current 3 the
                // page is added and the whole list shown.
                if (currentPage < lastPage) {
                    transactions.addAll(history.getData() != null ? history.getData() : new ArrayList<CardTransaction>());
                    loadingNextPage = true;
                    // Mask 1 resets filtered to false; the other arguments pass through unchanged
                    // and the next page is currentPage + 1.
                    loadHistoryWithDefaults(CardHistoryPresenter.this, false, cardId, cardNumber, startDate, endDate, 1 + ((history.getMeta() != null && history.getMeta().getCurrentPage() != null) ? history.getMeta().getCurrentPage() : 0), 1);
                } else {
                    transactions.addAll(history.getData() != null ? history.getData() : new ArrayList<CardTransaction>());
                    showTransactions();
                    getViewState().setLoading(false);
                }
            }
        }, new ErrorConsumer<>(startDate == null && endDate == null ? 0 : 1, this));
        // Each page registers its own subscription, so a load of n pages adds n disposables.
        addDisposable(subscribe);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public static void loadHistoryWithDefaults(CardHistoryPresenter presenter, boolean filtered, long cardId,
            String cardNumber, String startDate, String endDate, int page, int defaultsMask) {
        // Example: mask 1 with filtered true passes false; mask 0x18 passes null for both dates,
        // which switches loadHistory to the undated request.
        presenter.loadHistory((defaultsMask & 1) != 0 ? false : filtered, (defaultsMask & 2) != 0 ? 0L : cardId,
                (defaultsMask & 4) != 0 ? null : cardNumber, (defaultsMask & 8) != 0 ? null : startDate,
                (defaultsMask & 0x10) != 0 ? null : endDate, page);
    }

    public final void showTransactions() {
        // The live list object is passed, not a copy.
        getViewState().showTransactions(transactions);
    }
}
