/*
 * Drives the order screen: it fetches the purchase variant for the current city and a pharmacy,
 * loads the user's bonus cards, lets the user pick a card and submits the order. Each of the three
 * requests is passed to addDisposable and turns the view's loading state on when subscribed.
 * cityId holds the current card number, so a card has to be known before addSeldeNex opens the
 * card choice. Results of the order and card requests go to consumer classes that are handed this
 * presenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order;

import app.location.foreground.StringResolver;
import app.prefs.AppPrefs;
import app.network.ErrorMapper;
import app.cart.repository.CartUseCase;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.navigation2.CardAbsentScreen;
import app.navigation2.PlaceholderScreen;
import app.seldenex.SeldeNexView;
import app.navigation2.CardSelectForResultScreen;
import app.seldenex.CardIdConsumer;
import app.seldenex.CardsConsumer;
import app.seldenex.CreateOrderErrorConsumer;
import app.seldenex.OrderConsumer;
import app.seldenex.OrderErrorConsumer;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderRequest;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.PurchaseVariantsResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CreateOrderPresenter extends BasePresenter<SeldeNexView> {

    public MainDataUseCase mainRepository;
    public CartUseCase orderRepository;
    /**
     * Null until a card number is known; addSeldeNex branches on exactly this null.
     */
    public Long cityId;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public AppPrefs pref;

    public CreateOrderPresenter() {
        // Dependencies are read from App's component here, so App.getInstance() must already hold
        // it; the user repository is requested but not kept.
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        appComponent.provideUserRepository();
        orderRepository = appComponent.provideDeliveryUseCase();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
        pref = appComponent.provideLocalPrefs();
    }

    /**
     * Opens CardAbsentScreen, which is where addSeldeNex sends the user when no card is known;
     * without a router nothing happens.
     */
    public void navigateToRoot() {
        Router router = this.router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, CardAbsentScreen.instance));
        }
    }

    /**
     * Static and given the presenter as an argument, so any code that holds a presenter can open
     * the placeholder screen; it does nothing without a router.
     */
    public static void navigateToNoInternet(CreateOrderPresenter presenter) {
        Router router = presenter.router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
        }
    }

    public Long getCachedCityId() {
        // Falls back to -1 when the use case has no last card number, so callers always get a
        // non-null Long: null gives -1L, and a stored 42 gives 42.
        Long cachedCityId = mainRepository.getLastCardNumber() == null ? Long.valueOf(-1L) : mainRepository.getLastCardNumber();
        return cachedCityId;
    }

    public void loadPurchaseVariants(String pharmacyId, String promoCode) {
        // The city is resolved first, and its id is sent as text with the pharmacy id and promo
        // code. The scheduler switch sits only on the inner request, so getCity runs on the
        // subscribing thread. doFinally clears loading after success, error or disposal alike.
        Disposable disposable = mainRepository.getCity()
                .flatMap((Function<City, SingleSource<PurchaseVariantsResponse>>) city ->
                        orderRepository.remoteRepo.getPurchaseVariantsAt(String.valueOf(city.getId()), pharmacyId, promoCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()))
                .doOnSubscribe(disposable1 ->
                        getViewState().setLoading(true))
                .doFinally(() ->
                        getViewState().setLoading(false))
                .subscribe(response -> {
                                    List<Variant> variants = response.getVariants();
                                    // Only the first variant reaches the view; a null or empty
                                    // list leaves the view without a variant and raises no error.
                                    if (variants != null && !variants.isEmpty()) {
                                        getViewState().onVariantInitialized(variants.get(0));
                                    }
                                }
                        , throwable -> {
                                    // Failures of either the city lookup or the variants request
                                    // end up here, in the handleError inherited from
                                    // BasePresenter.
                                    handleError(throwable);
                                }
                );
        addDisposable(disposable);
    }

    /**
     * Sends the pickup order for the variant's pharmacy: its products with their offers and gift,
     * the total, the bonus card, the order type and the promo code.
     */
    public void makeOrder(Variant variant, Long seldeNexNumber, String promocode, int orderType) {
        List<UserOrderRequest.Order.Product> products = new ArrayList<>();
        // If the variant has a null product list, the order is sent with an empty product list
        // instead of failing.
        if (variant.getProducts() != null) {
            for (Product product : variant.getProducts()) {
                // A gift is copied with its id and offers only when the product has one; otherwise
                // the product goes out with a null gift.
                UserOrderRequest.Order.Product.Gift gift = product.getGift() == null ? null
                        : new UserOrderRequest.Order.Product.Gift(product.getGift().getId(), product.getGift().getOffers());
                products.add(new UserOrderRequest.Order.Product(product.getId(), product.getOffers(), gift));
            }
        }
        // The variant's total is sent as given, together with the card number, order type and
        // promo code passed in; nothing is recomputed here.
        UserOrderRequest request = new UserOrderRequest(new UserOrderRequest.Order(products, variant.getTotalCost(), seldeNexNumber, orderType, promocode));
        // A variant without a pharmacy sends a null pharmacy id to createOrder.
        String pharmacyId = variant.getPharmacy() == null ? null : String.valueOf(variant.getPharmacy().getId());
        // This chain has no doFinally like loadPurchaseVariants; OrderConsumer gets both the
        // presenter and the variant, while OrderErrorConsumer gets only the presenter.
        Disposable disposable = orderRepository.remoteRepo.createOrder(pharmacyId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> getViewState().setLoading(true))
                .subscribe(new OrderConsumer<>(this, variant), new OrderErrorConsumer<>(this));
        addDisposable(disposable);
    }

    /**
     * Loads the user's bonus cards; the first one is shown and used for the order.
     */
    public void loadSeldeNex() {
        // No scheduler is set in this chain, so the callbacks run on whatever thread the stream
        // from getUserBonusCards emits on.
        Disposable disposable = mainRepository.getUserBonusCards()
                .doOnSubscribe(subscription -> getViewState().setLoading(true))
                .subscribe(new CardsConsumer<>(this), new CreateOrderErrorConsumer<>(this));
        addDisposable(disposable);
    }

    /**
     * Opens the card choice; the chosen card's number comes back into cityId. Without a card it
     * opens CardAbsentScreen.
     */
    public void addSeldeNex() {
        // No card loaded (CardsConsumer sets cityId from the first one): nothing to choose from,
        // so the screen that offers a card.
        if (cityId == null) {
            navigateToRoot();
            return;
        }
        Router router = this.router;
        if (router != null) {
            // The listener is registered before navigating, under the same key that
            // CardSelectForResultScreen receives, so the picked card reaches CardIdConsumer;
            // without a router neither step happens.
            router.setResultListener("result_tag", new CardIdConsumer(this));
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new CardSelectForResultScreen("result_tag")));
        }
    }

    public void chooseCard() {
        // Behaves exactly like addSeldeNex under a second name.
        addSeldeNex();
    }
}
