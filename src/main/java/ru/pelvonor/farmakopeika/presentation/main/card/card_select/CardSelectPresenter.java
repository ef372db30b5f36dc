/*
 * Presenter for card selection that adds no methods to BasePresenter. It only holds the main data
 * use case, the error mapper and the string resolver, all taken from the application component
 * when it is constructed.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.card_select;

import app.location.foreground.StringResolver;
import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.card.select.CardSelectView;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class CardSelectPresenter extends BasePresenter<CardSelectView> {

    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public CardSelectPresenter() {
        // The cast assumes the application's component is an AppComponent, and any other type
        // fails here with ClassCastException.
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        this.mainRepository = component.provideOrderUseCase();
        this.errorHandler = component.provideNetworkRepository();
        this.resourceManager = component.provideResourceManager();
    }
}
