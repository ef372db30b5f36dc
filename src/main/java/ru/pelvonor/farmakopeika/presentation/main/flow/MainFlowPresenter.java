/*
 * Presenter for the main flow that keeps the stored basket count in AppPrefs current and pushes
 * the city name into the view state. The constructor takes its use cases and preferences from the
 * application component and then refreshes the count at once, so those fields must be set first.
 * Both loads start from mainRepository.getCity(), report failures to ErrorLogger.instance, and
 * register their subscriptions with addDisposable.
 */
package ru.pelvonor.farmakopeika.presentation.main.flow;

import app.common.view.AppComponent;
import app.prefs.AppPrefs;
import app.cart.repository.CartUseCase;
import app.cart.repository.MainDataUseCase;
import ui.city.CityNameSubscriber;
import ui.city.CityNameView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

/**
 * Презентер основного потока экранов
 */
public final class MainFlowPresenter extends BasePresenter<CityNameView> {
    public final Router globalRouter;
    public MainDataUseCase mainRepository;
    public CartUseCase orderRepository;
    public AppPrefs pref;

    public MainFlowPresenter(Router router, Router globalRouter) {
        this.globalRouter = globalRouter;
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.mainRepository = appComponent.provideOrderUseCase();
        this.orderRepository = appComponent.provideDeliveryUseCase();
        appComponent.provideProductRepository();
        pref = appComponent.provideLocalPrefs();

        // Runs only after pref and both use cases are assigned; calling it earlier would
        // dereference null fields.
        refreshCartCount();
    }

    public final void refreshCartCount() {
        // Guests skip the network calls entirely, leaving the stored count unchanged.
        if (pref.isAuthorized()) {
            // The city's id, as a string, selects which cart to fetch, so the cart request waits
            // for the city lookup to emit.
            Disposable disposable = mainRepository.getCity()
                    .flatMap(city -> orderRepository.getCartProducts(String.valueOf(((City) city).getId())))
                    .subscribe(cartResponse -> {
                        Cart cart = ((CartResponse) cartResponse).getCart();
                        List<Product> products;
                        // A missing cart or product list counts as 0; a cart holding 3 products
                        // stores 3.
                        pref.setBasketCount(cart != null && (products = cart.getProducts()) != null ? products.size() : 0);
                    }, ErrorLogger.instance);
            addDisposable(disposable);
        }
    }

    /**
     * Shows the current city's name in the drawer (through the view state).
     */
    public final void loadCityName() {
        addDisposable(mainRepository.getCity().subscribe(new CityNameSubscriber(this), ErrorLogger.instance));
    }

    /**
     * The orders tab opens after an order was made: the basket count is read again.
     */
    public final void onOrdersOpened() {
        refreshCartCount();
    }
}
