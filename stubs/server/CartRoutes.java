// Stands in for the shop's API server (the basket and pickup orders): each user's basket kept in
// memory, what each pharmacy of a city has of it and at what price (the catalog's), promocodes,
// and make_order, which checks the order against the basket and adds it to the orders store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.ShopServer.Access;

public final class CartRoutes {
    static final String FULL = "#4CAF50";
    static final String PARTIAL = "#FF9800";

    /** cart.json. */
    public static final class CartData {
        public int reservationDays;
        public List<Promocode> promocodes = new ArrayList<>();
        public Delivery delivery;
    }

    public static final class Promocode {
        public String code;
        public int discountPercent;
        public String validUntil;
        public float minTotal;
    }

    public static final class Delivery {
        public float cost;
        public float freeFrom;
        public int daysFrom;
        public int daysTo;
        public List<Zone> zones = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
    }

    public static final class Zone {
        public int cityId;
        public double latitude;
        public double longitude;
        public double radiusKm;
    }

    public static final class Address {
        public int cityId;
        public String streetAndBuilding;
        public String building;
        public double latitude;
        public double longitude;
    }

    /** A good of the catalog as the basket sees it. */
    static final class Item {
        int id;
        String name;
        String photoUrl;
        boolean rx;
        boolean delivery;
    }

    /** One line of what a pharmacy can give of the basket. */
    static final class Line {
        Item item;
        int wanted;
        int available;
        float price;
    }

    private static final Map<ShopServer, CartRoutes> BY_SERVER =
            Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final ShopServer server;
    final CartData data;
    /** Each user's basket: good id -> quantity, in the order added. */
    private final Map<String, Map<Integer, Integer>> baskets = new ConcurrentHashMap<>();
    /** The promocodes each user has ordered with. */
    private final Map<String, Set<String>> usedPromocodes = new ConcurrentHashMap<>();

    CartRoutes(ShopServer server) {
        this.server = server;
        this.data = ShopData.load("cart.json", CartData.class);
        BY_SERVER.put(server, this);
        server.route("GET", "cart/products/{city_id}", Access.USER, this::products);
        server.route("POST", "cart/add_product", Access.USER, this::addProduct);
        server.route("PUT", "cart/change_product_quantity", Access.USER, this::changeQuantity);
        server.route("DELETE", "cart/delete_product", Access.USER, this::deleteProduct);
        server.route("GET", "cart/purchase_variants/{city_id}", Access.USER, this::purchaseVariants);
        server.route("GET", "cart/purchase_variant/{city_id}/{pharmacy_id}", Access.USER, this::purchaseVariant);
        server.route("POST", "cart/check_promocode_new/{pharmacy_id}", Access.USER, this::checkPromocode);
        server.route("POST", "cart/make_order/{pharmacy_id}", Access.USER, this::makeOrder);
        new DeliveryRoutes(server, this);
    }

    /** The basket routes of a running server. */
    public static CartRoutes of(ShopServer server) {
        return BY_SERVER.get(server);
    }

    // --- the basket ---

    /** The user's basket (good id -> quantity), live. */
    public Map<Integer, Integer> basket(String phone) {
        return baskets.computeIfAbsent(phone, p -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** {cart}: the basket with each good's lowest price in the city's pharmacies. */
    private Object products(Call call) {
        return ShopServer.obj("cart", cart(call.session.phone, city(call)));
    }

    /** {count_products_in_cart}: adds quantity of the good to the basket. */
    private Object addProduct(Call call) {
        int id = call.requireInt("product_id");
        int quantity = quantity(call);
        item(id);
        Map<Integer, Integer> basket = basket(call.session.phone);
        synchronized (basket) {
            Integer had = basket.get(id);
            basket.put(id, (had == null ? 0 : had) + quantity);
            return ShopServer.obj("count_products_in_cart", basket.size());
        }
    }

    /** {cart}: sets the good's quantity (0 removes it). */
    private Object changeQuantity(Call call) {
        int id = call.requireInt("product_id");
        String raw = call.require("quantity");
        int quantity;
        try {
            quantity = Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            throw ApiError.invalid("quantity", "not_integer", raw);
        }
        if (quantity < 0) throw ApiError.invalid("quantity", "out_of_range", raw);
        ShopData.City city = city(call);
        Map<Integer, Integer> basket = basket(call.session.phone);
        synchronized (basket) {
            if (!basket.containsKey(id)) throw notInCart();
            if (quantity == 0) basket.remove(id); else basket.put(id, quantity);
        }
        return ShopServer.obj("cart", cart(call.session.phone, city));
    }

    /** {cart}: removes the good. */
    private Object deleteProduct(Call call) {
        int id = call.requireInt("product_id");
        ShopData.City city = city(call);
        Map<Integer, Integer> basket = basket(call.session.phone);
        if (basket.remove(id) == null) throw notInCart();
        return ShopServer.obj("cart", cart(call.session.phone, city));
    }

    private static ApiError notInCart() {
        return new ApiError(404, "ProductNotFoundInCart", "The product is not in the cart");
    }

    private static int quantity(Call call) {
        int quantity = call.requireInt("quantity");
        if (quantity < 1) throw ApiError.invalid("quantity", "out_of_range", call.param("quantity"));
        return quantity;
    }

    Map<String, Object> cart(String phone, ShopData.City city) {
        List<Object> products = new ArrayList<>();
        float total = 0;
        boolean anyRx = false;
        for (Map.Entry<Integer, Integer> e : snapshot(phone).entrySet()) {
            Item item = item(e.getKey());
            Float min = null;
            int pharmacies = 0;
            for (ShopData.Pharmacy p : pharmacies(city)) {
                if (stock(p.id, item.id) <= 0) continue;
                pharmacies++;
                float price = price(p.id, item);
                if (min == null || price < min) min = price;
            }
            Map<String, Object> product = product(item, e.getValue());
            product.put("current_min_price", min);
            product.put("count_pharmacies", pharmacies);
            products.add(product);
            if (min != null) total += min * e.getValue();
            anyRx |= item.rx;
        }
        boolean delivery = false;
        for (ShopData.Pharmacy p : pharmacies(city)) delivery |= p.isDeliveryAvailable;
        delivery &= zone(city.id) != null;
        return ShopServer.obj("products", products,
                "delivery", ShopServer.obj("is_available", delivery, "is_rx_products_available", false),
                "min_total", round(total), "discount", null);
    }

    Map<Integer, Integer> snapshot(String phone) {
        Map<Integer, Integer> basket = basket(phone);
        synchronized (basket) {
            return new LinkedHashMap<>(basket);
        }
    }

    static Map<String, Object> product(Item item, int count) {
        return ShopServer.obj("id", item.id, "name", item.name, "photo_url", item.photoUrl,
                "is_rx", item.rx, "is_delivery_available", item.delivery,
                "required_quantity", count, "promotions", new ArrayList<>());
    }

    // --- purchase variants ---

    /** {variants, meta}: per pharmacy of the city, what it has of the basket; filter narrows them. */
    private Object purchaseVariants(Call call) {
        ShopData.City city = city(call);
        String filter = call.param("filter");
        Map<Integer, Integer> basket = snapshot(call.session.phone);
        List<Object> all = new ArrayList<>();
        List<Object> full = new ArrayList<>();
        List<Object> shown = new ArrayList<>();
        for (ShopData.Pharmacy p : pharmacies(city)) {
            if (!p.isReservationAvailable) continue;
            List<Line> lines = lines(p, basket);
            if (lines.isEmpty()) continue;
            Map<String, Object> v = variant(p, lines, null, call.session);
            all.add(v);
            // all of the basket: every good of it, each in full
            if (complete(lines) && lines.size() == basket.size()) full.add(v);
        }
        if (filter == null || filter.isEmpty() || "where_can_make_order".equals(filter)) shown = all;
        else if ("all_in_stock".equals(filter)) shown = full;
        else throw ApiError.invalid("filter", "unknown_filter", filter);
        List<Object> filters = new ArrayList<>();
        filters.add(ShopServer.obj("code", "where_can_make_order", "name", "Где можно заказать", "count_variants", all.size()));
        filters.add(ShopServer.obj("code", "all_in_stock", "name", "Всё в наличии", "count_variants", full.size()));
        return ShopServer.obj("variants", shown, "meta", ShopServer.obj("filters", filters));
    }

    /** {variants:[one], meta}: the pharmacy's variant with the promocode's discount, if it applies. */
    private Object purchaseVariant(Call call) {
        ShopData.City city = city(call);
        ShopData.Pharmacy p = pharmacy(call.requireInt("pharmacy_id"), city);
        List<Line> lines = lines(p, snapshot(call.session.phone));
        if (lines.isEmpty()) throw new ApiError(422, "NotMatchWithCart", "The pharmacy has none of the goods in the cart");
        String code = call.param("promocode");
        Promocode promo = null;
        if (code != null && !code.trim().isEmpty() && "CanBeUsed".equals(promoStatus(code, lines, call.session.phone))) {
            promo = promocode(code);
        }
        List<Object> variants = new ArrayList<>();
        variants.add(variant(p, lines, promo, call.session));
        return ShopServer.obj("variants", variants, "meta", ShopServer.obj("filters", new ArrayList<>()));
    }

    List<Line> lines(ShopData.Pharmacy p, Map<Integer, Integer> basket) {
        List<Line> lines = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : basket.entrySet()) {
            Item item = item(e.getKey());
            int stock = stock(p.id, item.id);
            if (stock <= 0) continue;
            Line l = new Line();
            l.item = item;
            l.wanted = e.getValue();
            l.available = Math.min(stock, e.getValue());
            l.price = price(p.id, item);
            lines.add(l);
        }
        return lines;
    }

    static boolean complete(List<Line> lines) {
        for (Line l : lines) if (l.available < l.wanted) return false;
        return true;
    }

    static float sum(List<Line> lines) {
        float sum = 0;
        for (Line l : lines) sum += l.price * l.available;
        return round(sum);
    }

    Map<String, Object> variant(ShopData.Pharmacy p, List<Line> lines, Promocode promo, Session session) {
        List<Object> products = new ArrayList<>();
        boolean whole = complete(lines) && lines.size() == snapshot(session.phone).size();
        for (Line l : lines) {
            Map<String, Object> product = product(l.item, l.wanted);
            product.put("available_quantity", l.available);
            product.put("price", l.price);
            product.put("current_min_price", l.price);
            List<Object> offers = new ArrayList<>();
            offers.add(ShopServer.obj("price", l.price, "quantity", l.available, "seller_id", p.id, "type", "pharmacy"));
            product.put("offers", offers);
            products.add(product);
        }
        float before = sum(lines);
        float discount = promo == null ? 0 : round(before * promo.discountPercent / 100f);
        float after = round(before - discount);
        String until = LocalDate.now().plusDays(data.reservationDays).toString();
        return ShopServer.obj("pharmacy", LocationRoutes.pharmacy(p, session), "products", products,
                "availability_info", whole ? "Всё в наличии" : "Есть не всё",
                "availability_color", whole ? FULL : PARTIAL,
                "total_cost", after, "total_info_cost_before", before,
                "total_info_discount", discount, "total_info_cost_after", after,
                // all of it is in the pharmacy now: one order, nothing to wait for
                "firstOrder", products, "secondOrder", new ArrayList<>(),
                "date_first_order_end", until, "date_end", until);
    }

    // --- promocodes ---

    /** {status}: CanBeUsed, NotFound, Used or CanNotBeUsedForCurrentOrder (expired, too small an order). */
    private Object checkPromocode(Call call) {
        String code = call.require("promocode");
        String type = call.require("type");
        if (!"reservation".equals(type) && !"delivery".equals(type)) throw ApiError.invalid("type", "unknown_type", type);
        ShopData.Pharmacy p = pharmacy(call.requireInt("pharmacy_id"), null);
        List<Line> lines = lines(p, snapshot(call.session.phone));
        return ShopServer.obj("status", promoStatus(code, lines, call.session.phone));
    }

    Promocode promocode(String code) {
        for (Promocode p : data.promocodes) if (p.code.equalsIgnoreCase(code.trim())) return p;
        return null;
    }

    String promoStatus(String code, List<Line> lines, String phone) {
        Promocode promo = promocode(code);
        if (promo == null) return "NotFound";
        Set<String> used = usedPromocodes.get(phone);
        if (used != null && used.contains(promo.code)) return "Used";
        if (LocalDate.parse(promo.validUntil).isBefore(LocalDate.now())) return "CanNotBeUsedForCurrentOrder";
        if (lines.isEmpty() || sum(lines) < promo.minTotal) return "CanNotBeUsedForCurrentOrder";
        return "CanBeUsed";
    }

    void usePromocode(String phone, Promocode promo) {
        if (promo != null) usedPromocodes.computeIfAbsent(phone, k -> ConcurrentHashMap.newKeySet()).add(promo.code);
    }

    // --- the pickup order ---

    /**
     * {info, orders}: the order must list exactly what the pharmacy has of the basket
     * (NotMatchWithCart), at today's prices and quantities and total (PricesAndRemainsHasBeenChanged);
     * it goes into the orders store and its goods leave the basket.
     */
    private Object makeOrder(Call call) {
        ShopData.Pharmacy p = pharmacy(call.requireInt("pharmacy_id"), null);
        if (!p.isReservationAvailable) throw new ApiError(404, "PharmacyNotFound", "The pharmacy takes no orders");
        JsonObject order = orderBody(call);
        String phone = call.session.phone;
        List<Line> lines = lines(p, snapshot(phone));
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
        for (Line l : lines) have.add(l.item.id);
        if (sent.isEmpty() || !sent.keySet().equals(have)) {
            throw new ApiError(422, "NotMatchWithCart", "The order does not match the cart");
        }
        for (Line l : lines) {
            JsonObject product = sent.get(l.item.id);
            int quantity = 0;
            JsonArray offers = product.has("offers") && product.get("offers").isJsonArray()
                    ? product.getAsJsonArray("offers") : new JsonArray();
            for (JsonElement o : offers) {
                JsonObject offer = o.getAsJsonObject();
                if (!offer.has("price") || Math.abs(offer.get("price").getAsFloat() - l.price) > 0.005) throw changed();
                quantity += offer.has("quantity") ? offer.get("quantity").getAsInt() : 0;
            }
            if (quantity != l.available) throw changed();
        }
        String code = order.has("promocode") && !order.get("promocode").isJsonNull()
                ? order.get("promocode").getAsString() : null;
        Promocode promo = null;
        if (code != null && !code.trim().isEmpty()) {
            if (!"CanBeUsed".equals(promoStatus(code, lines, phone))) {
                throw ApiError.invalid("promocode", "promocode_can_not_be_used", code);
            }
            promo = promocode(code);
        }
        float before = sum(lines);
        float discount = promo == null ? 0 : round(before * promo.discountPercent / 100f);
        float total = round(before - discount);
        if (!order.has("total_cost") || Math.abs(order.get("total_cost").getAsFloat() - total) > 0.005) throw changed();
        Long card = card(order, phone);

        Orders.Order made = new Orders.Order();
        made.phone = phone;
        made.pharmacyId = p.id;
        made.statusId = Orders.ACCEPTED;
        for (Line l : lines) {
            Orders.Line line = new Orders.Line(l.item.id, l.item.name, l.price, l.available);
            line.photoUrl = l.item.photoUrl;
            made.lines.add(line);
        }
        made.discount = discount;
        made.total = total;
        made.bonusCard = card;
        made.promocode = promo == null ? null : promo.code;
        made.receiveDateInfo = "Можно забрать до " + LocalDate.now().plusDays(data.reservationDays);
        server.orders.add(made);
        usePromocode(phone, promo);
        take(phone, lines);
        server.note("order " + made.id + " made: pharmacy " + p.id + ", " + made.lines.size()
                + " goods, total " + total + (card == null ? "" : ", card " + card)
                + (promo == null ? "" : ", promocode " + promo.code));
        List<Object> orders = new ArrayList<>();
        orders.add(ShopServer.obj("id", made.id, "status", server.orders.status(made.statusId).name));
        return ShopServer.obj("info", "Заказ №" + made.id + " принят", "orders", orders);
    }

    /** The order's bonus_card: null, or one of the user's cards (else 404 CardNotFound). */
    Long card(JsonObject order, String phone) {
        if (!order.has("bonus_card") || order.get("bonus_card").isJsonNull()) return null;
        long number = order.get("bonus_card").getAsLong();
        for (CardRoutes.CardRecord c : CardRoutes.of(server).cardsOf(phone)) {
            if (c.number == number) return number;
        }
        throw new ApiError(404, "CardNotFound", "The bonus card is not the user's");
    }

    static ApiError changed() {
        return new ApiError(422, "PricesAndRemainsHasBeenChanged", "Prices or remains have changed");
    }

    static JsonObject orderBody(Call call) {
        if (call.json == null || !call.json.isJsonObject() || !call.json.getAsJsonObject().has("order")
                || !call.json.getAsJsonObject().get("order").isJsonObject()) {
            throw new ApiError(400, "InvalidRequestData", "The request has no order");
        }
        return call.json.getAsJsonObject().getAsJsonObject("order");
    }

    /** Removes the ordered quantities from the basket (what was all ordered leaves it). */
    void take(String phone, List<Line> lines) {
        Map<Integer, Integer> basket = basket(phone);
        synchronized (basket) {
            for (Line l : lines) {
                Integer had = basket.get(l.item.id);
                if (had == null) continue;
                if (had <= l.available) basket.remove(l.item.id); else basket.put(l.item.id, had - l.available);
            }
        }
    }

    // --- data ---

    ShopData.City city(Call call) {
        int id = call.requireInt("city_id");
        ShopData.City city = server.data.city(id);
        if (city == null) throw new ApiError(404, "CityNotFound", "City not found");
        return city;
    }

    List<ShopData.Pharmacy> pharmacies(ShopData.City city) {
        List<ShopData.Pharmacy> list = new ArrayList<>();
        for (ShopData.Pharmacy p : server.data.pharmacies) if (p.cityId == city.id) list.add(p);
        return list;
    }

    ShopData.Pharmacy pharmacy(int id, ShopData.City city) {
        for (ShopData.Pharmacy p : server.data.pharmacies) {
            if (p.id == id && (city == null || p.cityId == city.id)) return p;
        }
        throw new ApiError(404, "PharmacyNotFound", "Pharmacy not found");
    }

    /** The remains of the good in the pharmacy (the catalog's), 0 when it sells none. */
    int stock(int pharmacyId, int goodId) {
        CatalogRoutes.Price price = CatalogRoutes.price(catalog().good(goodId), pharmacyId);
        return price == null ? 0 : price.remains;
    }

    float price(int pharmacyId, Item item) {
        CatalogRoutes.Price price = CatalogRoutes.price(catalog().good(item.id), pharmacyId);
        return price == null ? 0 : round(price.price);
    }

    Zone zone(int cityId) {
        for (Zone z : data.delivery.zones) if (z.cityId == cityId) return z;
        return null;
    }

    static float round(float v) {
        return Math.round(v * 100) / 100f;
    }

    CatalogRoutes catalog() {
        return CatalogRoutes.of(server);
    }

    /** The catalog's good, or 404 ProductNotFound. */
    Item item(int id) {
        CatalogRoutes.Good g = catalog().requireGood(String.valueOf(id));
        Item item = new Item();
        item.id = g.id;
        item.name = g.name;
        item.photoUrl = g.photoUrl;
        item.rx = g.isRx;
        item.delivery = g.isDeliveryAvailable;
        return item;
    }
}
