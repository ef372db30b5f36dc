/*
 * The stub server is switched to answer 503 before launch, so the splash's first token request
 * fails. The test checks that the 503 panel is shown and the request was logged with 503. It then
 * turns the server back on and taps the retry button. The retry must reach AppActivity with the
 * auth flow and log a 200 for the token request.
 */
package ru.pelvonor.farmakopeika.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J35 at the start: a 503 from the server shows the splash's 503 panel; its button retries. */
@RunWith(RobolectricTestRunner.class)
public class Splash503Test {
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
    public void unavailableServerShowsThePanelAndRepeatRetries() {
        // Set before launch, so the very first token request already gets 503.
        host.server.setUnavailable(true);
        host.launch();

        assertEquals("SplashActivity", host.current().getClass().getSimpleName());
        assertTrue(host.describe(), host.shown("include_error_503"));
        assertTrue(StartJobTest.has(host.server.log(), "GET /api/authorization/get_access_token", "-> 503"));

        // The server must be available again before the tap, or the retried token request would
        // fail just as the first did.
        host.server.setUnavailable(false);
        host.tap("btnRepeat");

        assertEquals("AppActivity", host.current().getClass().getSimpleName());
        assertTrue(host.fragments(), host.fragments().contains("AuthFlowFragment"));
        // The whole log is searched, and the earlier 503 line does not match because its outcome
        // differs.
        assertTrue(StartJobTest.has(host.server.log(), "GET /api/authorization/get_access_token", "-> 200"));
    }
}
