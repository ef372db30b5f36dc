package ru.pelvonor.farmakopeika.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.ShopServer;

/** The stub server's basket, pickup and delivery rules over HTTP (no app). */
public class CartServerTest {
    private ShopServer server;
    private String token;
    private int status;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        token = call("GET", "authorization/get_access_token?device_os=1&identifier=test", null).get("token").getAsString();
        logIn("79161234567");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void quantityChangesAndTotals() throws Exception {
        call("POST", "cart/add_product?product_id=1001&quantity=1", null);
        JsonObject count = call("POST", "cart/add_product?product_id=2001&quantity=1", null);
        assertEquals(2, count.get("count_products_in_cart").getAsInt());
        JsonObject cart = call("GET", "cart/products/1", null).getAsJsonObject("cart");
        // the lowest prices in Moscow's pharmacies with remains: 45 + 149
        assertEquals(194f, cart.get("min_total").getAsFloat(), 0.001);
        cart = call("PUT", "cart/change_product_quantity?product_id=1001&quantity=3&city_id=1", null).getAsJsonObject("cart");
        assertEquals(3, cart.getAsJsonArray("products").get(0).getAsJsonObject().get("required_quantity").getAsInt());
        assertEquals(45 * 3 + 149f, cart.get("min_total").getAsFloat(), 0.001);
        cart = call("DELETE", "cart/delete_product?product_id=2001&city_id=1", null).getAsJsonObject("cart");
        assertEquals(1, cart.getAsJsonArray("products").size());
        assertEquals(135f, cart.get("min_total").getAsFloat(), 0.001);
        JsonObject error = call("DELETE", "cart/delete_product?product_id=2001&city_id=1", null);
        assertEquals(404, status);
        assertEquals("ProductNotFoundInCart", error.get("error").getAsString());
    }

    @Test
    public void purchaseVariantsTellWhatEachPharmacyHas() throws Exception {
        call("POST", "cart/add_product?product_id=1001&quantity=5", null);
        JsonObject answer = call("GET", "cart/purchase_variants/1?filter=where_can_make_order", null);
        JsonArray variants = answer.getAsJsonArray("variants");
        // 101 and 102 take orders and have it; 103 takes none
        assertEquals(2, variants.size());
        JsonObject at102 = variant(variants, 102);
        assertEquals(3, at102.getAsJsonArray("products").get(0).getAsJsonObject().get("available_quantity").getAsInt());
        assertEquals(144f, at102.get("total_cost").getAsFloat(), 0.001);
        assertEquals(1, call("GET", "cart/purchase_variants/1?filter=all_in_stock", null).getAsJsonArray("variants").size());
    }

    @Test
    public void aPromocodeIsAcceptedOrRefused() throws Exception {
        call("POST", "cart/add_product?product_id=1101&quantity=1", null);
        assertEquals("CanBeUsed", promo("ZDOROVYE10"));
        assertEquals("NotFound", promo("NOSUCHCODE"));
        assertEquals("CanNotBeUsedForCurrentOrder", promo("LETO2020"));
        assertEquals("CanNotBeUsedForCurrentOrder", promo("BIG500"));
        JsonObject v = call("GET", "cart/purchase_variant/1/101?promocode=ZDOROVYE10", null)
                .getAsJsonArray("variants").get(0).getAsJsonObject();
        assertEquals(480f, v.get("total_info_cost_before").getAsFloat(), 0.001);
        assertEquals(48f, v.get("total_info_discount").getAsFloat(), 0.001);
        assertEquals(432f, v.get("total_cost").getAsFloat(), 0.001);
        JsonObject made = call("POST", "cart/make_order/101", order(v, "ZDOROVYE10", null));
        assertEquals(200, status);
        assertTrue(made.toString(), made.getAsJsonArray("orders").size() == 1);
        call("POST", "cart/add_product?product_id=1101&quantity=1", null);
        assertEquals("Used", promo("ZDOROVYE10"));
    }

    @Test
    public void anOrderThatNoLongerMatchesTheBasketIsRefused() throws Exception {
        call("POST", "cart/add_product?product_id=1001&quantity=1", null);
        call("POST", "cart/add_product?product_id=2001&quantity=1", null);
        JsonObject v = call("GET", "cart/purchase_variant/1/101?promocode=", null)
                .getAsJsonArray("variants").get(0).getAsJsonObject();
        call("DELETE", "cart/delete_product?product_id=2001&city_id=1", null);
        JsonObject error = call("POST", "cart/make_order/101", order(v, null, null));
        assertEquals(422, status);
        assertEquals("NotMatchWithCart", error.get("error").getAsString());
        v = call("GET", "cart/purchase_variant/1/101?promocode=", null).getAsJsonArray("variants").get(0).getAsJsonObject();
        call("PUT", "cart/change_product_quantity?product_id=1001&quantity=2&city_id=1", null);
        error = call("POST", "cart/make_order/101", order(v, null, null));
        assertEquals("PricesAndRemainsHasBeenChanged", error.get("error").getAsString());
        v = call("GET", "cart/purchase_variant/1/101?promocode=", null).getAsJsonArray("variants").get(0).getAsJsonObject();
        JsonObject made = call("POST", "cart/make_order/101", order(v, null, 2900000123458L));
        assertEquals(made.toString(), 200, status);
        assertEquals(0, call("GET", "cart/products/1", null).getAsJsonObject("cart").getAsJsonArray("products").size());
        int id = made.getAsJsonArray("orders").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(90f, server.orders.get("79161234567", id).total, 0.001);
    }

    @Test
    public void deliveryOutsideTheZoneOrOnAnotherDateIsRefusedAndTheOrderAwaitsPayment() throws Exception {
        call("POST", "cart/add_product?product_id=2001&quantity=2", null);
        JsonObject far = call("GET", "locations/address_suggestions/1?address=" + enc("Зеленоград"), null)
                .getAsJsonArray("suggestions").get(0).getAsJsonObject();
        JsonObject error = call("POST", "locations/validate_delivery_address/1", address(far));
        assertEquals(422, status);
        assertEquals("DeliveryNotAvailable", error.get("error").getAsString());
        JsonObject near = call("GET", "locations/address_suggestions/1?address=" + enc("тверская 7"), null)
                .getAsJsonArray("suggestions").get(0).getAsJsonObject();
        call("POST", "locations/validate_delivery_address/1", address(near));
        assertEquals(200, status);
        JsonObject v = call("POST", "cart/delivery_purchase_variants/1?promocode=", address(near))
                .getAsJsonArray("variants").get(0).getAsJsonObject();
        assertEquals(101, v.getAsJsonObject("pharmacy").get("id").getAsInt());
        assertEquals(300f + 199f, v.get("total_cost").getAsFloat(), 0.001);
        JsonObject order = deliveryOrder(v, near, "2000-01-01");
        error = call("POST", "cart/make_order_with_delivery/101", order);
        assertEquals("ValidationErrors", error.get("error").getAsString());
        String date = v.getAsJsonObject("delivery_variants").keySet().iterator().next();
        JsonObject made = call("POST", "cart/make_order_with_delivery/101", deliveryOrder(v, near, date));
        assertEquals(made.toString(), 200, status);
        int id = made.getAsJsonObject("order").get("id").getAsInt();
        JsonObject unpaid = call("POST", "payments/get_payment_status/" + id, new JsonObject());
        assertEquals(false, unpaid.getAsJsonObject("payment_status").get("paid").getAsBoolean());
        JsonObject pay = new JsonObject();
        pay.addProperty("payment_token", "tok_test");
        JsonObject paid = call("POST", "payments/get_payment_status/" + id, pay);
        assertEquals(true, paid.getAsJsonObject("payment_status").get("paid").getAsBoolean());
    }

    // --- helpers ---

    private String promo(String code) throws Exception {
        return call("POST", "cart/check_promocode_new/101?promocode=" + code + "&type=reservation", null)
                .get("status").getAsString();
    }

    private static JsonObject variant(JsonArray variants, int pharmacy) {
        for (JsonElement e : variants) {
            if (e.getAsJsonObject().getAsJsonObject("pharmacy").get("id").getAsInt() == pharmacy) return e.getAsJsonObject();
        }
        throw new AssertionError("no variant of " + pharmacy);
    }

    /** The pickup order as the app makes it from a variant. */
    private static JsonObject order(JsonObject variant, String promocode, Long card) {
        JsonArray products = new JsonArray();
        for (JsonElement e : variant.getAsJsonArray("products")) {
            JsonObject p = new JsonObject();
            p.add("id", e.getAsJsonObject().get("id"));
            p.add("offers", e.getAsJsonObject().get("offers"));
            products.add(p);
        }
        JsonObject order = new JsonObject();
        order.add("products", products);
        order.add("total_cost", variant.get("total_cost"));
        if (card != null) order.addProperty("bonus_card", card);
        order.addProperty("order_type", 1);
        if (promocode != null) order.addProperty("promocode", promocode);
        JsonObject body = new JsonObject();
        body.add("order", order);
        return body;
    }

    private static JsonObject deliveryOrder(JsonObject variant, JsonObject suggestion, String date) {
        JsonArray products = new JsonArray();
        for (JsonElement e : variant.getAsJsonArray("products")) {
            JsonObject p = new JsonObject();
            p.add("id", e.getAsJsonObject().get("id"));
            p.add("quantity", e.getAsJsonObject().get("quantity"));
            p.add("price", e.getAsJsonObject().get("price"));
            products.add(p);
        }
        JsonObject order = new JsonObject();
        order.add("address", suggestion);
        order.add("delivery_cost", variant.get("delivery_cost"));
        order.addProperty("delivery_date", date);
        order.add("products_cost", variant.get("products_cost"));
        order.add("products", products);
        order.add("total_cost", variant.get("total_cost"));
        JsonObject body = new JsonObject();
        body.add("order", order);
        return body;
    }

    private static JsonObject address(JsonObject suggestion) {
        JsonObject body = new JsonObject();
        body.add("address", suggestion);
        return body;
    }

    private static String enc(String s) throws Exception {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    private void logIn(String phone) throws Exception {
        call("POST", "authorization/send_auth_sms?phone=" + phone, null);
        String code = null;
        for (String line : server.log()) {
            Matcher m = Pattern.compile("sms to " + phone + ": code (\\d{4})").matcher(line);
            if (m.find()) code = m.group(1);
        }
        call("POST", "authorization/auth?phone=" + phone + "&code=" + code, null);
    }

    private JsonObject call(String method, String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Access-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
