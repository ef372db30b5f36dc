package app.cart.repository;

import app.prefs.AppPrefs;
import app.data.remote.api.OrderApi;

import d.c.m;

import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Cart;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Product;
import ru.pelvonor.farmakopeika.domain.models.response.CartResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CheckPromocodeResponse;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.domain.models.response.OrderUserResponse;

/**
 * Cart-changing calls also write a basket count to AppPrefs, so prefs hold the server's last
 * reported value.
 */
public final class CartUseCase {
    public final OrderApi remoteRepo;
    public final AppPrefs pref;

    /**
     * Unlike the other use cases, this constructor makes no l.e calls and stores both arguments as
     * given.
     */
    public CartUseCase(final OrderApi remoteRepo, final AppPrefs pref) {
        this.remoteRepo = remoteRepo;
        this.pref = pref;
    }

    /**
     * Stores the server's count, not quantity. Adding 2 when the server returns 5 stores 5, and a
     * null count stores 0.
     */
    public m<CountBasketResponse> addProductToCart(int productId, int quantity) {
        m<CountBasketResponse> result = remoteRepo.getBasketCount(String.valueOf(productId), String.valueOf(quantity))
                .e(new d.c.u.c_2() {
                    @Override
                    public void j(Object obj) {
                        CountBasketResponse response = (CountBasketResponse) obj;
                        AppPrefs appPrefs = pref;
                        Integer count = response.getCount();
                        appPrefs.setBasketCount(count != null ? count.intValue() : 0);
                    }
                })
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.addProductToC…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Same as addProductToCart, but the id comes from good.getId().
     */
    public m<CountBasketResponse> addGoodToCart(Good good, int quantity) {
        g0.d0.c.l.e(good, "good");
        m<CountBasketResponse> result = remoteRepo.getBasketCount(String.valueOf(good.getId()), String.valueOf(quantity))
                .e(new d.c.u.c_2() {
                    @Override
                    public void j(Object obj) {
                        CountBasketResponse response = (CountBasketResponse) obj;
                        AppPrefs appPrefs = pref;
                        Integer count = response.getCount();
                        appPrefs.setBasketCount(count != null ? count.intValue() : 0);
                    }
                })
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.addProductToC…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Stores the number of product lines, not units. 3 products with quantity 2 each store 3, and
     * a null cart or product list stores 0.
     */
    public m<CartResponse> changeProductCount(Good good, int quantity, String cityId) {
        g0.d0.c.l.e(good, "good");
        g0.d0.c.l.e(cityId, "cityId");
        m<CartResponse> result = remoteRepo.getCart(String.valueOf(good.getId()), String.valueOf(quantity), cityId)
                .e(new d.c.u.c_2() {
                    @Override
                    public void j(Object obj) {
                        CartResponse response = (CartResponse) obj;
                        AppPrefs appPrefs = pref;
                        Cart cart = response.getCart();
                        List<Product> products;
                        int size;
                        if (cart != null && (products = cart.getProducts()) != null) {
                            size = products.size();
                        } else {
                            size = 0;
                        }
                        appPrefs.setBasketCount(size);
                    }
                })
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.changeProduct…dSchedulers.mainThread())");
        return result;
    }

    public m<CheckPromocodeResponse> checkPromocode(String pharmacyId, String promocode, String type) {
        g0.d0.c.l.e(pharmacyId, "pharmacyId");
        g0.d0.c.l.e(promocode, "promocode");
        g0.d0.c.l.e(type, "type");
        m<CheckPromocodeResponse> result = remoteRepo.checkPromocode(pharmacyId, promocode, type)
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.checkPromocod…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Same count rule as changeProductCount: the list size, or 0 when cart or products is null.
     */
    public m<CartResponse> getCartProducts(String cityId) {
        g0.d0.c.l.e(cityId, "cityId");
        m<CartResponse> result = remoteRepo.getCartSummary(cityId)
                .e(new d.c.u.c_2() {
                    @Override
                    public void j(Object obj) {
                        CartResponse response = (CartResponse) obj;
                        AppPrefs appPrefs = pref;
                        Cart cart = response.getCart();
                        List<Product> products;
                        int size;
                        if (cart != null && (products = cart.getProducts()) != null) {
                            size = products.size();
                        } else {
                            size = 0;
                        }
                        appPrefs.setBasketCount(size);
                    }
                })
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getCartProduc…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Leaves the basket count untouched. statuses, page, pageSize and type go through unchanged.
     */
    public m<OrderUserResponse> getOrders(List<Integer> statuses, int page, int pageSize, int type) {
        m<OrderUserResponse> result = remoteRepo.getOrderUser(statuses, page, pageSize, type)
                .k(d.c.y.a.b)
                .h(d.c.r.b.a.a());
        g0.d0.c.l.d(result, "remoteRepo.getOrders(sta…dSchedulers.mainThread())");
        return result;
    }
}
