// Stands in for the shop's API server (loyalty cards): the cards of the logged-in user with their
// balance, binding an existing card by an SMS code sent to the card's phone, issuing a new virtual
// card, the programme's terms and a card's transactions (by type and period, paged). Data:
// cards.json beside this file; bindings and new cards live in memory per server instance.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.ShopServer.Access;

public final class CardRoutes {
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final int CODE_TRIES = 5;
    private static final List<String> TYPES = Arrays.asList("purchase", "annulment", "adjustment", "refund");

    /** cards.json. */
    public static final class CardData {
        public List<CardRecord> cards = new ArrayList<>();
        /** The first 8 digits of an issued card's EAN-13 number. */
        public String newCardPrefix;
        public int pageSize;
        public String condition;
    }

    public static final class CardRecord {
        public long number;
        /** The phone the card was registered with (where its confirmation SMS goes). */
        public String phone;
        /** The app user (phone) the card is bound to; null while unbound. */
        public volatile String owner;
        public double balance;
        public boolean active;
        public List<Transaction> transactions = new ArrayList<>();
    }

    public static final class Transaction {
        public int id;
        /** The day of the transaction, counted back from today. */
        public int daysAgo;
        public String time;
        public String type;
        public List<Product> products = new ArrayList<>();
        public double bonusCardDebit;
        public double bonusCardCredit;
    }

    public static final class Product {
        public String sku;
        public String name;
        public double quantity;
        public double price;
    }

    private static final class PendingCode {
        final long card;
        final String code;
        final long expiresAt;
        int wrongTries;

        PendingCode(long card, String code, long expiresAt) {
            this.card = card;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final Map<ShopServer, CardRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final ShopServer server;
    private final CardData data;
    /** The codes sent for binding a card, by the caller's token. */
    private final Map<String, PendingCode> codes = new ConcurrentHashMap<>();
    private int issued;

    CardRoutes(ShopServer server) {
        this.server = server;
        this.data = ShopData.load("cards.json", CardData.class);
        server.route("GET", "cards/get", Access.USER, this::get);
        server.route("POST", "cards/add", Access.USER, this::add);
        server.route("POST", "cards/add/confirm_phone", Access.USER, this::confirm);
        server.route("GET", "cards/issue_bonus_card", Access.USER, this::issue);
        server.route("GET", "cards/condition", Access.TOKEN, this::condition);
        server.route("GET", "cards/transactions", Access.USER, this::transactions);
        INSTANCES.put(server, this);
    }

    /** The loyalty cards of a server instance (e.g. CardRoutes.of(server).cardsOf(phone)). */
    public static CardRoutes of(ShopServer server) {
        return INSTANCES.get(server);
    }

    /** The cards bound to a user (phone 7XXXXXXXXXX), in data order. */
    public List<CardRecord> cardsOf(String phone) {
        List<CardRecord> list = new ArrayList<>();
        synchronized (data) {
            for (CardRecord c : data.cards) {
                if (phone != null && phone.equals(c.owner)) list.add(c);
            }
        }
        return list;
    }

    public CardRecord card(long number) {
        synchronized (data) {
            for (CardRecord c : data.cards) {
                if (c.number == number) return c;
            }
        }
        return null;
    }

    /** {cards:[{number, balance, active}]}: the caller's cards. */
    private Object get(Call call) {
        List<Object> cards = new ArrayList<>();
        for (CardRecord c : cardsOf(call.session.phone)) {
            cards.add(ShopServer.obj("number", c.number, "balance", c.balance, "active", c.active));
        }
        return ShopServer.obj("cards", cards);
    }

    /**
     * {phone}: sends a code to the phone the card was registered with. A number that is no free card
     * is refused as the add-card screen reads it: the first validation error's text, shown as is.
     */
    private Object add(Call call) {
        CardRecord card = card(number(call));
        String value = jsonString(call, "bonus_card");
        if (card != null && call.session.phone.equals(card.owner)) {
            throw ApiError.invalid("bonus_card", "This card is already added", value);
        }
        if (card == null || card.owner != null) throw ApiError.invalid("bonus_card", "Card not found", value);
        String code = String.format("%04d", server.random.nextInt(10000));
        codes.put(call.session.token, new PendingCode(card.number, code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        server.note("sms to " + card.phone + ": card code " + code);
        return ShopServer.obj("phone", card.phone);
    }

    /** Binds the card to the caller when the code is the one sent for it. */
    private Object confirm(Call call) {
        long number = number(call);
        String code = jsonString(call, "code");
        if (code == null || code.isEmpty()) throw new ApiError(422, "MissingAuthCode", "Missing code");
        PendingCode sent = codes.get(call.session.token);
        if (sent == null || sent.card != number || sent.expiresAt < System.currentTimeMillis()
                || sent.wrongTries >= CODE_TRIES) {
            codes.remove(call.session.token);
            throw new ApiError(422, "AuthCodeExpired", "The code has expired, request a new one");
        }
        if (!code.matches("\\d+") || Integer.parseInt(code) != Integer.parseInt(sent.code)) {
            sent.wrongTries++;
            throw new ApiError(422, "InvalidAuthCode", "Wrong code");
        }
        codes.remove(call.session.token);
        CardRecord card = card(number);
        synchronized (data) {
            if (card.owner != null && !card.owner.equals(call.session.phone)) {
                throw new ApiError(404, "CardNotFound", "Card not found");
            }
            card.owner = call.session.phone;
        }
        server.note("card " + number + " bound to " + call.session.phone);
        return null;
    }

    /** {success, message}: a new active virtual card with no points, unless the caller has an active card. */
    private Object issue(Call call) {
        for (CardRecord c : cardsOf(call.session.phone)) {
            if (c.active) {
                return ShopServer.obj("success", false, "message", "У вас уже есть действующая бонусная карта " + c.number);
            }
        }
        CardRecord card = new CardRecord();
        synchronized (data) {
            issued++;
            card.number = ean13(data.newCardPrefix + String.format("%04d", issued));
            card.phone = call.session.phone;
            card.owner = call.session.phone;
            card.active = true;
            data.cards.add(card);
        }
        server.note("card " + card.number + " issued to " + call.session.phone);
        return ShopServer.obj("success", true, "message", "Карта " + card.number + " выпущена");
    }

    /** {regulations:{content}}: the programme's terms. */
    private Object condition(Call call) {
        return ShopServer.obj("regulations", ShopServer.obj("content", data.condition));
    }

    /**
     * {data, links, meta:{current_page, last_page}}: the transactions of one of the caller's cards,
     * newest first, of a transaction_type ("all" or one type) within period_from..period_to
     * (yyyy-MM-dd, both ends included, either may be absent).
     */
    private Object transactions(Call call) {
        long number;
        try {
            number = Long.parseLong(call.require("bonus_card"));
        } catch (NumberFormatException e) {
            throw ApiError.invalid("bonus_card", "not_integer", call.param("bonus_card"));
        }
        CardRecord card = card(number);
        if (card == null || !call.session.phone.equals(card.owner)) {
            throw new ApiError(404, "CardNotFound", "Card not found");
        }
        String type = call.param("transaction_type");
        if (type == null || type.isEmpty()) type = "all";
        if (!type.equals("all") && !TYPES.contains(type)) {
            throw ApiError.invalid("transaction_type", "invalid_value", type);
        }
        LocalDate from = date(call, "period_from");
        LocalDate to = date(call, "period_to");
        if (from != null && to != null && from.isAfter(to)) {
            throw ApiError.invalid("period_to", "before_period_from", call.param("period_to"));
        }
        int page = 1;
        if (call.param("page") != null) page = call.requireInt("page");
        if (page < 1) throw ApiError.invalid("page", "out_of_range", call.param("page"));

        LocalDate today = LocalDate.now();
        List<Transaction> found = new ArrayList<>();
        for (Transaction t : card.transactions) {
            LocalDate day = today.minusDays(t.daysAgo);
            if (!type.equals("all") && !type.equals(t.type)) continue;
            if (from != null && day.isBefore(from)) continue;
            if (to != null && day.isAfter(to)) continue;
            found.add(t);
        }
        found.sort((a, b) -> a.daysAgo != b.daysAgo ? Integer.compare(a.daysAgo, b.daysAgo) : b.time.compareTo(a.time));
        int size = data.pageSize;
        int lastPage = Math.max(1, (found.size() + size - 1) / size);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(transaction(found.get(i), today));
        }
        return ShopServer.obj("data", rows, "links", ShopServer.obj(),
                "meta", ShopServer.obj("current_page", page, "last_page", lastPage, "total", found.size()));
    }

    private static Map<String, Object> transaction(Transaction t, LocalDate today) {
        List<Object> products = new ArrayList<>();
        double total = 0;
        for (Product p : t.products) {
            double sum = Math.round(p.price * p.quantity * 100) / 100.0;
            total += sum;
            products.add(ShopServer.obj("sku", p.sku, "name", p.name, "quantity", p.quantity,
                    "price", p.price, "total_price", sum));
        }
        return ShopServer.obj("id", t.id, "date", today.minusDays(t.daysAgo) + " " + t.time, "type", t.type,
                "products", products, "total_products_price", Math.round(total * 100) / 100.0,
                "bonus_card_debit", t.bonusCardDebit, "bonus_card_credit", t.bonusCardCredit);
    }

    private static LocalDate date(Call call, String name) {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return LocalDate.parse(value.trim());
        } catch (DateTimeParseException e) {
            throw ApiError.invalid(name, "invalid_date", value);
        }
    }

    private static long number(Call call) {
        String value = jsonString(call, "bonus_card");
        if (value == null || value.isEmpty()) {
            throw new ApiError(422, "MissingRequiredParams", "Missing required parameter: bonus_card");
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.invalid("bonus_card", "not_integer", value);
        }
    }

    /** A value of the JSON body (or a form parameter) as text; numbers without a fraction part. */
    private static String jsonString(Call call, String name) {
        if (call.json != null && call.json.isJsonObject()) {
            JsonObject body = call.json.getAsJsonObject();
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
                return e.getAsBigDecimal().stripTrailingZeros().toPlainString();
            }
            return e.getAsString().trim();
        }
        String p = call.param(name);
        return p == null ? null : p.trim();
    }

    /** The 12 digits given and their EAN-13 check digit. */
    static long ean13(String twelve) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelve.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return Long.parseLong(twelve + (10 - sum % 10) % 10);
    }
}
