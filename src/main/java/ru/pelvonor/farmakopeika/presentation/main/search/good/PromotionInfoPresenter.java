/*
 * Presenter for a MessageView that holds a cart use case, app preferences and a string resolver,
 * each taken once from the application component; it declares no methods of its own.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.location.foreground.StringResolver;
import app.prefs.AppPrefs;
import app.cart.repository.CartUseCase;
import app.common.view.AppComponent;
import app.goods.list.MessageView;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class PromotionInfoPresenter extends BasePresenter<MessageView> {

    public CartUseCase orderRepository;
    public AppPrefs appPreferences;
    public StringResolver resourceManager;


    public PromotionInfoPresenter() {
        // App.getInstance() must already hold its component when this presenter is built, since
        // every field is filled from it here.
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        orderRepository = appComponent.provideDeliveryUseCase();
        appPreferences = appComponent.provideLocalPrefs();
        resourceManager = appComponent.provideResourceManager();
    }


}
