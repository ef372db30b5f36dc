/*
 * The test launches the app on a fresh install against the stub server. It checks that it lands in
 * AppActivity with both auth fragments present. It checks that the session token was stored in the
 * "global" preferences, and that the token and app version requests were both logged with 200. The
 * static has helper is shared with the other start tests.
 */
package ru.pelvonor.farmakopeika.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/**
 * J1 + J2 from the launcher: App, SplashActivity (its stages, the anonymous Firebase token, the
 * shop's session token), AppActivity (the version check) and, for a fresh install, the auth flow.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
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
    public void freshInstallGetsATokenAndReachesTheAuthFlow() {
        host.launch();

        assertEquals("AppActivity", host.current().getClass().getSimpleName());
        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("AuthFlowFragment"));
        assertTrue(fragments, fragments.contains("AuthFragment"));

        List<String> log = host.server.log();
        // The session token is read from the "global" preferences, where the splash stores it
        // after the token request.
        String token = Host.globalPref("token");
        assertNotNull("the session token is stored", token);
        assertTrue(log.toString(), has(log, "GET /api/authorization/get_access_token", "-> 200"));
        assertTrue(log.toString(), has(log, "GET /api/common/get_app_versions", "-> 200"));
    }

    /**
     * Package-private and static so the other tests in this package can search a log. It returns
     * true on the first line that starts with the request and contains the outcome anywhere; an
     * empty log gives false.
     */
    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
