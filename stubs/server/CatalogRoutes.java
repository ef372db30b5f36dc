// Stands in for the shop's API server (catalog): categories, goods with prices and remains per
// pharmacy (goods.json), product lists with filters, ordering and paging, search, suggestions,
// barcode search, analogs, related goods, promotions and favourite products per user.
// Other route classes read the goods through CatalogRoutes.of(server).
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stubs.server.ShopServer.Access;

public final class CatalogRoutes {
    /** goods.json. */
    public static final class Goods {
        public List<Category> categories = new ArrayList<>();
        public List<Good> goods = new ArrayList<>();
        public List<Promotion> promotions = new ArrayList<>();
    }

    public static final class Category {
        public int id;
        public String name;
        public List<Category> categories = new ArrayList<>();
    }

    public static final class Good {
        public int id;
        public String name;
        public int categoryId;
        public boolean isRx;
        public String manufacturer;
        public String country;
        public String formReleasing;
        public String packaging;
        public String photoUrl;
        public List<String> barcodes = new ArrayList<>();
        /** Units in the shop's stocks (ordered to a pharmacy on demand). */
        public int stock;
        public boolean isDeliveryAvailable;
        public List<Map<String, String>> description = new ArrayList<>();
        public List<Integer> analogs = new ArrayList<>();
        public List<Integer> related = new ArrayList<>();
        public Map<String, Object> gift;
        public List<Price> prices = new ArrayList<>();
    }

    /** A good's price and remains in one pharmacy. */
    public static final class Price {
        public int pharmacyId;
        public float price;
        public Float previousPrice;
        public int remains;
    }

    public static final class Promotion {
        public int id;
        public String name;
        public String description;
        public String type;
        public String strategy;
        public int discount;
        public String dateStart;
        public String dateEnd;
        public List<Integer> productIds = new ArrayList<>();
    }

    private static final Map<ShopServer, CatalogRoutes> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());
    private static final int PROMO_PAGE = 10;
    private static final int SUGGESTIONS = 5;

    private final ShopServer server;
    public final Goods data;
    /** Favourite product ids per user phone (per session token while anonymous). */
    private final Map<String, Set<Integer>> favorites = new LinkedHashMap<>();

    CatalogRoutes(ShopServer server) {
        this.server = server;
        this.data = ShopData.load("goods.json", Goods.class);
        BY_SERVER.put(server, this);
        server.route("GET", "catalog/categories", Access.TOKEN, this::categories);
        server.route("GET", "catalog/products/{city_id}", Access.TOKEN, this::products);
        server.route("GET", "catalog/products/{city_id}/{product_id}", Access.TOKEN, this::product);
        server.route("GET", "catalog/promo_products/{city_id}", Access.TOKEN, this::promoProducts);
        server.route("GET", "catalog/search/{city_id}", Access.TOKEN, this::search);
        server.route("GET", "catalog/search_suggestions/{city_id}", Access.TOKEN, this::suggestions);
        server.route("GET", "catalog/search_by_barcode/{city_id}", Access.TOKEN, this::byBarcode);
        server.route("GET", "catalog/analogs/{city_id}/{product_id}", Access.TOKEN, this::analogs);
        server.route("GET", "catalog/related_products/{city_id}/{product_id}", Access.TOKEN, this::related);
        server.route("GET", "favorite/products/{city_id}", Access.USER, this::favoriteProducts);
        server.route("PUT", "favorite/add_product", Access.USER, this::addFavorite);
        server.route("DELETE", "favorite/delete_product", Access.USER, this::deleteFavorite);
    }

    // ---- public lookups for other route classes ----

    /** The catalog of a running server. */
    public static CatalogRoutes of(ShopServer server) {
        return BY_SERVER.get(server);
    }

    /** The good with this id, or null. */
    public Good good(int id) {
        for (Good g : data.goods) {
            if (g.id == id) return g;
        }
        return null;
    }

    /** The good with this id, or 404 ProductNotFound. */
    public Good requireGood(String id) {
        Good g = null;
        try {
            g = good(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            throw ApiError.invalid("product_id", "not_integer", id);
        }
        if (g == null) throw new ApiError(404, "ProductNotFound", "Product not found");
        return g;
    }

    /** The good's price in a pharmacy, or null when that pharmacy does not sell it. */
    public static Price price(Good g, int pharmacyId) {
        for (Price p : g.prices) {
            if (p.pharmacyId == pharmacyId) return p;
        }
        return null;
    }

    /** The good's prices in the city's pharmacies. */
    public List<Price> cityPrices(Good g, int cityId) {
        List<Price> list = new ArrayList<>();
        for (Price p : g.prices) {
            ShopData.Pharmacy ph = pharmacy(p.pharmacyId);
            if (ph != null && ph.cityId == cityId) list.add(p);
        }
        return list;
    }

    public ShopData.Pharmacy pharmacy(int id) {
        for (ShopData.Pharmacy p : server.data.pharmacies) {
            if (p.id == id) return p;
        }
        return null;
    }

    /** The lowest price among the prices with remains, else among all; null for none. */
    public static Price minPrice(List<Price> prices) {
        Price best = null;
        for (Price p : prices) {
            if (p.remains > 0 && (best == null || p.price < best.price)) best = p;
        }
        if (best != null) return best;
        for (Price p : prices) {
            if (best == null || p.price < best.price) best = p;
        }
        return best;
    }

    /** The app's Good as JSON for a city (isFavorite for the session's user). */
    public Map<String, Object> goodJson(Good g, int cityId, Session session) {
        List<Price> prices = cityPrices(g, cityId);
        Price min = minPrice(prices);
        int count = 0;
        for (Price p : prices) if (p.remains > 0) count++;
        List<Object> promos = new ArrayList<>();
        for (Promotion p : data.promotions) {
            if (p.productIds.contains(g.id)) promos.add(promotionJson(p, cityId));
        }
        Map<String, Object> json = ShopServer.obj("id", g.id, "name", g.name,
                "count_pharmacies", count, "is_delivery_available", g.isDeliveryAvailable,
                "is_rx", g.isRx, "is_isg", false,
                "current_min_price", min == null ? null : min.price,
                "previous_min_price", min == null ? null : min.previousPrice,
                "photo_url", g.photoUrl, "country", g.country, "manufacturer", g.manufacturer,
                "form_releasing", g.formReleasing, "packaging", g.packaging,
                "description", g.description, "isFavorite", isFavorite(session, g.id),
                "promotions", promos, "url", "https://shop.example/product/" + g.id);
        if (g.gift != null) json.put("gift", g.gift);
        return json;
    }

    // ---- routes ----

    private Object categories(Call call) {
        return ShopServer.obj("categories", data.categories);
    }

    /** Goods list answer {data, links, meta} for the filters of catalog/products and catalog/search. */
    private Object products(Call call) {
        int cityId = city(call);
        List<Good> goods = new ArrayList<>();
        String category = call.param("category_id");
        Set<Integer> categories = null;
        if (category != null && !category.trim().isEmpty() && !category.trim().equals("0")) {
            categories = categoryAndChildren(parseInt(call, "category_id"));
        }
        for (Good g : data.goods) {
            if (categories == null || categories.contains(g.categoryId)) goods.add(g);
        }
        return list(call, cityId, goods);
    }

    private Object search(Call call) {
        int cityId = city(call);
        String query = call.param("query");
        List<Good> goods = new ArrayList<>();
        for (Good g : data.goods) {
            if (query == null || matches(g, query)) goods.add(g);
        }
        return list(call, cityId, goods);
    }

    private Object list(Call call, int cityId, List<Good> candidates) {
        String availability = call.param("availability");
        if (availability == null) availability = "all";
        if (flag(call, "only_available")) availability = "is_available";
        if (flag(call, "available_in_stocks")) availability = "is_available_in_stocks";
        if (flag(call, "available_in_pharmacies")) availability = "is_available_in_pharmacies";
        boolean withoutRx = flag(call, "without_rx_only") || flag(call, "only_without_rx");
        boolean discount = flag(call, "has_discount_only");
        boolean gifts = flag(call, "has_gifts_only");
        Set<Integer> pharmacies = new HashSet<>();
        for (String p : call.params("pharmacies[]")) {
            try {
                pharmacies.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                throw ApiError.invalid("pharmacies[]", "not_integer", p);
            }
        }
        List<Object[]> rows = new ArrayList<>();
        for (Good g : candidates) {
            List<Price> prices = cityPrices(g, cityId);
            if (!pharmacies.isEmpty()) {
                List<Price> in = new ArrayList<>();
                for (Price p : prices) if (pharmacies.contains(p.pharmacyId) && p.remains > 0) in.add(p);
                prices = in;
            }
            if (prices.isEmpty()) continue;
            boolean inPharmacies = false;
            for (Price p : prices) if (p.remains > 0) inPharmacies = true;
            switch (availability) {
                case "is_available": if (!inPharmacies && g.stock <= 0) continue; break;
                case "is_available_in_stocks": if (g.stock <= 0) continue; break;
                case "is_available_in_pharmacies": if (!inPharmacies) continue; break;
                case "all": break;
                default: throw ApiError.invalid("availability", "unknown_value", availability);
            }
            if (withoutRx && g.isRx) continue;
            Price min = minPrice(prices);
            if (discount && (min.previousPrice == null || min.previousPrice <= min.price)) continue;
            if (gifts && g.gift == null) continue;
            rows.add(new Object[]{g, min});
        }
        int lowest = Integer.MAX_VALUE, highest = 0;
        for (Object[] r : rows) {
            float price = ((Price) r[1]).price;
            lowest = Math.min(lowest, (int) Math.floor(price));
            highest = Math.max(highest, (int) Math.ceil(price));
        }
        if (rows.isEmpty()) lowest = 0;
        String minParam = call.param("min_price"), maxParam = call.param("max_price");
        if (minParam != null || maxParam != null) {
            int from = minParam == null ? 0 : parseInt(call, "min_price");
            int to = maxParam == null ? Integer.MAX_VALUE : parseInt(call, "max_price");
            List<Object[]> inRange = new ArrayList<>();
            for (Object[] r : rows) {
                float price = ((Price) r[1]).price;
                if (price >= from && price <= to) inRange.add(r);
            }
            rows = inRange;
        }
        sort(rows, call.param("order_by"), call.param("order_direction"));
        int limit = call.param("limit") == null ? 20 : parseInt(call, "limit");
        int page = call.param("page") == null ? 1 : parseInt(call, "page");
        if (limit < 1) throw ApiError.invalid("limit", "out_of_range", call.param("limit"));
        if (page < 1) throw ApiError.invalid("page", "out_of_range", call.param("page"));
        int lastPage = Math.max(1, (rows.size() + limit - 1) / limit);
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) {
            out.add(goodJson((Good) rows.get(i)[0], cityId, call.session));
        }
        return ShopServer.obj("data", out, "links", new LinkedHashMap<>(),
                "meta", ShopServer.obj("current_page", page, "last_page", lastPage,
                        "products_min_price", lowest, "products_max_price", highest));
    }

    private static void sort(List<Object[]> rows, String orderBy, String direction) {
        Comparator<Object[]> order;
        if (orderBy == null || orderBy.isEmpty() || orderBy.equals("popularity") || orderBy.equals("popular")) {
            order = Comparator.comparingInt(r -> -totalRemains((Good) r[0]));
        } else if (orderBy.equals("price")) {
            order = Comparator.comparingDouble(r -> ((Price) r[1]).price);
        } else if (orderBy.equals("name")) {
            order = Comparator.comparing(r -> ((Good) r[0]).name.toLowerCase(Locale.ROOT));
        } else if (orderBy.equals("discount")) {
            order = Comparator.comparingDouble(r -> discountOf((Price) r[1]));
        } else {
            throw ApiError.invalid("order_by", "unknown_value", orderBy);
        }
        if ("desc".equalsIgnoreCase(direction)) order = order.reversed();
        else if (direction != null && !direction.isEmpty() && !"asc".equalsIgnoreCase(direction)) {
            throw ApiError.invalid("order_direction", "unknown_value", direction);
        }
        rows.sort(order);
    }

    private static int totalRemains(Good g) {
        int n = g.stock;
        for (Price p : g.prices) n += p.remains;
        return n;
    }

    private static double discountOf(Price p) {
        return p.previousPrice == null ? 0 : p.previousPrice - p.price;
    }

    private Object product(Call call) {
        int cityId = city(call);
        Good g = requireGood(call.require("product_id"));
        Map<String, Object> json = goodJson(g, cityId, call.session);
        List<Object> pharmacies = new ArrayList<>();
        for (Price p : cityPrices(g, cityId)) {
            if (p.remains <= 0) continue;
            Map<String, Object> ph = LocationRoutes.pharmacy(pharmacy(p.pharmacyId), call.session);
            ph.put("current_min_price", p.price);
            ph.put("previous_min_price", p.previousPrice);
            pharmacies.add(ph);
        }
        json.put("pharmacies", pharmacies);
        return ShopServer.obj("product", json);
    }

    /** {products, meta}: the goods of the running promotions that the city sells, PROMO_PAGE a page. */
    private Object promoProducts(Call call) {
        int cityId = city(call);
        int page = call.param("page") == null ? 1 : parseInt(call, "page");
        if (page < 1) throw ApiError.invalid("page", "out_of_range", call.param("page"));
        Set<Integer> ids = new LinkedHashSet<>();
        for (Promotion p : data.promotions) ids.addAll(p.productIds);
        List<Good> goods = new ArrayList<>();
        for (Integer id : ids) {
            Good g = good(id);
            if (g != null && !cityPrices(g, cityId).isEmpty()) goods.add(g);
        }
        int lastPage = Math.max(1, (goods.size() + PROMO_PAGE - 1) / PROMO_PAGE);
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PROMO_PAGE; i < Math.min(goods.size(), page * PROMO_PAGE); i++) {
            out.add(goodJson(goods.get(i), cityId, call.session));
        }
        return ShopServer.obj("products", out, "meta", ShopServer.obj("current_page", page, "last_page", lastPage));
    }

    /** {suggestions, taps, any_query_source}: names of the goods and categories the query starts a word of. */
    private Object suggestions(Call call) {
        city(call);
        String query = call.require("query");
        List<String> names = new ArrayList<>();
        for (Good g : data.goods) {
            if (names.size() < SUGGESTIONS && matches(g, query)) names.add(g.name);
        }
        List<Object> taps = new ArrayList<>();
        for (Category c : allCategories()) {
            if (wordStarts(c.name, query)) taps.add(ShopServer.obj("text", c.name, "relatedSearch", c.name));
        }
        return ShopServer.obj("suggestions", names, "taps", taps, "anyQuerySource", !names.isEmpty());
    }

    /** {products}: the city's goods with this barcode (none is an empty list). */
    private Object byBarcode(Call call) {
        int cityId = city(call);
        String barcode = call.require("barcode");
        if (!barcode.matches("\\d{8,14}")) throw ApiError.invalid("barcode", "invalid_barcode", barcode);
        List<Object> out = new ArrayList<>();
        for (Good g : data.goods) {
            if (g.barcodes.contains(barcode) && !cityPrices(g, cityId).isEmpty()) out.add(goodJson(g, cityId, call.session));
        }
        return ShopServer.obj("products", out);
    }

    private Object analogs(Call call) {
        return linked(call, requireGood(call.require("product_id")).analogs);
    }

    private Object related(Call call) {
        return linked(call, requireGood(call.require("product_id")).related);
    }

    private Object linked(Call call, List<Integer> ids) {
        int cityId = city(call);
        List<Object> out = new ArrayList<>();
        for (Integer id : ids) {
            Good g = good(id);
            if (g != null && !cityPrices(g, cityId).isEmpty()) out.add(goodJson(g, cityId, call.session));
        }
        return ShopServer.obj("products", out);
    }

    private Object favoriteProducts(Call call) {
        int cityId = city(call);
        List<Object> out = new ArrayList<>();
        for (Integer id : favoritesOf(call.session)) {
            Good g = good(id);
            if (g != null) out.add(goodJson(g, cityId, call.session));
        }
        return ShopServer.obj("products", out);
    }

    private Object addFavorite(Call call) {
        Good g = requireGood(call.require("product_id"));
        synchronized (favorites) {
            favoritesOf(call.session).add(g.id);
        }
        return null;
    }

    private Object deleteFavorite(Call call) {
        Good g = requireGood(call.require("product_id"));
        synchronized (favorites) {
            if (!favoritesOf(call.session).remove(g.id)) {
                throw new ApiError(404, "FavoriteNotFound", "Product is not in favorites");
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The ids of the user's favourite products, in the order added (live set). */
    public Set<Integer> favoritesOf(Session session) {
        String key = session.phone != null ? session.phone : "token:" + session.token;
        synchronized (favorites) {
            Set<Integer> set = favorites.get(key);
            if (set == null) favorites.put(key, set = new LinkedHashSet<>());
            return set;
        }
    }

    public boolean isFavorite(Session session, int goodId) {
        if (session == null) return false;
        synchronized (favorites) {
            return favoritesOf(session).contains(goodId);
        }
    }

    private int city(Call call) {
        int id = call.requireInt("city_id");
        if (server.data.city(id) == null) throw new ApiError(404, "CityNotFound", "City not found");
        return id;
    }

    private static int parseInt(Call call, String name) {
        String value = call.param(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "not_integer", value);
        }
    }

    private static boolean flag(Call call, String name) {
        String value = call.param(name);
        return value != null && (value.equals("1") || value.equalsIgnoreCase("true"));
    }

    private Set<Integer> categoryAndChildren(int id) {
        for (Category c : allCategories()) {
            if (c.id == id) {
                Set<Integer> ids = new HashSet<>();
                collect(c, ids);
                return ids;
            }
        }
        throw new ApiError(404, "CategoryNotFound", "Category not found");
    }

    private static void collect(Category c, Set<Integer> into) {
        into.add(c.id);
        if (c.categories != null) for (Category child : c.categories) collect(child, into);
    }

    private List<Category> allCategories() {
        List<Category> all = new ArrayList<>();
        for (Category c : data.categories) addAll(c, all);
        return all;
    }

    private static void addAll(Category c, List<Category> into) {
        into.add(c);
        if (c.categories != null) for (Category child : c.categories) addAll(child, into);
    }

    private static boolean matches(Good g, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return true;
        return g.name.toLowerCase(Locale.ROOT).contains(q)
                || (g.manufacturer != null && g.manufacturer.toLowerCase(Locale.ROOT).contains(q));
    }

    private static boolean wordStarts(String text, String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return false;
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s,.-]+")) {
            if (word.startsWith(q)) return true;
        }
        return false;
    }

    /** A promotion; a set ("set_product") also names its goods and the set's sum before and after the discount. */
    private Map<String, Object> promotionJson(Promotion p, int cityId) {
        Map<String, Object> json = ShopServer.obj("id", p.id, "active", 1, "name", p.name, "description", p.description,
                "type", p.type, "strategy", p.strategy, "discount", p.discount,
                "date_start", p.dateStart, "date_end", p.dateEnd);
        if ("set_product".equals(p.type)) {
            List<Object> products = new ArrayList<>();
            double before = 0;
            for (Integer id : p.productIds) {
                Good g = good(id);
                Price min = g == null ? null : minPrice(cityPrices(g, cityId));
                if (min == null) continue;
                before += min.price;
                products.add(ShopServer.obj("id", g.id, "name", g.name, "url", "https://shop.example/product/" + g.id,
                        "current_min_price", min.price, "previous_min_price", min.previousPrice, "photo_url", g.photoUrl));
            }
            json.put("products", products);
            json.put("total_before_discount", before);
            json.put("total_after_discount", Math.round(before * (100 - p.discount)) / 100.0);
        }
        return json;
    }
}
