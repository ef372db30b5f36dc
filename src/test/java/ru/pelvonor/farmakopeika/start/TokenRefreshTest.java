/*
 * After a normal launch, the test makes the stub server treat issued tokens as expired. It then
 * sends an SMS request through the app's session use case. The request must fail once with 403,
 * trigger a new token request and be repeated with the new token. The log lines carry the token in
 * brackets, and chained index searches prove the three steps happened in that order.
 */
package ru.pelvonor.farmakopeika.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cart.repository.UserSessionUseCase;
import host.Host;
import ru.pelvonor.farmakopeika.app.App;
import stubs.server.ShopServer;

/**
 * The token refresh: a call with an expired session token gets 403 AccessTokenExpired; the app's
 * auth interceptor gets a new token, stores it and repeats the call, which then goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRepeated() {
        host.launch();
        // The token stored by the launch is kept so it can be told apart from the refreshed one.
        String first = Host.globalPref("token");
        assertNotNull(first);

        // From here the server answers calls made with the current tokens with 403
        // AccessTokenExpired.
        host.server.expireTokens();
        UserSessionUseCase session = App.getInstance().getAppComponent().provideProductRepository();
        // test() subscribes at once; settle runs the pending network and scheduler work so the
        // whole chain, retry included, ends before the asserts.
        TestObserver<Void> sms = session.sendAuthSms("+7 900 123-45-67").test();
        host.settle();

        sms.assertComplete();
        String second = Host.globalPref("token");
        assertNotNull(second);
        assertNotEquals(first, second);
        List<String> log = host.server.log();
        // Each search starts just after the previous match, so the order is enforced. For example,
        // matches at 3, 4 and 5 pass. If the 403 line is missing, expired is -1 and the assertion
        // fails on expired >= 0.
        int expired = index(log, "POST /api/authorization/send_auth_sms", "[" + first + "] -> 403", 0);
        int refreshed = index(log, "GET /api/authorization/get_access_token", "-> 200", expired + 1);
        int repeated = index(log, "POST /api/authorization/send_auth_sms", "[" + second + "] -> 200", refreshed + 1);
        assertTrue(log.toString(), expired >= 0 && refreshed > expired && repeated > refreshed);
        // Exactly one 403 shows that the refreshed token was accepted and the call was not refused
        // again.
        assertEquals(log.toString(), 1, count(log, "-> 403"));
    }

    private static int index(List<String> log, String request, String outcome, int from) {
        // Math.max clamps a negative start to 0, so the loop never reads an index below 0.
        for (int i = Math.max(from, 0); i < log.size(); i++) {
            if (log.get(i).startsWith(request) && log.get(i).contains(outcome)) return i;
        }
        return -1;
    }

    /**
     * Counts lines that contain the part, not how many times it occurs within a line.
     */
    private static int count(List<String> log, String part) {
        int n = 0;
        for (String line : log) {
            if (line.contains(part)) n++;
        }
        return n;
    }
}
