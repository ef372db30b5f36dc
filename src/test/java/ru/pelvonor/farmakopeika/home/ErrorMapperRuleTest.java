/*
 * Builds retrofit HttpExceptions from a status and a JSON error body, passes them through the
 * app's ErrorMapper, and checks which field of the result is filled and with what text. The fields
 * are viewError, stringError and dataError. The mapper is fetched from the app component only
 * after a guest start, so the app and its network graph are already up against the stub server.
 * Each test owns a fresh server, which tearDown closes.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.network.ErrorMapper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import retrofit2.HttpException;
import retrofit2.Response;
import ru.pelvonor.farmakopeika.app.App;
import stubs.server.ShopServer;

/** ErrorMapper: what the user gets for each error code the server sends (on an online device). */
@RunWith(RobolectricTestRunner.class)
public class ErrorMapperRuleTest {
    private Host host;
    private ErrorMapper mapper;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        Home.startAsGuest(host);
        // The component's network repository is held through the ErrorMapper type, so the tests
        // call the mapping the app's own requests use.
        mapper = App.getInstance().getAppComponent().provideNetworkRepository();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Builds a body in the server's error shape, where "error" holds the code the mapper branches
     * on and "message" holds the server's text. For example, map(404, "PageNotFound", "Page not
     * found") sends {"error":"PageNotFound","message":"Page not
     * found","validation_errors":[],"params":{}}. The code and message are pasted in unescaped, so
     * they must contain no quote or backslash.
     */
    private ErrorMapper.ErrorResult map(int status, String code, String message) {
        String body = "{\"error\":\"" + code + "\",\"message\":\"" + message + "\",\"validation_errors\":[],\"params\":{}}";
        return mapper.toErrorResult(new HttpException(Response.error(status,
                ResponseBody.create(body, MediaType.get("application/json")))));
    }

    @Test
    public void serviceUnavailableIsTheServicePanelsViewError() {
        ErrorMapper.ErrorResult r = map(503, "ServiceUnavailable", "Service is temporarily unavailable");
        // For a 503 the viewError carries the error code itself, not the server's message, and no
        // string text is set alongside it.
        assertEquals("ServiceUnavailable", r.viewError.getMessage());
        assertNull(r.stringError);
    }

    @Test
    public void pageNotFoundIsTheLocalText() {
        // The expected text ends with a period that the server's message lacks, so the mapper
        // supplies its own text here rather than echoing the body.
        assertEquals("Page not found.", map(404, "PageNotFound", "Page not found").stringError);
    }

    @Test
    public void tokenErrorsAreTheirLocalTexts() {
        assertNotNull(map(403, "AccessTokenExpired", "x").stringError);
        assertNotNull(map(403, "InvalidAccessToken", "x").stringError);
        assertNotNull(map(403, "MissingAccessToken", "x").stringError);
    }

    @Test
    public void contentErrorsShowTheServersMessage() {
        // For these content codes the viewError message is the server's message word for word,
        // including any detail such as ": x".
        assertEquals("Slider not found: x", map(404, "SliderNotFound", "Slider not found: x").viewError.getMessage());
        assertEquals("Card not found", map(404, "CardNotFound", "Card not found").viewError.getMessage());
    }

    @Test
    public void cityNotFoundIsADataErrorAskingForTheCity() {
        ErrorMapper.ErrorResult r = map(404, "CityNotFound", "City not found");
        assertNotNull(r.dataError);
    }

    @Test
    public void unknownCodesAndBodiesAreTheGenericText() {
        // A code the mapper does not know falls back to the generic text. A plain-text body that
        // cannot be read as JSON must reach that same text.
        assertEquals("Could not get data from the server.", map(500, "SomethingElse", "x").viewError.getMessage());
        ErrorMapper.ErrorResult r = mapper.toErrorResult(new HttpException(Response.error(500,
                ResponseBody.create("oops", MediaType.get("text/plain")))));
        assertEquals("Could not get data from the server.", r.viewError.getMessage());
    }
}
