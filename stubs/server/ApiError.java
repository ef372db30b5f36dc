// Stands in for the shop's API server (its error answers): an error the server answers with, as
// {error, message, validation_errors:[{param,error,value}], params}.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiError extends RuntimeException {
    public final int status;
    public final String error;
    public final List<Map<String, Object>> validationErrors = new ArrayList<>();
    public final Map<String, String> headers = new LinkedHashMap<>();

    public ApiError(int status, String error, String message) {
        super(message);
        this.status = status;
        this.error = error;
    }

    /** 422 ValidationErrors for one parameter. */
    public static ApiError invalid(String param, String error, String value) {
        ApiError e = new ApiError(422, "ValidationErrors", "Request parameters are not valid");
        e.validationErrors.add(ShopServer.obj("param", param, "error", error, "value", value));
        return e;
    }

    public ApiError header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
