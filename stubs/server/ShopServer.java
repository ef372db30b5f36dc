// Stands in for the shop's API server: a small HTTP server on 127.0.0.1 that serves the app's
// endpoints under /api/ from its own data (data.json) and per-token session state, with the
// server's error bodies and a request log; and for the shop site's rare-drug form page.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ShopServer {
    public static final String BASE = "/api/";
    /** The path of the shop site's rare-drug form (strings.xml url_order_rare_drugs), also served here. */
    public static final String RARE_DRUG_PAGE = "/order-rare-drugs";

    /** Who may call a route: anyone, a holder of a valid token, or a logged-in session. */
    public enum Access { OPEN, TOKEN, USER }

    public interface Handler {
        /** The answer, serialized with Gson (null answers {}); throw ApiError for an error body. */
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.access = access;
            this.handler = handler;
        }

        /** The {params} of the path when it matches this route's pattern, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != parts.length) return null;
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    if (path[i].isEmpty()) return null;
                    values.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    public final ShopData data;
    public final Orders orders = new Orders();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Users by phone (11 digits, "7..."): data.json's users and those who logged in since. */
    final Map<String, ShopData.User> users = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private volatile boolean unavailable;
    private volatile boolean echo;
    private HttpServer http;

    public ShopServer(ShopData data) {
        this.data = data;
        for (ShopData.User u : data.users) users.put(u.phone, u);
        new AuthRoutes(this);
        new CommonRoutes(this);
        new LocationRoutes(this);
        new ConditionsRoutes(this);
        new CatalogRoutes(this);
        new CardRoutes(this);
        new HomeRoutes(this);
        new ProfileRoutes(this);
        new OrderRoutes(this);
        new CartRoutes(this);
        new PharmacyRoutes(this);
    }

    /** Loads data.json and starts on a free port of 127.0.0.1. */
    public static ShopServer start() {
        return start(0);
    }

    public static ShopServer start(int port) {
        ShopServer server = new ShopServer(ShopData.load());
        server.listen(port);
        return server;
    }

    public synchronized void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
        note("listening on " + baseUrl());
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's `server` prefs key `server_url`. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    /** While on, every call answers 503 ServiceUnavailable. */
    public void setUnavailable(boolean on) {
        unavailable = on;
        note("service unavailable: " + on);
    }

    /** The Android version that common/get_app_versions reports (data.json's app_versions.android). */
    public void setAppVersion(String android) {
        data.appVersions.put("android", android);
        note("android app version: " + android);
    }

    /** Every token issued so far answers 403 AccessTokenExpired from now on. */
    public void expireTokens() {
        for (Session s : sessions.values()) s.expired = true;
        note("tokens expired: " + sessions.size());
    }

    /** Also print each log line to System.out as it is written. */
    public void setEcho(boolean on) {
        echo = on;
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** A line of the request log that is not a request (e.g. the SMS a phone got). */
    public void note(String line) {
        log.add("# " + line);
        if (echo) System.out.println("[server] # " + line);
    }

    public void route(String method, String pattern, Access access, Handler handler) {
        routes.add(new Route(method, pattern, access, handler));
    }

    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** The session of a token, or the 403 the app's AuthInterceptor refreshes its token on. */
    Session session(String token) {
        if (token == null || token.trim().isEmpty()) {
            throw new ApiError(403, "MissingAccessToken", "Access token is missing");
        }
        Session s = sessions.get(token.trim());
        if (s == null) throw new ApiError(403, "InvalidAccessToken", "Access token is invalid");
        if (s.expired) throw new ApiError(403, "AccessTokenExpired", "Access token has expired");
        return s;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        if (rawPath.equals(RARE_DRUG_PAGE)) {
            rareDrugPage(ex, method);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("Access-Token");
        Map<String, List<String>> params = new LinkedHashMap<>();
        List<Multipart.Part> files = Collections.emptyList();
        int status = 200;
        Object answer;
        Map<String, String> headers = Collections.emptyMap();
        String sent = null;
        try {
            parseForm(query, params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonElement json = null;
            if (body.length > 0 && type != null) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (!type.contains("multipart/form-data")) sent = text;
                if (type.contains("application/x-www-form-urlencoded")) {
                    parseForm(text, params);
                } else if (type.contains("multipart/form-data")) {
                    files = Multipart.parse(type, body, params);
                } else if (type.contains("json")) {
                    try {
                        json = JsonParser.parseString(text);
                    } catch (JsonParseException e) {
                        throw new ApiError(400, "InvalidRequestData", "Request body is not valid JSON");
                    }
                }
            }
            if (unavailable) {
                throw new ApiError(503, "ServiceUnavailable", "Service is temporarily unavailable");
            }
            if (!rawPath.startsWith(BASE)) throw new ApiError(404, "PageNotFound", "Page not found");
            String[] path = rawPath.substring(BASE.length()).split("/", -1);
            for (int i = 0; i < path.length; i++) path[i] = decode(path[i].replace("+", "%2B"));
            Route found = null;
            Map<String, String> pathParams = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> m = r.match(path);
                if (m == null) continue;
                pathKnown = true;
                if (r.method.equals(method)) {
                    found = r;
                    pathParams = m;
                    break;
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "MethodNotAllowed", "Method not allowed")
                        : new ApiError(404, "PageNotFound", "Page not found");
            }
            Session session = null;
            if (found.access != Access.OPEN) {
                session = session(token);
                if (found.access == Access.USER && session.phone == null) {
                    throw new ApiError(401, "UserNotAuthorized", "User is not authorized");
                }
            }
            answer = found.handler.handle(new Call(this, method, rawPath, pathParams, params, json, session, files));
            if (answer == null) answer = new LinkedHashMap<String, Object>();
        } catch (ApiError e) {
            status = e.status;
            headers = e.headers;
            answer = errorBody(e, params);
        } catch (RuntimeException e) {
            status = 500;
            answer = errorBody(new ApiError(500, "InternalServerError", String.valueOf(e)), params);
            note("internal error: " + e);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        String line = method + " " + rawPath + (query == null ? "" : "?" + query) + (sent == null ? "" : " " + sent)
                + " [" + (token == null ? "-" : token) + "] -> " + status
                + (status == 200 ? "" : " " + new String(out, StandardCharsets.UTF_8));
        log.add(line);
        if (echo) System.out.println("[server] " + line);
    }

    /** The site's rare-drug form: GET shows it, its POST takes the request and thanks. */
    private void rareDrugPage(HttpExchange ex, String method) throws IOException {
        String page;
        if (method.equals("POST")) {
            Map<String, List<String>> fields = new LinkedHashMap<>();
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), fields);
            note("rare drug request: " + fields);
            page = "<p>Thank you, we will call you back about your drug.</p>";
        } else {
            page = "<form method=\"post\" action=\"" + RARE_DRUG_PAGE + "\">"
                    + "<p><input name=\"drug\" placeholder=\"Drug\" required></p>"
                    + "<p><input name=\"name\" placeholder=\"Your name\" required></p>"
                    + "<p><input name=\"phone\" type=\"tel\" placeholder=\"Phone\" required></p>"
                    + "<p><button type=\"submit\">Send</button></p></form>";
        }
        byte[] out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Order rare drugs</title>"
                + "</head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        log.add(method + " " + RARE_DRUG_PAGE + " -> 200");
    }

    private static Map<String, Object> errorBody(ApiError e, Map<String, List<String>> params) {
        Map<String, Object> echo = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> p : params.entrySet()) {
            echo.put(p.getKey(), p.getValue().size() == 1 ? p.getValue().get(0) : p.getValue());
        }
        return obj("error", e.error, "message", e.getMessage(),
                "validation_errors", e.validationErrors, "params", echo);
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> values = into.get(name);
            if (values == null) into.put(name, values = new ArrayList<>());
            values.add(value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError(400, "InvalidRequestParams", "Malformed request parameter: " + s);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
