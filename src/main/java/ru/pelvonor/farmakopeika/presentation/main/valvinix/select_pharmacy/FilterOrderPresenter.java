/*
 * Presenter for an ErrorView that keeps only a string resolver. Its constructor also requests the
 * delivery use case, the order use case and the network repository from the application component
 * without storing them, and it has no methods of its own.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy;

import app.location.foreground.StringResolver;
import app.common.view.AppComponent;
import app.valvinix.pharmacy.ErrorView;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class FilterOrderPresenter extends BasePresenter<ErrorView> {

    public StringResolver resourceManager;


    public FilterOrderPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        appComponent.provideDeliveryUseCase();
        appComponent.provideOrderUseCase();
        appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
    }


}
