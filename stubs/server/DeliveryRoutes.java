// Stands in for the shop's API server (home delivery and online payment): address suggestions and
// the delivery zone of a city (cart.json's delivery), delivery variants of the basket, the delivery
// order (awaiting payment in the orders store) and its payment status.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.ShopServer.Access;

final class DeliveryRoutes {
    private static final int PAYMENT_MINUTES = 30;
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("d MMMM, EE", new Locale("ru"));

    private final ShopServer server;
    private final CartRoutes cart;

    DeliveryRoutes(ShopServer server, CartRoutes cart) {
        this.server = server;
        this.cart = cart;
        server.route("GET", "locations/address_suggestions/{city_id}", Access.TOKEN, this::suggestions);
        server.route("POST", "locations/validate_delivery_address/{city_id}", Access.TOKEN, this::validate);
        server.route("POST", "cart/delivery_purchase_variants/{city_id}", Access.USER, this::variants);
        server.route("POST", "cart/make_order_with_delivery/{pharmacy_id}", Access.USER, this::makeOrder);
        server.route("POST", "payments/get_payment_status/{order_id}", Access.USER, this::paymentStatus);
    }

    /** {suggestions}: the city's known addresses whose every word of the query is in them. */
    private Object suggestions(Call call) {
        ShopData.City city = cart.city(call);
        String query = call.param("address");
        List<Object> list = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("[\\s,.]+");
        for (CartRoutes.Address a : cart.data.delivery.addresses) {
            if (a.cityId != city.id) continue;
            String text = a.streetAndBuilding.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= w.isEmpty() || text.contains(w);
            if (all) {
                list.add(ShopServer.obj("street_and_building", a.streetAndBuilding, "latitude", a.latitude,
                        "longitude", a.longitude, "building", a.building));
            }
        }
        return ShopServer.obj("suggestions", list);
    }

    /** {} when the address is in the city's delivery zone, else 422 DeliveryNotAvailable. */
    private Object validate(Call call) {
        ShopData.City city = cart.city(call);
        inZone(city, address(call));
        return null;
    }

    /** {variants}: per delivering pharmacy of the city, what it has of the basket, the cost and dates. */
    private Object variants(Call call) {
        ShopData.City city = cart.city(call);
        JsonObject address = address(call);
        inZone(city, address);
        String code = call.param("promocode");
        Map<Integer, Integer> basket = cart.snapshot(call.session.phone);
        List<Object> variants = new ArrayList<>();
        for (ShopData.Pharmacy p : cart.pharmacies(city)) {
            if (!p.isDeliveryAvailable) continue;
            List<CartRoutes.Line> lines = deliverable(p, basket);
            if (lines.isEmpty()) continue;
            variants.add(variant(p, lines, code, call.session));
        }
        return ShopServer.obj("variants", variants);
    }

    List<CartRoutes.Line> deliverable(ShopData.Pharmacy p, Map<Integer, Integer> basket) {
        List<CartRoutes.Line> lines = new ArrayList<>();
        for (CartRoutes.Line l : cart.lines(p, basket)) {
            if (l.item.delivery && !l.item.rx) lines.add(l);
        }
        return lines;
    }

    float deliveryCost(float productsCost) {
        return productsCost >= cart.data.delivery.freeFrom ? 0 : cart.data.delivery.cost;
    }

    float discount(String code, List<CartRoutes.Line> lines, String phone) {
        if (code == null || code.trim().isEmpty()) return 0;
        if (!"CanBeUsed".equals(cart.promoStatus(code, lines, phone))) return 0;
        return CartRoutes.round(CartRoutes.sum(lines) * cart.promocode(code).discountPercent / 100f);
    }

    Map<String, String> dates() {
        Map<String, String> dates = new LinkedHashMap<>();
        for (int d = cart.data.delivery.daysFrom; d <= cart.data.delivery.daysTo; d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            dates.put(day.toString(), day.format(LABEL));
        }
        return dates;
    }

    private Map<String, Object> variant(ShopData.Pharmacy p, List<CartRoutes.Line> lines, String code, Session session) {
        List<Object> products = new ArrayList<>();
        for (CartRoutes.Line l : lines) {
            Map<String, Object> product = CartRoutes.product(l.item, l.wanted);
            product.put("available_quantity", l.available);
            product.put("quantity", l.available);
            product.put("price", l.price);
            product.put("current_min_price", l.price);
            products.add(product);
        }
        float goods = CartRoutes.round(CartRoutes.sum(lines) - discount(code, lines, session.phone));
        float delivery = deliveryCost(goods);
        boolean whole = CartRoutes.complete(lines);
        return ShopServer.obj("pharmacy", LocationRoutes.pharmacy(p, session), "products", products,
                "availability_info", whole ? "Всё в наличии" : "Есть не всё",
                "availability_color", whole ? CartRoutes.FULL : CartRoutes.PARTIAL,
                "products_cost", goods, "delivery_cost", delivery, "total_cost", CartRoutes.round(goods + delivery),
                "total_cost_for_free_delivery", Math.max(0, CartRoutes.round(cart.data.delivery.freeFrom - goods)),
                "delivery_cost_info", "Доставка " + (int) cart.data.delivery.cost + " ₽, бесплатно от "
                        + (int) cart.data.delivery.freeFrom + " ₽",
                "delivery_variants", dates());
    }

    /**
     * {order:{id, api_key, shop_id, total_cost, time_remaining_for_payment}}: the order of what the
     * pharmacy delivers of the basket, checked as a pickup order is, left awaiting payment.
     */
    private Object makeOrder(Call call) {
        ShopData.Pharmacy p = cart.pharmacy(call.requireInt("pharmacy_id"), null);
        if (!p.isDeliveryAvailable) throw new ApiError(422, "DeliveryNotAvailable", "The pharmacy does not deliver");
        JsonObject order = CartRoutes.orderBody(call);
        String phone = call.session.phone;
        if (!order.has("address") || !order.get("address").isJsonObject()) {
            throw new ApiError(422, "MissingRequiredParams", "Missing required parameter: address");
        }
        JsonObject address = order.getAsJsonObject("address");
        inZone(server.data.city(p.cityId), address);
        String date = order.has("delivery_date") && !order.get("delivery_date").isJsonNull()
                ? order.get("delivery_date").getAsString() : null;
        if (date == null || !dates().containsKey(date)) throw ApiError.invalid("delivery_date", "not_available", date);
        List<CartRoutes.Line> lines = deliverable(p, cart.snapshot(phone));
        Map<Integer, JsonObject> sent = new LinkedHashMap<>();
        JsonArray products = order.has("products") && order.get("products").isJsonArray()
                ? order.getAsJsonArray("products") : new JsonArray();
        for (JsonElement e : products) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("id")) {
                throw new ApiError(400, "InvalidRequestData", "A product of the order has no id");
            }
            sent.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        Set<Integer> have = new HashSet<>();
        for (CartRoutes.Line l : lines) have.add(l.item.id);
        if (sent.isEmpty() || !sent.keySet().equals(have)) {
            throw new ApiError(422, "OrderNotMatchWithCart", "The order does not match the cart");
        }
        for (CartRoutes.Line l : lines) {
            JsonObject product = sent.get(l.item.id);
            if (!product.has("price") || Math.abs(product.get("price").getAsFloat() - l.price) > 0.005
                    || !product.has("quantity") || product.get("quantity").getAsInt() != l.available) {
                throw CartRoutes.changed();
            }
        }
        String code = order.has("promocode") && !order.get("promocode").isJsonNull()
                ? order.get("promocode").getAsString() : null;
        CartRoutes.Promocode promo = null;
        if (code != null && !code.trim().isEmpty()) {
            if (!"CanBeUsed".equals(cart.promoStatus(code, lines, phone))) {
                throw ApiError.invalid("promocode", "promocode_can_not_be_used", code);
            }
            promo = cart.promocode(code);
        }
        float discount = discount(code, lines, phone);
        float goods = CartRoutes.round(CartRoutes.sum(lines) - discount);
        float delivery = deliveryCost(goods);
        float total = CartRoutes.round(goods + delivery);
        if (!order.has("total_cost") || Math.abs(order.get("total_cost").getAsFloat() - total) > 0.005) {
            throw CartRoutes.changed();
        }
        Orders.Order made = new Orders.Order();
        made.phone = phone;
        made.pharmacyId = p.id;
        made.statusId = Orders.WAITING_PAYMENT;
        for (CartRoutes.Line l : lines) {
            Orders.Line line = new Orders.Line(l.item.id, l.item.name, l.price, l.available);
            line.photoUrl = l.item.photoUrl;
            made.lines.add(line);
        }
        made.discount = discount;
        made.total = total;
        made.bonusCard = cart.card(order, phone);
        made.promocode = promo == null ? null : promo.code;
        made.deliveryAddress = text(address, "street_and_building");
        made.deliveryComment = text(address, "comment");
        made.deliveryCost = delivery;
        made.onlinePayment = true;
        made.receiveDateInfo = "Доставка " + LocalDate.parse(date).format(LABEL);
        server.orders.add(made);
        cart.usePromocode(phone, promo);
        cart.take(phone, lines);
        server.note("order " + made.id + " made: delivery from pharmacy " + p.id + " to " + made.deliveryAddress
                + " on " + date + ", total " + total + ", awaiting payment");
        return ShopServer.obj("order", ShopServer.obj("id", made.id, "api_key", "test_shop_key",
                "shop_id", 100500, "total_cost", total, "time_remaining_for_payment", PAYMENT_MINUTES * 60));
    }

    /**
     * {payment_status:{paid}}: a payment token from the payment SDK pays the user's order that
     * awaits payment; without one the order stays unpaid.
     */
    private Object paymentStatus(Call call) {
        int id = call.requireInt("order_id");
        Orders.Order order = server.orders.get(call.session.phone, id);
        if (!order.onlinePayment) throw new ApiError(422, "OrderNotWaitPayment", "The order awaits no payment");
        String token = call.json != null && call.json.isJsonObject() ? text(call.json.getAsJsonObject(), "payment_token") : null;
        if (token != null && !token.trim().isEmpty() && !order.paid) {
            if (order.statusId != Orders.WAITING_PAYMENT) {
                throw new ApiError(422, "OrderNotWaitPayment", "The order awaits no payment");
            }
            server.orders.markPaid(id);
            server.note("order " + id + " paid");
        }
        return ShopServer.obj("payment_status", ShopServer.obj("paid", order.paid, "3d_security_url", null));
    }

    private static JsonObject address(Call call) {
        if (call.json == null || !call.json.isJsonObject() || !call.json.getAsJsonObject().has("address")
                || !call.json.getAsJsonObject().get("address").isJsonObject()) {
            throw new ApiError(422, "MissingRequiredParams", "Missing required parameter: address");
        }
        return call.json.getAsJsonObject().getAsJsonObject("address");
    }

    /** 422 DeliveryNotAvailable unless the address lies in the city's zone. */
    private void inZone(ShopData.City city, JsonObject address) {
        CartRoutes.Zone zone = cart.zone(city.id);
        if (!address.has("latitude") || !address.has("longitude")
                || address.get("latitude").isJsonNull() || address.get("longitude").isJsonNull()) {
            throw new ApiError(422, "DeliveryNotAvailable", "Delivery to this address is not available");
        }
        double lat = address.get("latitude").getAsDouble();
        double lon = address.get("longitude").getAsDouble();
        if (zone == null || LocationRoutes.distanceKm(lat, lon, zone.latitude, zone.longitude) > zone.radiusKm) {
            throw new ApiError(422, "DeliveryNotAvailable", "Delivery to this address is not available");
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
