/*
 * Wraps the order API's cart calls in RxJava Singles that run on the io scheduler and deliver
 * their results on the Android main thread. Calls that change or read the cart also write a basket
 * count into the shared AppPrefs through doOnSuccess, so the stored count follows the last server
 * answer. doOnSuccess sits before observeOn, so the count is already stored when a main-thread
 * subscriber gets the response. The promocode and order-history calls pass the response straight
 * through without touching preferences.
 */
package app.cart.repository;

import app.prefs.AppPrefs;
import app.data.remote.api.OrderApi;

import io.reactivex.Single;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CheckPromocodeResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.domain.models.response.OrderUserResponse;

public final class CartUseCase {
    /**
     * The API that every method here calls; nothing is cached between calls.
     */
    public final OrderApi remoteRepo;
    /**
     * Preferences whose basket count the success handlers overwrite; BasketCountDecrementer also
     * reaches them through this public field.
     */
    public final AppPrefs pref;

    public CartUseCase(final OrderApi remoteRepo, final AppPrefs pref) {
        this.remoteRepo = remoteRepo;
        this.pref = pref;
    }

    /**
     * Sends the product id and quantity as decimal strings (42 and 2 become "42" and "2") and
     * stores the count the server returns.
     */
    public Single<CountBasketResponse> addProductToCart(int productId, int quantity) {
        Single<CountBasketResponse> result = remoteRepo.getBasketCount(String.valueOf(productId), String.valueOf(quantity))
                .doOnSuccess(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        CountBasketResponse response = (CountBasketResponse) obj;
                        AppPrefs appPrefs = pref;
                        Integer count = response.getCount();
                        // A missing count is stored as 0, so such a response resets the stored
                        // count instead of keeping the previous value.
                        appPrefs.setBasketCount(count != null ? count.intValue() : 0);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.addProductToC…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Makes the same request and count update as addProductToCart, but reads the id from the Good,
     * which must not be null.
     */
    public Single<CountBasketResponse> addGoodToCart(Good good, int quantity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(good, "good");
        Single<CountBasketResponse> result = remoteRepo.getBasketCount(String.valueOf(good.getId()), String.valueOf(quantity))
                .doOnSuccess(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        CountBasketResponse response = (CountBasketResponse) obj;
                        AppPrefs appPrefs = pref;
                        Integer count = response.getCount();
                        appPrefs.setBasketCount(count != null ? count.intValue() : 0);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.addProductToC…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Sends the new quantity for a good in a city, then stores the size of the returned cart's
     * product list as the basket count.
     */
    public Single<CartResponse> changeProductCount(Good good, int quantity, String cityId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(good, "good");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityId, "cityId");
        Single<CartResponse> result = remoteRepo.getCart(String.valueOf(good.getId()), String.valueOf(quantity), cityId)
                .doOnSuccess(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        CartResponse response = (CartResponse) obj;
                        AppPrefs appPrefs = pref;
                        Cart cart = response.getCart();
                        List<Product> products;
                        int size;
                        // A null cart or a null product list counts as 0; a cart with three
                        // products stores 3, whatever their quantities.
                        if (cart != null && (products = cart.getProducts()) != null) {
                            size = products.size();
                        } else {
                            size = 0;
                        }
                        appPrefs.setBasketCount(size);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.changeProduct…dSchedulers.mainThread())");
        return result;
    }

    /**
     * All three arguments must be non-null; the response passes through unchanged and no
     * preference is touched.
     */
    public Single<CheckPromocodeResponse> checkPromocode(String pharmacyId, String promocode, String type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pharmacyId, "pharmacyId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(promocode, "promocode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        Single<CheckPromocodeResponse> result = remoteRepo.checkPromocode(pharmacyId, promocode, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.checkPromocod…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Loads the cart summary for a city and stores its product count the same way as
     * changeProductCount, so loading the cart resets the stored count to what the server reports.
     */
    public Single<CartResponse> getCartProducts(String cityId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cityId, "cityId");
        Single<CartResponse> result = remoteRepo.getCartSummary(cityId)
                .doOnSuccess(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object obj) {
                        CartResponse response = (CartResponse) obj;
                        AppPrefs appPrefs = pref;
                        Cart cart = response.getCart();
                        List<Product> products;
                        int size;
                        // The null handling matches changeProductCount: a missing cart or list
                        // gives 0.
                        if (cart != null && (products = cart.getProducts()) != null) {
                            size = products.size();
                        } else {
                            size = 0;
                        }
                        appPrefs.setBasketCount(size);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getCartProduc…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Passes the status filter and paging values straight to the API; unlike the other methods,
     * nothing here is null-checked, so a null status list reaches the API call.
     */
    public Single<OrderUserResponse> getOrders(List<Integer> statuses, int page, int pageSize, int type) {
        Single<OrderUserResponse> result = remoteRepo.getOrderUser(statuses, page, pageSize, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "remoteRepo.getOrders(sta…dSchedulers.mainThread())");
        return result;
    }
}
