/*
 * Turns a list of Product objects into new Good objects, one for each product in order, by copying
 * fields one by one. Products with no count get a default of 1.
 */
package app.goods.mapper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.Product;

public final class GoodsMapper {

    public static final List<Good> mapToGoods(List<Product> products) {
        // A null list fails at once with an exception naming products instead of failing inside
        // the loop.
        Intrinsics.checkNotNullParameter(products, "products");
        // A new list is built on every call, so an empty input returns an empty list, not the
        // input.
        ArrayList<Good> goods = new ArrayList<>();
        for (Product product : products) {
            Good good = new Good();
            good.setId(product.getId());
            good.setName(product.getName());
            good.setExpirationDate(product.getExpirationDate());
            good.setCountPharmacies(product.getCountPharmacies());
            good.setDeliveryAvailable(product.isDeliveryAvailable());
            good.setRx(product.isRx());
            good.setMinPrice(product.getMinPrice());
            good.setPreviousMinPrice(product.getPreviousMinPrice());
            good.setPhotoUrl(product.getPhotoUrl());
            good.setGift(product.getGift());
            // A null count becomes 1 while any other value is copied. For example a count of 3
            // stays 3 and an absent count gives 1.
            Integer count = product.getCount();
            good.setCount(count != null ? count.intValue() : 1);
            good.setPromotions(product.getPromotions());
            goods.add(good);
        }
        return goods;
    }
}
