// Stands in for the shop's API server (orders): the order statuses, the logged-in user's orders
// and receipts (filtered by status, paged), one order, its cancellation and its review, all read
// from the orders store (server.orders).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.ShopServer.Access;

final class OrderRoutes {
    private static final int DEFAULT_LIMIT = 25;

    private final ShopServer server;

    OrderRoutes(ShopServer server) {
        this.server = server;
        server.route("GET", "orders/statuses", Access.TOKEN, this::statuses);
        server.route("GET", "orders/list", Access.USER, this::list);
        server.route("GET", "orders/get/{order_id}", Access.USER, this::get);
        server.route("GET", "orders/cancel/{order_id}", Access.USER, this::cancel);
        server.route("GET", "orders/review/{order_id}", Access.USER, this::review);
        server.route("PUT", "orders/add_review/{order_id}", Access.USER, this::addReview);
    }

    /** {statuses: [{id, name, cancelable, final}]} */
    private Object statuses(Call call) {
        List<Object> list = new ArrayList<>();
        for (Orders.Status s : server.orders.statuses) list.add(status(s));
        return ShopServer.obj("statuses", list);
    }

    /** {data: [order], links, meta: {current_page, last_page}}: the user's orders in the statuses asked for. */
    private Object list(Call call) {
        Set<Integer> wanted = new HashSet<>();
        for (String s : call.params("statuses[]")) wanted.add(toInt("statuses[]", s));
        int limit = call.param("limit") == null ? DEFAULT_LIMIT : toInt("limit", call.param("limit"));
        int page = call.param("page") == null ? 1 : toInt("page", call.param("page"));
        if (limit < 1) throw ApiError.invalid("limit", "min", String.valueOf(limit));
        if (page < 1) throw ApiError.invalid("page", "min", String.valueOf(page));
        List<Orders.Order> matching = new ArrayList<>();
        for (Orders.Order o : server.orders.list(call.session.phone)) {
            if (wanted.isEmpty() || wanted.contains(o.statusId)) matching.add(o);
        }
        if ("1".equals(call.param("sorting_by_statuses"))) {
            matching.sort((a, b) -> Integer.compare(a.statusId, b.statusId));
        }
        int lastPage = Math.max(1, (matching.size() + limit - 1) / limit);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            Orders.Order o = matching.get(i);
            data.add(ShopServer.obj("id", o.id, "type", o.type, "source", o.source, "total", o.total,
                    "created", o.created, "status", status(server.orders.status(o.statusId))));
        }
        return ShopServer.obj("data", data, "links", ShopServer.obj(),
                "meta", ShopServer.obj("current_page", page, "last_page", lastPage, "per_page", limit,
                        "total", matching.size()));
    }

    /** {order: {id, type, source, created, status, payment_data, bonus_card, pharmacy, products, ...}} */
    private Object get(Call call) {
        Orders.Order o = server.orders.get(call.session.phone, orderId(call));
        return ShopServer.obj("order", details(o, call.session));
    }

    private Object cancel(Call call) {
        Orders.Order o = server.orders.cancel(call.session.phone, orderId(call));
        server.note("order " + o.id + " cancelled");
        return null;
    }

    /** {review: {id, rating, comment, created}}, or {} while the order has none. */
    private Object review(Call call) {
        Orders.Order o = server.orders.get(call.session.phone, orderId(call));
        return o.review == null ? null : ShopServer.obj("review", review(o.review));
    }

    /** Body {review: {rating 1..5, comment}}; only once per order, and only once it is done. */
    private Object addReview(Call call) {
        int id = orderId(call);
        Orders.Order o = server.orders.get(call.session.phone, id);
        JsonElement body = call.json == null || !call.json.isJsonObject() ? null : call.json.getAsJsonObject().get("review");
        if (body == null || !body.isJsonObject()) throw ApiError.invalid("review", "required", null);
        JsonObject r = body.getAsJsonObject();
        JsonElement rating = r.get("rating");
        if (rating == null || rating.isJsonNull()) throw ApiError.invalid("review.rating", "required", null);
        int value = rating.getAsInt();
        if (value < 1 || value > 5) throw ApiError.invalid("review.rating", "between", String.valueOf(value));
        Orders.Status s = server.orders.status(o.statusId);
        if (s == null || !s.isFinal) {
            throw new ApiError(422, "OrderStatusNotFound", "The order can be reviewed once it is done");
        }
        JsonElement comment = r.get("comment");
        server.orders.review(call.session.phone, id,
                value, comment == null || comment.isJsonNull() ? null : comment.getAsString());
        server.note("order " + id + " reviewed: " + value);
        return null;
    }

    private Map<String, Object> details(Orders.Order o, Session session) {
        Map<String, Object> info = ShopServer.obj("id", o.id, "type", o.type, "source", o.source,
                "created", o.created, "status", status(server.orders.status(o.statusId)));
        if (o.onlinePayment && !o.paid && o.statusId != Orders.CANCELLED) {
            info.put("payment_data", ShopServer.obj("api_key", "test_shop_key", "id", o.id, "shop_id", 100500,
                    "total_cost", o.total, "time_remaining_for_payment",
                    Math.max(0, 3600 - (System.currentTimeMillis() / 1000 - o.created))));
        }
        if (o.bonusCard != null) info.put("bonus_card", o.bonusCard);
        for (ShopData.Pharmacy p : server.data.pharmacies) {
            if (p.id == o.pharmacyId) info.put("pharmacy", LocationRoutes.pharmacy(p, session));
        }
        List<Object> products = new ArrayList<>();
        for (Orders.Line l : o.lines) {
            products.add(ShopServer.obj("id", l.productId, "name", l.name, "price", l.price,
                    "quantity", l.quantity, "required_quantity", l.quantity, "photo_url", l.photoUrl,
                    "promotions", new ArrayList<Object>()));
        }
        info.put("products", products);
        if (o.receiveDateInfo != null) info.put("receive_date_info", o.receiveDateInfo);
        if (o.deliveryAddress != null) {
            info.put("delivery", ShopServer.obj("address", o.deliveryAddress, "comment", o.deliveryComment,
                    "cost", o.deliveryCost));
        }
        info.put("total", o.total);
        info.put("discount", o.discount);
        return info;
    }

    static Map<String, Object> status(Orders.Status s) {
        if (s == null) return null;
        return ShopServer.obj("id", s.id, "name", s.name, "cancelable", s.cancelable, "final", s.isFinal);
    }

    static Map<String, Object> review(Orders.Review r) {
        return ShopServer.obj("id", r.id, "rating", r.rating, "comment", r.comment, "created", r.created);
    }

    private static int orderId(Call call) {
        String id = call.param("order_id");
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "OrderNotFound", "Order not found");
        }
    }

    private static int toInt(String name, String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "integer", value);
        }
    }
}
