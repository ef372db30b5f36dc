// Stands in for the shop's API server (its request handling): one request as a route's handler
// sees it: method, path parameters, query and form parameters, a JSON body and the caller's session.
package stubs.server;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Call {
    public final ShopServer server;
    public final String method;
    public final String path;
    public final Map<String, String> pathParams;
    /** Query and form parameters; a repeated name ("pharmacies[]") keeps every value. */
    public final Map<String, List<String>> params;
    /** The parsed body when it was JSON, else null. */
    public final JsonElement json;
    /** Null for routes open without a token. */
    public final Session session;
    /** The file parts of a multipart body (their text parts are in params). */
    public final List<Multipart.Part> files;

    Call(ShopServer server, String method, String path, Map<String, String> pathParams,
         Map<String, List<String>> params, JsonElement json, Session session,
         List<Multipart.Part> files) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.params = params;
        this.json = json;
        this.session = session;
        this.files = files;
    }

    public ShopData data() {
        return server.data;
    }

    /** A path parameter, else the first value of a query or form parameter, else null. */
    public String param(String name) {
        String p = pathParams.get(name);
        if (p != null) return p;
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** A parameter that must be present and not blank: else 422 MissingRequiredParams. */
    public String require(String name) {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            ApiError e = new ApiError(422, "MissingRequiredParams", "Missing required parameter: " + name);
            throw e;
        }
        return value.trim();
    }

    public int requireInt(String name) {
        String value = require(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "not_integer", value);
        }
    }

    public double requireDouble(String name) {
        String value = require(name);
        try {
            return Double.parseDouble(value.replace(',', '.'));
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "not_number", value);
        }
    }
}
