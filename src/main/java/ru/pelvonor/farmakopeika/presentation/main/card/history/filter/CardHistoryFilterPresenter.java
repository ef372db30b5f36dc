/*
 * Holds the card history filter and publishes it: applyFilter posts a CardHistoryFilterEvent
 * carrying the current filter on the EventBus, then leaves the screen through the router if one is
 * set. The constructor requests dependencies from the app component and keeps none of them.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.history.filter;

import app.common.view.AppComponent;
import app.navigation2.CardHistoryFilterEvent;
import app.navigation2.EventBus;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.FilterCardLocal;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class CardHistoryFilterPresenter extends BasePresenter {

    /**
     * Starts as a default FilterCardLocal, so applyFilter before any set posts that default.
     */
    public FilterCardLocal filter = new FilterCardLocal();
    
    public CardHistoryFilterPresenter() {
        AppComponent appComponent = 
                (AppComponent)App.getInstance().getAppComponent();
        appComponent.provideOrderUseCase();
        appComponent.provideNetworkRepository();
        appComponent.provideLocalPrefs();
        appComponent.provideResourceManager();
    }

    public final void applyFilter() {
        EventBus.INSTANCE.postEvent(
                new CardHistoryFilterEvent(filter)
        );
        // With no router the event is still posted, but the screen stays open.
        if (router != null) {
            router.exit();
        }
    }

    /**
     * Takes the filter chosen on the screen, then applies it as applyFilter does.
     */
    public final void setFilterAndThenApply(FilterCardLocal filter) {
        this.filter = filter;
        applyFilter();
    }
}
