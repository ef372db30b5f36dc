package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.CatalogRoutes;
import stubs.server.ShopServer;

/** The catalog's server rules: each filter narrows the list, paging, ordering, "not found". */
public class CatalogServerTest {
    private ShopServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        token = get("authorization/get_access_token?device_os=1&identifier=t").get("token").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject get(String path) throws Exception {
        return call("GET", path, 200);
    }

    private JsonObject call(String method, String path, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Access-Token", token);
        assertEquals(path, status, c.getResponseCode());
        InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return JsonParser.parseString(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }

    private static String enc(String s) throws Exception {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    private int count(String query) throws Exception {
        return get("catalog/products/1?limit=100" + query).getAsJsonArray("data").size();
    }

    @Test
    public void eachFilterNarrowsTheList() throws Exception {
        int all = count("&availability=all");
        assertTrue(count("&availability=is_available") < all);
        assertTrue(count("&availability=is_available_in_pharmacies") < count("&availability=is_available"));
        assertTrue(count("&availability=is_available_in_stocks") < all);
        assertTrue(count("&availability=all&without_rx_only=1") < all);
        assertTrue(count("&availability=all&has_discount_only=1") < all);
        assertTrue(count("&availability=all&has_gifts_only=1") < all);
        assertTrue(count("&availability=all&min_price=100&max_price=500") < all);
        assertTrue(count("&availability=all&pharmacies[]=102") < all);
        assertTrue(count("&availability=all&category_id=2") < all);
        assertEquals(count("&availability=all&category_id=2"),
                count("&availability=all&category_id=21") + count("&availability=all&category_id=22"));
    }

    @Test
    public void pagingAndOrdering() throws Exception {
        JsonObject page1 = get("catalog/products/1?availability=all&limit=5&page=1&order_by=price&order_direction=asc");
        JsonObject page2 = get("catalog/products/1?availability=all&limit=5&page=2&order_by=price&order_direction=asc");
        assertEquals(5, page1.getAsJsonArray("data").size());
        int total = count("&availability=all");
        assertEquals((total + 4) / 5, page1.getAsJsonObject("meta").get("last_page").getAsInt());
        JsonArray a = page1.getAsJsonArray("data");
        float last = a.get(4).getAsJsonObject().get("current_min_price").getAsFloat();
        float next = page2.getAsJsonArray("data").get(0).getAsJsonObject().get("current_min_price").getAsFloat();
        assertTrue(last <= next);
    }

    @Test
    public void searchBarcodeAndNotFound() throws Exception {
        assertEquals(1, get("catalog/search/1?query=" + enc("нурофен")).getAsJsonArray("data").size());
        assertEquals(0, get("catalog/search/1?query=" + enc("абракадабра")).getAsJsonArray("data").size());
        assertEquals(2, get("catalog/search_by_barcode/1?barcode=4016369000013").getAsJsonArray("products").size());
        assertEquals(0, get("catalog/search_by_barcode/1?barcode=4600000000000").getAsJsonArray("products").size());
        call("GET", "catalog/products/1/999999", 404);
        assertTrue(get("catalog/products/1/1001").getAsJsonObject("product").getAsJsonArray("pharmacies").size() > 0);
        assertEquals(2, get("catalog/analogs/1/1001").getAsJsonArray("products").size());
        assertTrue(get("catalog/search_suggestions/1?query=" + enc("пар")).getAsJsonArray("suggestions").size() > 0);
        assertTrue(CatalogRoutes.of(server).good(1001) != null);
        assertTrue(get("catalog/promo_products/1?page=1").getAsJsonArray("products").size() > 0);
    }
}
