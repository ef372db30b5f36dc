package ru.pelvonor.farmakopeika.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.Orders;
import stubs.server.ShopServer;

/** The orders routes of the stub server, called as the app calls them (no app here). */
public class OrderServerTest {
    private ShopServer server;
    private String token;

    @Before
    public void setUp() {
        server = ShopServer.start();
        token = call("GET", "authorization/get_access_token?device_os=2&identifier=t", null, null)
                .get("token").getAsString();
        call("POST", "authorization/send_auth_sms?phone=9001234567", null, 200);
        String code = null;
        for (String l : server.log()) if (l.startsWith("# sms to")) code = l.substring(l.length() - 4);
        call("POST", "authorization/auth?phone=9001234567&code=" + code, null, 200);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listIsFilteredByStatusAndPaged() {
        JsonObject statuses = call("GET", "orders/statuses", null, 200);
        assertEquals(6, statuses.getAsJsonArray("statuses").size());
        JsonObject actual = call("GET", "orders/list?statuses%5B%5D=1&statuses%5B%5D=2&statuses%5B%5D=3&statuses%5B%5D=4"
                + "&sorting_by_statuses=0&limit=25&page=1", null, 200);
        for (JsonElement o : actual.getAsJsonArray("data")) {
            assertFalse(o.getAsJsonObject().getAsJsonObject("status").get("final").getAsBoolean());
        }
        assertEquals(3, actual.getAsJsonArray("data").size());
        JsonObject page2 = call("GET", "orders/list?statuses%5B%5D=5&statuses%5B%5D=6&limit=5&page=2", null, 200);
        assertEquals(5, page2.getAsJsonArray("data").size());
        assertEquals(3, page2.getAsJsonObject("meta").get("last_page").getAsInt());
        assertEquals(2, page2.getAsJsonObject("meta").get("current_page").getAsInt());
    }

    @Test
    public void aDoneOrderCannotBeCancelled() {
        JsonObject refused = call("GET", "orders/cancel/505", null, 422);
        assertEquals("CancellationImpossible", refused.get("error").getAsString());
        call("GET", "orders/cancel/501", null, 200);
        JsonObject order = call("GET", "orders/get/501", null, 200).getAsJsonObject("order");
        assertEquals(Orders.CANCELLED, order.getAsJsonObject("status").get("id").getAsInt());
        assertEquals("CancellationImpossible", call("GET", "orders/cancel/501", null, 422).get("error").getAsString());
    }

    @Test
    public void aSecondReviewIsRefused() {
        assertFalse(call("GET", "orders/review/505", null, 200).has("review"));
        call("PUT", "orders/add_review/505", "{\"review\":{\"comment\":\"ok\",\"rating\":4}}", 200);
        assertEquals(4, call("GET", "orders/review/505", null, 200).getAsJsonObject("review").get("rating").getAsInt());
        JsonObject again = call("PUT", "orders/add_review/505", "{\"review\":{\"comment\":\"again\",\"rating\":2}}", 422);
        assertEquals("OrderReviewAlreadyExists", again.get("error").getAsString());
    }

    @Test
    public void ordersAddedByTheStoreAreListedForTheirUserOnly() {
        Orders.Order o = new Orders.Order();
        o.phone = "79001234567";
        o.pharmacyId = 101;
        o.lines.add(new Orders.Line(1, "Test", 10f, 3));
        int id = server.orders.add(o).id;
        JsonObject first = call("GET", "orders/list?limit=1&page=1", null, 200);
        assertEquals(id, first.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        JsonObject order = call("GET", "orders/get/" + id, null, 200).getAsJsonObject("order");
        assertEquals(30f, order.get("total").getAsFloat(), 0.001);
        List<Orders.Order> others = server.orders.list("79990000000");
        assertTrue(others.isEmpty());
        assertEquals("OrderNotFound", call("GET", "orders/get/99999", null, 404).get("error").getAsString());
    }

    private JsonObject call(String method, String path, String json, Integer status) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Access-Token", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
            String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            if (status != null) assertEquals(path + " " + body, (int) status, code);
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
