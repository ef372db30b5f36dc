/*
 * Checks a new user's whole login from a plain launch through Login.logIn. It then asserts the
 * main flow, the stored auth flag and phone, and the three server calls the login must make: the
 * SMS request, the auth request and the city lookup by IP. It also holds has, the log matcher that
 * the other auth tests use.
 */
package ru.pelvonor.farmakopeika.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J3 from the launcher: phone, the SMS code from the server's log, the city by IP, main flow. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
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
    public void newUserLogsInWithTheSmsCodeAndReachesTheMainFlow() {
        // The launch is done in the test rather than in setUp, so the path from the very first
        // screen is part of what is tested.
        host.launch();
        Login.logIn(host);

        assertTrue(host.fragments(), host.fragments().contains("MainFlowFragment"));
        assertEquals("true", String.valueOf(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false)));
        // The app stores the phone as "+79001234567", with a plus, unlike the server's
        // "79001234567".
        assertEquals("+7" + Login.PHONE, Host.globalPref("phone"));
        List<String> log = host.server.log();
        assertTrue(log.toString(), has(log, "POST /api/authorization/send_auth_sms?phone=" + Login.PHONE, "-> 200"));
        assertTrue(log.toString(), has(log, "POST /api/authorization/auth?phone=" + Login.PHONE + "&code=", "-> 200"));
        assertTrue(log.toString(), has(log, "GET /api/locations/get_location_by_ip", "-> 200"));
    }

    /**
     * True when some log line starts with request and contains outcome anywhere after it. A
     * request can therefore leave off its query, as in the auth check that stops at "&code=". An
     * empty log gives false.
     */
    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
