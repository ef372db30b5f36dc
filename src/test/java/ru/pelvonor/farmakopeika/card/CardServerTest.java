package ru.pelvonor.farmakopeika.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.ShopServer;

/** The stub server's card routes over HTTP (no app): a logged-in session and its cards. */
public class CardServerTest {
    private ShopServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        token = field(call("GET", "authorization/get_access_token?device_os=1&identifier=test", null, null), "token");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cardsNeedALoggedInUser() throws Exception {
        assertTrue(call("GET", "cards/get", token, null).contains("UserNotAuthorized"));
    }

    @Test
    public void cardsGetListsTheUsersCards() throws Exception {
        logIn("79161234567");
        String answer = call("GET", "cards/get", token, null);
        assertTrue(answer, answer.contains("{\"number\":2900000123458,\"balance\":352.5,\"active\":true}"));
        assertTrue(answer, answer.contains("2900000543218"));
        assertTrue(answer, !answer.contains("2900000777774"));
    }

    @Test
    public void aNewUserHasNoCardsUntilOneIsIssued() throws Exception {
        logIn("79990001122");
        assertEquals("{\"cards\":[]}", call("GET", "cards/get", token, null));
        assertTrue(call("GET", "cards/issue_bonus_card", token, null).contains("\"success\":true"));
        assertTrue(call("GET", "cards/get", token, null).contains("\"number\":2900000900011"));
    }

    private void logIn(String phone) throws Exception {
        call("POST", "authorization/send_auth_sms", token, "phone=" + phone);
        String code = null;
        for (String line : server.log()) {
            Matcher m = Pattern.compile("sms to " + phone + ": code (\\d{4})").matcher(line);
            if (m.find()) code = m.group(1);
        }
        call("POST", "authorization/auth", token, "phone=" + phone + "&code=" + code);
    }

    private String call(String method, String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Access-Token", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
