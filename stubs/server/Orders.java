// Stands in for the shop's API server (the orders store): each user's orders and receipts, kept
// in memory per server instance. Seeded from orders.json; the cart's make_order adds to it
// (server.orders.add(...)), the orders routes list, show, cancel and review them.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Orders {
    /** Status ids as orders.json lists them. */
    public static final int ACCEPTED = 1;
    public static final int ASSEMBLING = 2;
    public static final int WAITING_PAYMENT = 3;
    public static final int READY = 4;
    public static final int RECEIVED = 5;
    public static final int CANCELLED = 6;

    public static final class Status {
        public int id;
        public String name;
        public boolean cancelable;
        public boolean isFinal;
    }

    /** A goods line of an order. */
    public static final class Line {
        public int productId;
        public String name;
        public float price;
        public int quantity;
        public String photoUrl;

        public Line() {
        }

        public Line(int productId, String name, float price, int quantity) {
            this.productId = productId;
            this.name = name;
            this.price = price;
            this.quantity = quantity;
        }
    }

    public static final class Review {
        public int id;
        public int rating;
        public String comment;
        public long created;
    }

    public static final class Order {
        public int id;
        /** The user's phone (11 digits, "7..."). */
        public String phone;
        /** "order" or "check" (a receipt of a purchase in a pharmacy). */
        public String type = "order";
        /** "app", "www", "call_center" or "pharmacy". */
        public String source = "app";
        public int statusId = ACCEPTED;
        public int pharmacyId;
        public List<Line> lines = new ArrayList<>();
        public float total;
        public float discount;
        public Long bonusCard;
        public String promocode;
        /** Home delivery: the address, comment and cost; null for a pickup order. */
        public String deliveryAddress;
        public String deliveryComment;
        public Float deliveryCost;
        /** Paid online (a delivery order); unpaid ones show their payment data. */
        public boolean onlinePayment;
        public boolean paid;
        public String receiveDateInfo;
        /** Unix time, seconds. */
        public long created;
        public Review review;
    }

    private static final class Seed {
        List<Status> statuses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    public final List<Status> statuses;
    private final Map<Integer, Order> byId = new LinkedHashMap<>();
    private int nextId = 1000;
    private int nextReviewId = 1;

    public Orders() {
        Seed seed = ShopData.load("orders.json", Seed.class);
        statuses = Collections.unmodifiableList(seed.statuses);
        long now = System.currentTimeMillis() / 1000;
        for (Order o : seed.orders) {
            // Seeded times are given as seconds before the server started.
            o.created = now - o.created;
            if (o.review != null && o.review.created == 0) o.review.created = o.created;
            byId.put(o.id, o);
            nextId = Math.max(nextId, o.id + 1);
        }
    }

    public Status status(int id) {
        for (Status s : statuses) if (s.id == id) return s;
        return null;
    }

    /** Stores a new order: gives it an id and the created time (when unset); returns it. */
    public synchronized Order add(Order order) {
        if (order.phone == null) throw new IllegalArgumentException("order without a phone");
        order.id = nextId++;
        if (order.created == 0) order.created = System.currentTimeMillis() / 1000;
        if (order.total == 0) {
            float sum = 0;
            for (Line l : order.lines) sum += l.price * l.quantity;
            if (order.deliveryCost != null) sum += order.deliveryCost;
            order.total = sum - order.discount;
        }
        byId.put(order.id, order);
        return order;
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> list(String phone) {
        List<Order> mine = new ArrayList<>();
        for (Order o : byId.values()) if (o.phone.equals(phone)) mine.add(o);
        mine.sort((a, b) -> a.created != b.created ? Long.compare(b.created, a.created) : Integer.compare(b.id, a.id));
        return mine;
    }

    /** The user's order, or 404 OrderNotFound. */
    public synchronized Order get(String phone, int id) {
        Order o = byId.get(id);
        if (o == null || !o.phone.equals(phone)) {
            throw new ApiError(404, "OrderNotFound", "Order not found");
        }
        return o;
    }

    /** Cancels the user's order, or 422 CancellationImpossible once it is done or on its way. */
    public synchronized Order cancel(String phone, int id) {
        Order o = get(phone, id);
        Status s = status(o.statusId);
        if (!"order".equals(o.type) || s == null || !s.cancelable) {
            throw new ApiError(422, "CancellationImpossible", "The order can no longer be cancelled");
        }
        o.statusId = CANCELLED;
        return o;
    }

    /** Sets the status of an order (e.g. a test moving it on). */
    public synchronized void setStatus(int id, int statusId) {
        Order o = byId.get(id);
        if (o == null || status(statusId) == null) throw new IllegalArgumentException(id + " -> " + statusId);
        o.statusId = statusId;
    }

    /** Marks the order paid (the online payment went through): it moves on from waiting payment. */
    public synchronized void markPaid(int id) {
        Order o = byId.get(id);
        if (o == null) throw new IllegalArgumentException("no order " + id);
        o.paid = true;
        if (o.statusId == WAITING_PAYMENT) o.statusId = ACCEPTED;
    }

    /** Adds the review of a finished order, or 422 OrderReviewAlreadyExists. */
    public synchronized Review review(String phone, int id, int rating, String comment) {
        Order o = get(phone, id);
        if (o.review != null) {
            throw new ApiError(422, "OrderReviewAlreadyExists", "The order has already been reviewed");
        }
        Review r = new Review();
        r.id = nextReviewId++;
        r.rating = rating;
        r.comment = comment;
        r.created = System.currentTimeMillis() / 1000;
        o.review = r;
        return r;
    }
}
